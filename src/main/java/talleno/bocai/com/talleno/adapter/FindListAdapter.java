/*
 * Binds news items to rows of image, title and time. Rows are reused through a ViewHolder kept in
 * each row's tag, and Glide loads each image from the item's photo value.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.bean.NewsListBean;

/**
 * 发现：新闻列表（图片、标题、时间）
 */
public class FindListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so a caller that changes this list must call notifyDataSetChanged before
     * the ListView shows the change.
     */
    private List<NewsListBean.Data> list;

    public FindListAdapter(Context context, List<NewsListBean.Data> list) {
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
        // The position doubles as the id, so ids do not stay tied to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new rows are inflated and searched with findViewById; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout parameters in the item XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_list, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.find_item_img);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.find_item_title);
            viewHolder.txtTime = (TextView) convertView.findViewById(R.id.find_item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three fields are bound again on every call, because a recycled row still shows its
        // previous item; Glide also replaces any earlier load on that ImageView.
        Glide.with(context).load(list.get(position).getPhoto()).into(viewHolder.img);
        viewHolder.txtTitle.setText(list.get(position).getTitle());
        viewHolder.txtTime.setText(list.get(position).getTime());

        return convertView;
    }

    public class ViewHolder {
        ImageView img;
        TextView txtTitle, txtTime;
    }
}
