/*
 * Lists gifts that can be exchanged, each row with a square image, a title, the price text and an
 * exchange button. Each row's ViewHolder is also that button's click listener. getView stores the
 * row's current position in the holder, and a tap hands that position to the ShowDialogCallBack.
 * Rows are recycled through the holder kept in the row's tag.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.bean.MyMiliBean;
import talleno.bocai.com.talleno.utils.InterfaceManager;

/**
 * 米粒兑换礼品列表。礼品图为屏幕宽度的四分之一见方；“兑换”按钮交给 ShowDialogCallBack 确认。
 */
public class MyMiliExchangeAdapter extends BaseAdapter {

    private Context context;
    private List<MyMiliBean.Data> list;
    private InterfaceManager.ShowDialogCallBack callBack;
    private int imgSize;

    public MyMiliExchangeAdapter(Context context, WindowManager windowManager, List<MyMiliBean.Data> list,
                                 InterfaceManager.ShowDialogCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
        // Computed once for all rows; e.g. a 1080-pixel-wide display gives 270-pixel images, and
        // integer division drops any remainder.
        this.imgSize = windowManager.getDefaultDisplay().getWidth() / 4;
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mymili_exchange, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.mili_item_img);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.mili_item_title);
            viewHolder.txtNum = (TextView) convertView.findViewById(R.id.mili_item_num);
            viewHolder.btnExchange = (Button) convertView.findViewById(R.id.mili_item_btn_exchange);
            // Size is set only when a row is created; recycled rows keep it, and every row uses
            // the same value.
            viewHolder.img.getLayoutParams().width = imgSize;
            viewHolder.img.getLayoutParams().height = imgSize;
            // Registered once per row. Because the position is read from the holder at click time,
            // it stays correct after the row is recycled.
            viewHolder.btnExchange.setOnClickListener(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(list.get(position).getPhoto()).into(viewHolder.img);
        viewHolder.txtTitle.setText(list.get(position).getTitle());
        // The value of getNum is joined with the text 米粒, e.g. 500 becomes 500米粒.
        viewHolder.txtNum.setText(list.get(position).getNum() + "米粒");
        // Must be updated on every bind, or a tap on a recycled row would report the position of
        // that row's old item.
        viewHolder.mPosition = position;

        return convertView;
    }

    public class ViewHolder implements View.OnClickListener {
        ImageView img;
        TextView txtTitle, txtNum;
        Button btnExchange;
        int mPosition;

        @Override
        public void onClick(View v) {
            // The callback gets the list position, which also matches getItemId.
            callBack.showDialogs(mPosition);
        }
    }
}
