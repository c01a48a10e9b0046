/*
 * Shows MyListItem entries as rows holding a single name, recycling rows through a ViewHolder kept
 * in each row's tag.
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
import talleno.bocai.com.talleno.bean.MyListItem;

/**
 * 省/市下拉列表：每行一个名称
 */
public class PopupWindowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not copied; the rows reflect whatever the caller's list holds when getView runs.
     */
    private List<MyListItem> list;

    public PopupWindowAdapter(Context context, List<MyListItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the MyListItem itself, so a click handler can cast the result back to read its
        // name.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its TextView cached; recycled rows reuse the cached
        // view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow, null);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.popupwindow_item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Bound on every call so a reused row gets the name for its new position.
        viewHolder.txtName.setText(list.get(position).getName());

        return convertView;
    }

    public class ViewHolder {
        TextView txtName;
    }
}
