/*
 * Lists recharge or withdrawal records in one adapter, with the type string given to the
 * constructor choosing the wording of every row. Rows are inflated once and reused through a
 * ViewHolder tag, then the title, state, amount and pay time are refilled from the item.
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
import talleno.bocai.com.talleno.bean.YijifuMoneyRecordBean;

public class MoneyRecordAdapter extends BaseAdapter {

	private Context context;
	private List<YijifuMoneyRecordBean.DataEntity> list;
	/**
	 * Expected to be "充值记录" or "提现记录"; any other value leaves both title and state text untouched.
	 */
	private String type;

	public MoneyRecordAdapter(Context context,
			List<YijifuMoneyRecordBean.DataEntity> list,String type) {
		super();
		this.context = context;
		this.list = list;
		this.type = type;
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
					R.layout.item_mili_exchange_record, null);
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.mili_record_item_title);
			viewHolder.txtNum = (TextView) convertView
					.findViewById(R.id.mili_record_item_num);
			viewHolder.txtTime = (TextView) convertView
					.findViewById(R.id.mili_record_item_time);
			viewHolder.txtState = (TextView) convertView
					.findViewById(R.id.mili_record_item_issuc);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String status = list.get(position).getStatus();
		if (type.equals("充值记录")) {
			viewHolder.txtTitle.setText("充值");
			// "SUCCESS" is turned into a success phrase, while the known failure and pending
			// strings are already readable and are shown as they come. Any other status keeps the
			// state text of the reused row.
			if (status.equals("SUCCESS")) {
				viewHolder.txtState.setText("充值成功");
			}else if(status.equals("充值失败")){
				viewHolder.txtState.setText(status);
			}else if(status.equals("充值中")){
				viewHolder.txtState.setText(status);
			}
		}else if (type.equals("提现记录")) {
			viewHolder.txtTitle.setText("提现");
			if (status.equals("SUCCESS")) {
				viewHolder.txtState.setText("提现成功");
			}else if(status.equals("提现失败")){
				viewHolder.txtState.setText(status);
			}else if(status.equals("提现申请中")){
				viewHolder.txtState.setText(status);
			}
		}
		
		// Amount and pay time are shown as the raw strings from the record, with no formatting.
		viewHolder.txtNum.setText(list.get(position).getAmountIn());
		viewHolder.txtTime.setText(list.get(position).getPayTime());
		

		return convertView;
	}

	public class ViewHolder {
		TextView txtTitle;
		TextView txtTime;
		TextView txtNum;
		TextView txtState;
	}

}
