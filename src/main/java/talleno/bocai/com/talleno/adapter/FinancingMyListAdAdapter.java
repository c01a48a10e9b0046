/*
 * Shows product entries from a list held by reference, one reused row layout per visible item.
 * getView inflates a row once, keeps its child views in a ViewHolder stored as the row's tag, and
 * on reuse only refills the text from the item at that position.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.bean.HomeBean;

public class FinancingMyListAdAdapter extends BaseAdapter {

	private Context context;
	private List<HomeBean.Data.ProlistEntity> list;
	/**
	 * Shared across calls, but getView reassigns it before every use, so it always refers to the
	 * row being filled.
	 */
	private ViewHolder viewHolder;

	public FinancingMyListAdAdapter(Context context,
			List<HomeBean.Data.ProlistEntity> list) {
		super();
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
		// Positions serve as IDs, so an item's ID changes when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_financing_add, null);
			viewHolder.ll_add = (LinearLayout) convertView.findViewById(R.id.ll_add);
			viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.financing_item_title);
			viewHolder.txtShouyi = (TextView) convertView.findViewById(R.id.financing_item_shouyi);
			viewHolder.txtQixian = (TextView) convertView.findViewById(R.id.financing_item_qixian);
			viewHolder.txtType = (TextView) convertView.findViewById(R.id.financing_item_type);
			viewHolder.txtTitl = (TextView) convertView.findViewById(R.id.txt_titl);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.txtTitle.setText(list.get(position).getTitle());
		// The yield gets a percent sign appended, e.g. "8.5" shows as "8.5%".
		viewHolder.txtShouyi.setText(list.get(position).getShouyi() + "%");
		viewHolder.txtQixian.setText(list.get(position).getQixian());
		viewHolder.txtTitl.setText(list.get(position).getTitl());
		// Codes "1", "2" and "3" pick one of three labels; any other code leaves whatever label
		// the reused row last showed, and a null type throws here.
		if (list.get(position).getType().equals("1")) {
			viewHolder.txtType.setText("票");
		} else if (list.get(position).getType().equals("2")) {
			viewHolder.txtType.setText("车");
		} else  if (list.get(position).getType().equals("3")) {
			viewHolder.txtType.setText("房");
		}

		return convertView;
	}

	public class ViewHolder {
		TextView txtTitle;
		TextView txtShouyi;
		TextView txtQixian;
		TextView txtType;
		TextView txtTitl;
		LinearLayout ll_add;
	}


}
