/*
 * Lists messages of one kind and reports taps to a callback. Each row's ViewHolder is also the
 * click listener of its layout: it is attached once when the row is inflated, and getView updates
 * its stored position on every bind, so a tap on a reused row reports the item it now shows. The
 * callback receives the tapped item's eid and position, read from the current list at tap time.
 */
package talleno.bocai.com.talleno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.bean.MyMsgListBean;
import talleno.bocai.com.talleno.utils.InterfaceManager;

public class MyMsgListAdapter extends BaseAdapter {

	private Context context;
	private List<MyMsgListBean.Data> list;
	private String type;
	private InterfaceManager.MsgDetailCallBack msgDetailCallBack;
	public MyMsgListAdapter(Context context, List<MyMsgListBean.Data> list,
							String type,InterfaceManager.MsgDetailCallBack msgDetailCallBack) {
		super();
		this.context = context;
		this.list = list;
		this.type = type;
		this.msgDetailCallBack = msgDetailCallBack;
	}

	/**
	 * Swaps the list that counting, binding and clicks read from; this call by itself redraws
	 * nothing.
	 */
	public void setList(List<MyMsgListBean.Data> list) {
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
					R.layout.item_system_msg, null);
			viewHolder.txtType = (TextView) convertView.findViewById(R.id.item_system_msg_type);
			viewHolder.txtTime = (TextView) convertView.findViewById(R.id.item_system_msg_time);
			viewHolder.txtContent = (TextView) convertView.findViewById(R.id.item_system_msg_content);
			viewHolder.imgRead = (ImageView) convertView.findViewById(R.id.item_system_msg_readImg);
			viewHolder.rLayout = (RelativeLayout) convertView.findViewById(R.id.item_system_msg_rlayout);
			// Attached only on inflate; a reused row keeps the same holder as its listener.
			viewHolder.rLayout.setOnClickListener(viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.imgRead.setTag(position);
		// The header depends only on the adapter's type, so every row shows the same label: "1"
		// for system, "2" for platform messages.
		if (type.equals("1")) {
			viewHolder.txtType.setText("系统消息");
		}else if (type.equals("2")) {
			viewHolder.txtType.setText("平台消息");
		}
		
		viewHolder.txtTime.setText(list.get(position).getTime());
		viewHolder.txtContent.setText(list.get(position).getTitle());
		// State "0" shows the unread icon; every other state shows the read icon.
		if (list.get(position).getState().equals("0")) {
			viewHolder.imgRead.setImageResource(R.mipmap.message_noread);
		}else{
			viewHolder.imgRead.setImageResource(R.mipmap.message_read);
		}

		// Has to run on every bind, otherwise a reused row would report the position of the item
		// it showed before.
		viewHolder.setPosition(position);
		return convertView;
	}


	public class ViewHolder implements View.OnClickListener {
		TextView txtType;
		TextView txtTime;
		TextView txtContent;
		ImageView imgRead;
		View lineView;

		int mPosition;

		RelativeLayout rLayout;

		private void setPosition(int position) {
			this.mPosition = position;
		}

		@Override
		public void onClick(View v) {
			// mPosition is the last position bound to this row, so the list must still hold that
			// index when the row is tapped.
			msgDetailCallBack.msgDetail(list.get(mPosition).getEid(),mPosition);
		}
	}
}
