/*
 * Shows help-center entries as rows that hold only the title, recycling rows through a ViewHolder
 * stored in each row's tag.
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
import talleno.bocai.com.talleno.bean.HelpCenterBean;

/**
 * 帮助中心：问题标题列表
 */
public class HelpCenterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so later changes to this list appear after notifyDataSetChanged.
     */
    private List<HelpCenterBean.Data> list;

    public HelpCenterAdapter(Context context, List<HelpCenterBean.Data> list) {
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
        // Uses the position as the id; the entry's own id is available through getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // TextView is looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_center, null);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.help_item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every call because a recycled row still holds the earlier title.
        viewHolder.txtTitle.setText(list.get(position).getTitle());

        return convertView;
    }

    public class ViewHolder {
        TextView txtTitle;
    }
}
