/*
 * Shows one row per exchange record with four texts taken from the record as they are. Rows are
 * recycled through a ViewHolder kept in each row's tag, so each lookup happens once per row.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.bean.MiliExchangeRecordBean;

/**
 * 米粒兑换记录：礼品、米粒数、时间、状态
 */
public class MiliExchangeRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not copied; rows show whatever the caller's list holds when getView runs.
     */
    private List<MiliExchangeRecordBean.Data> list;

    public MiliExchangeRecordAdapter(Context context, List<MiliExchangeRecordBean.Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is built only when the ListView has none to recycle; the four TextViews are
        // found once and cached in the holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mili_exchange_record, null);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.mili_record_item_title);
            viewHolder.txtNum = (TextView) convertView.findViewById(R.id.mili_record_item_num);
            viewHolder.txtTime = (TextView) convertView.findViewById(R.id.mili_record_item_time);
            viewHolder.txtState = (TextView) convertView.findViewById(R.id.mili_record_item_issuc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All four fields are set on every call, so a recycled row shows no text from its previous
        // record. No formatting is added here, unlike the num text in MyMiliExchangeAdapter.
        viewHolder.txtTitle.setText(list.get(position).getTitle());
        viewHolder.txtNum.setText(list.get(position).getNum());
        viewHolder.txtTime.setText(list.get(position).getTime());
        viewHolder.txtState.setText(list.get(position).getState());

        return convertView;
    }

    public class ViewHolder {
        TextView txtTitle, txtNum, txtTime, txtState;
    }
}
