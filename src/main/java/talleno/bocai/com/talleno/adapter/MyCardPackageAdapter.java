/*
 * Shows the user's bank cards, one reused row per card, with the bank name, a masked card number
 * and a bank icon that Glide loads from the item's image address.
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
import talleno.bocai.com.talleno.bean.UserDataBean;

public class MyCardPackageAdapter extends BaseAdapter {

	private Context context;
	private List<UserDataBean.Data> list;

	public MyCardPackageAdapter(Context context,
			List<UserDataBean.Data> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cardpackage_card, null);
			viewHolder.txtName = (TextView) convertView
					.findViewById(R.id.bank_card_name);
			viewHolder.txtType = (TextView) convertView
					.findViewById(R.id.bank_card_type);
			viewHolder.txtNo = (TextView) convertView
					.findViewById(R.id.bank_card_no);
			viewHolder.imgIcon = (ImageView) convertView
					.findViewById(R.id.bank_card_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String bankNo = list.get(position).getKahao();
		viewHolder.txtName.setText(list.get(position).getYinhang());
		// Only the last four characters survive the mask, e.g. "6222020012345678" shows as "****
		// ****  ****  5678"; a number shorter than four characters makes substring throw.
		viewHolder.txtNo.setText("****  ****  ****  "
				+ bankNo.substring(bankNo.length() - 4));
		// Glide ties the request to this ImageView, so loading into a reused row replaces the
		// request left from its previous item.
		Glide.with(context).load(list.get(position).getYimg()).into(viewHolder.imgIcon);

		return convertView;
	}

	public class ViewHolder {
		TextView txtName;
		TextView txtType;
		TextView txtNo;
		ImageView imgIcon;
	}

}
