/*
 * Fills investment record rows from a list held by reference, reusing inflated rows through a
 * ViewHolder stored as the row's tag. Each row shows the title, principal, accumulated income and
 * a repayment badge whose background, colour and text depend on the record's audit status.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.bean.ProductBuyRecordBean;

public class InvestmentRecordAdapter extends BaseAdapter {

	private Context context;
	private List<ProductBuyRecordBean.Data> list;

	public InvestmentRecordAdapter(Context context,
			List<ProductBuyRecordBean.Data> list) {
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
					R.layout.item_investment_record, null);
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.investment_record_item_title);
			viewHolder.txtMoney = (TextView) convertView
					.findViewById(R.id.investment_record_item_money);
			viewHolder.txtTime = (TextView) convertView
					.findViewById(R.id.investment_record_item_time);
			viewHolder.txtIncome = (TextView) convertView
					.findViewById(R.id.investment_record_item_income);
			viewHolder.rlayout = (RelativeLayout) convertView
					.findViewById(R.id.investment_record_item_circle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.txtTitle.setText(list.get(position).getTitle());
		// Principal and income are wrapped in fixed labels and a unit, e.g. benjin "1000" shows as
		// "本金：1000元".
		viewHolder.txtMoney.setText("本金："+list.get(position).getBenjin() + "元");
		viewHolder.txtIncome.setText("累计收益：" + list.get(position).getLixi()
				+ "元");
		// Audit "0" gives a red circle and the login_bag colour, "1" a green circle; any other
		// value leaves the background, colour and text the reused row already had.
		if (list.get(position).getAudit().equals("0")) {// 0还款中，1已还款
			viewHolder.rlayout.setBackgroundResource(R.mipmap.iconfont_redcircle);
			viewHolder.txtTime.setTextColor(context.getResources().getColor(R.color.login_bag));
			// Time "0" means repayment is underway; otherwise it is a day count split over two
			// lines, e.g. "15" shows "15天" above "后还款".
			if (list.get(position).getTime().equals("0")) {
				viewHolder.txtTime.setText("还款中");
			}else{
				viewHolder.txtTime.setText(list.get(position).getTime() + "天\n"+"后还款");
			}
		} else if (list.get(position).getAudit().equals("1")) {
			viewHolder.rlayout.setBackgroundResource(R.mipmap.iconfont_greencircle);
			viewHolder.txtTime.setTextColor(context.getResources().getColor(R.color.green));
			viewHolder.txtTime.setText("已还款");
		}

		return convertView;
	}

	public class ViewHolder {
		TextView txtTitle;
		TextView txtMoney;
		TextView txtTime;
		TextView txtIncome;
		RelativeLayout rlayout;
	}

}
