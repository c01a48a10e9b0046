/*
 * Lists the signed-in user's messages of type "1", ten per page, with pull-to-refresh and
 * load-more. initData reads the user id from the application and sends the request with the
 * fragment's Handler. The handler parses the reply, records the total and passes the bean to
 * bindData, which replaces or appends rows according to mCurrent. Tapping a message through the
 * adapter callback opens its details for a result, and a matching result sets that row's state to
 * "1". Loading starts as soon as the view is created.
 */
package talleno.bocai.com.talleno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.activity.MessageDetailsActivity;
import talleno.bocai.com.talleno.adapter.MyMsgListAdapter;
import talleno.bocai.com.talleno.base.BaseFragment;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.MyMsgListBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.InterfaceManager;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

/**
 * 系统消息Fragment
 */


public class SystemMsgFragment extends BaseFragment implements InterfaceManager.MsgDetailCallBack, View.OnClickListener{
    public static final String TAG = SystemMsgFragment.class.getSimpleName();
    private static final String TYPE = "1";
    @Bind(R.id.system_msg_lv)
    ListView systemMsgLv;
    @Bind(R.id.iv_system_msg_record)
    ImageView ivSystemMsgRecord;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    //下拉刷新
    private static final int REFRESH = 0;
    //上拉加载
    private static final int LOAD = 1;
    private static final int REQUEST_CODE = 1;
    private static final int RESULT_CODE = 0;
    /**
     * Static and shared by every instance; it is set before each initData because the reply
     * handling reads it.
     */
    private static int mCurrent = REFRESH;
    private List<MyMsgListBean.Data> list;
    private MyMsgListAdapter myMsgListAdapter;
    private MyOkHttpClient mMyOkHttpClient;
    private MyMsgListBean mMyMsgListBean;
    private String mUserId;
    private int mPage = 1;
    private int mCurrentNum = 10;
    /**
     * Parsed from the reply's total; load-more compares it with mPage × mCurrentNum, e.g. with a
     * total of 12, page 2 is fetched (10 < 12) and then it stops (20 < 12 is false).
     */
    private int mTotal;//总条数
    private int mPosition;//当前位置
    /**
     * 通用Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroyView's unbind nulls the views, so replies arriving after the view is gone
            // end here.
            if (idSwipeLy == null) return; // 视图已销毁
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1://消息列表
                    Log.e("messageListResult", result);
                    ListBean mListBean = gson.fromJson(result, ListBean.class);
                    if (mListBean != null) {
                        if (mListBean.getReturnNo().equals("0000")) {
                            // When secure is "1" the content goes through BocResponse.getContent;
                            // otherwise it is parsed directly with Gson into the same bean type.
                            if (mListBean.getSecure().equals("1")) {
                                mMyMsgListBean = BocResponse.getInstance().
                                        getContent(mListBean.getContent(), MyMsgListBean.class);
                                Log.e("msgListContent", BocResponse.showJson());
                            } else {
                                mMyMsgListBean = gson.fromJson(mListBean.getContent(), MyMsgListBean.class);
                            }
                            // Integer.parseInt throws NumberFormatException if total is not a
                            // plain integer string.
                            mTotal = Integer.parseInt(mListBean.getTotal());
                            bindData(mMyMsgListBean);
                        } else {
                            idSwipeLy.setRefreshing(false);
                            Toast.makeText(getActivity(), mListBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2://请求失败
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    // Load-more stepped mPage forward before sending, so a failure steps it back;
                    // onClick steps it forward again to retry the same page.
                    if (mCurrent == LOAD && list.size() > 0) mPage--; // 加载更多失败，页码退回
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_systemmsg, null);
        ButterKnife.bind(this, view);
        // initView runs before initData so that list and adapter exist before any reply is bound.
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initView() {
        list = new ArrayList<>();
        myMsgListAdapter = new MyMsgListAdapter(getActivity(), list, TYPE, this);
        systemMsgLv.setAdapter(myMsgListAdapter);
    }

    private void initEvent() {
        ivNoNet.setOnClickListener(this);
        new SwipeRefreshHelper(idSwipeLy, systemMsgLv, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // E.g. total 25: at page 1, 10 < 25 fetches page 2; at page 3, 30 < 25 fails and
                // only the toast shows, leaving mPage unchanged.
                if ((mPage * mCurrentNum) < mTotal) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindData(MyMsgListBean mMyMsgListBean) {
        // Missing or empty data: a refresh clears the old rows while load-more keeps them, and
        // both stop the spinner and show the empty-record image.
        if (mMyMsgListBean.getData() != null && mMyMsgListBean.getData().size() != 0) {
            ivSystemMsgRecord.setVisibility(View.GONE);
            switch (mCurrent) {
                case REFRESH: //刷新
                    idSwipeLy.setRefreshing(false);
                    list.clear();
                    list.addAll(mMyMsgListBean.getData());
                    break;
                case LOAD: //加载刷新
                    list.addAll(mMyMsgListBean.getData());
                    break;
            }
            myMsgListAdapter.notifyDataSetChanged();
        } else {
            if (mCurrent == REFRESH) list.clear(); //刷新为空：清掉旧列表
            myMsgListAdapter.notifyDataSetChanged();
            idSwipeLy.setRefreshing(false);
            ivSystemMsgRecord.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // The user id is read again for every request; with none, no request is sent and
        // showLoading is not started.
        mUserId = ((MyApplication) getActivity().getApplication()).getUserData().get("userid");
        if (!TextUtils.isEmpty(mUserId)) {
            mMyOkHttpClient = new MyOkHttpClient(getActivity());
            mMyOkHttpClient.messageList("http://www.site.example/index.php/userinfo/emaillist", TYPE, mUserId,
                    mPage + "", mCurrentNum + "", handler);
            showLoading();
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void msgDetail(String eid, int position) {
        // Remembered so that onActivityResult knows which row to update; it must still index list
        // when the result returns.
        mPosition = position;
        Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
        intent.putExtra("eid", eid);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row is marked only for the details screen started with REQUEST_CODE that returns
        // RESULT_CODE; list is handed to the adapter again before the adapter is notified.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            list.get(mPosition).setState("1");
            myMsgListAdapter.setList(list);
            myMsgListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        ivNoNet.setVisibility(View.GONE);
        // This re-adds the page step that the failure branch took back; a refresh retry stays at
        // page 1.
        if (mCurrent == LOAD && list.size() > 0) mPage++; //重试失败的那一页
        initData();
    }
}
