/*
 * Binds a list of ProductListBean.Data items to rows of a list widget, one row per entry, and
 * reuses views through a ViewHolder so a recycled row skips inflation and findViewById. Each row
 * shows the item's title, jiage, shouyi, mai and maibai values with fixed suffixes, plus an icon
 * chosen by the type given at construction.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.bean.ProductListBean;

public class SellingFragmentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on every getCount and getView call, so the caller owns it and
     * should call notifyDataSetChanged after changing it.
     */
    private List<ProductListBean.Data> list;
    /**
     * Picks the row icon in getView: 2, 3 and 4 each map to a fixed image, and any other value
     * hides the icon.
     */
    private int mType;

    public SellingFragmentAdapter(Context context, List<ProductListBean.Data> list, int type){
        this.context = context;
        this.list = list;
        this.mType = type;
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
        // The id is the position itself, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row slot inflates the layout, looks up its six child views once and keeps them
        // in a ViewHolder on the view's tag. Recycled rows fetch them back through getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frag_selling, null);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.product_item_img_icon);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.product_item_txt_title);
            viewHolder.txtPrice = (TextView) convertView.findViewById(R.id.product_item_txt_price);
            viewHolder.txtShouyi = (TextView) convertView.findViewById(R.id.product_item_txt_shouyi);
            viewHolder.txtNum = (TextView) convertView.findViewById(R.id.product_item_txt_num);
            viewHolder.txtPercent = (TextView) convertView.findViewById(R.id.product_item_txt_percent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Texts are set on every call, new or recycled, so a reused row never keeps the previous
        // item's values. For example, a jiage of 1000 shows as "1000元起购".
        viewHolder.txtTitle.setText(list.get(position).getTitle());
        viewHolder.txtPrice.setText(list.get(position).getJiage() + "元起购");
        viewHolder.txtShouyi.setText(list.get(position).getShouyi() + "%");
        viewHolder.txtNum.setText(list.get(position).getMai() + "人");
        viewHolder.txtPercent.setText(list.get(position).getMaibai() + "%");

        // Type 2 shows img_07, 3 shows img_08 and 4 shows img_99. Any other type makes the icon
        // invisible, and it still keeps its layout space.
        if (mType == 2) {
            viewHolder.imgIcon.setImageResource(R.mipmap.img_07);
        }else if(mType == 3){
            viewHolder.imgIcon.setImageResource(R.mipmap.img_08);
        }else if(mType == 4){
            viewHolder.imgIcon.setImageResource(R.mipmap.img_99);
        }else {
            viewHolder.imgIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        ImageView imgIcon;
        TextView txtTitle, txtPrice, txtShouyi, txtNum, txtPercent;
    }
}
