/*
 * Builds menu rows from two parallel arrays, drawable resource ids and texts, pairing them by
 * index. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talleno.bocai.com.talleno.R;

/**
 * 侧滑菜单：每行一个图标和一段文字
 */
public class SlidingMenuAdapter extends BaseAdapter {

    private Context context;
    private int[] images;
    private String[] texts;

    /**
     * images and texts must match in order, and images needs at least as many entries as texts,
     * because getCount uses texts.length while getView indexes images with the same position.
     */
    public SlidingMenuAdapter(Context context, int[] images, String[] texts) {
        this.context = context;
        this.images = images;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        // The row count follows texts alone; images is never checked here.
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slidingmenu, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.slidingmenu_item_img);
            viewHolder.txt = (TextView) convertView.findViewById(R.id.slidingmenu_item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Takes a resource id, not a bitmap, and the drawable is loaded again each time the row is
        // bound.
        viewHolder.img.setImageResource(images[position]);
        viewHolder.txt.setText(texts[position]);

        return convertView;
    }

    public class ViewHolder {
        ImageView img;
        TextView txt;
    }
}
