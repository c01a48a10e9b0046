/*
 * Shows upcoming products, one reused row each with the start day of the month, weekday, yield and
 * term. The start time is formatted into a "yyyy-MM-dd" string by MyUtils.gettimes, and that
 * single string feeds both the day and the weekday lookup.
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
import talleno.bocai.com.talleno.bean.ProductFutureBean;
import talleno.bocai.com.talleno.utils.MyUtils;

public class ProductTrailerAdapter extends BaseAdapter {

	private Context context;
	private List<ProductFutureBean.Data> list;

	public ProductTrailerAdapter(Context context,
			List<ProductFutureBean.Data> list) {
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
					R.layout.item_product_trailer, null);
			viewHolder.txtDay = (TextView) convertView.findViewById(R.id.future_item_day);
			viewHolder.txtWeek = (TextView) convertView.findViewById(R.id.future_item_week);
			viewHolder.txtShouyi = (TextView) convertView.findViewById(R.id.future_item_shouyi);
			viewHolder.txtQixian = (TextView) convertView.findViewById(R.id.future_item_qixian);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String date = MyUtils.gettimes(list.get(position).getStartime(), "yyyy-MM-dd");
		// The third dash-separated part is the day, so the "dd" part is shown with any leading
		// zero kept.
		String day = date.split("-")[2];
		String week = MyUtils.getWeekByDateStr(date);
		viewHolder.txtDay.setText(day);
		viewHolder.txtWeek.setText(week);
		viewHolder.txtShouyi.setText(list.get(position).getShouyi() + "%");
		// The term in days gets fixed text around it, e.g. qixian "30" shows as "期限30天".
		viewHolder.txtQixian.setText("期限" + list.get(position).getQixian()+"天");

		return convertView;
	}

	public class ViewHolder {
		TextView txtDay;
		TextView txtWeek;
		TextView txtShouyi;
		TextView txtQixian;
	}

}
