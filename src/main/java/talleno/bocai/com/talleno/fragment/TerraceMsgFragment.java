/*
 * Shows a paged list of platform messages for the logged-in user, with pull-to-refresh, load-more,
 * a retry image and read marking. Every request goes through initData, which passes the page
 * number, page size and a Handler to the HTTP client. The Handler parses the reply and stores the
 * total, then bindData replaces or extends the shared list depending on whether the last action
 * was a refresh or a load. Opening a message records its position so that the details screen's
 * result can mark that entry read.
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
 * @描述 平台消息
 */
public class TerraceMsgFragment extends BaseFragment implements InterfaceManager.MsgDetailCallBack, View.OnClickListener {

    @Bind(R.id.terrace_msg_lv)
    ListView terraceMsgLv;
    @Bind(R.id.iv_terrace_msg_record)
    ImageView ivTerraceMsgRecord;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;

    private MyMsgListAdapter myMsgListAdapter;

    private List<MyMsgListBean.Data> list;
    public static final String TAG = TerraceMsgFragment.class.getSimpleName();

    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Static, so every instance of this fragment shares one mode; bindData and the failure branch
     * read it to choose between replacing the list and rolling back the page.
     */
    private static int mCurrent = REFRESH;
    private static final String TYPE = "2";

    private int mPage = 1;
    private int mCurrentNum = 10;
    /**
     * Total count reported by the server. It stays zero until the first successful reply, so a
     * load-more before then only shows the no-more toast.
     */
    private int mTotal;
    private int mPosition;


    private MyMsgListBean mMyMsgListBean;

    private String mUserId;

    private MyOkHttpClient mMyOkHttpClient;

    private static final int REQUEST_CODE = 1;
    private static final int RESULT_CODE = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terracemsg, null);
        ButterKnife.bind(this, view);
        // initView must run before initData, because the reply path writes into the list and
        // adapter created there.
        initView();
        initData();
        initEvent();
        return view;
    }


    private void initView() {
        list = new ArrayList<>();
        myMsgListAdapter = new MyMsgListAdapter(getActivity(), list, TYPE, this);
        terraceMsgLv.setAdapter(myMsgListAdapter);
    }

    private void initEvent() {
        ivNoNet.setOnClickListener(this);
        new SwipeRefreshHelper(idSwipeLy, terraceMsgLv, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // More pages exist while the rows already requested are fewer than the total. With
                // 10 per page and a total of 25, page 2 gives 20 < 25, so page 3 is fetched; with
                // a total of 20 the check fails and only the toast appears.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindData(MyMsgListBean mMyMsgListBean) {
        // A non-empty page hides the empty-record image; a refresh replaces the list and stops the
        // spinner, while a load appends.
        if (mMyMsgListBean.getData() != null && mMyMsgListBean.getData().size() != 0) {
            ivTerraceMsgRecord.setVisibility(View.GONE);
            switch (mCurrent) {
                case REFRESH:
                    idSwipeLy.setRefreshing(false);
                    list.clear();
                    list.addAll(mMyMsgListBean.getData());
                    break;
                case LOAD:
                    list.addAll(mMyMsgListBean.getData());
                    break;
            }
            myMsgListAdapter.notifyDataSetChanged();
        } else {
            if (mCurrent == REFRESH) list.clear(); //刷新为空：清掉旧列表
            myMsgListAdapter.notifyDataSetChanged();
            idSwipeLy.setRefreshing(false);
            ivTerraceMsgRecord.setVisibility(View.VISIBLE);
        }
    }


    private void initData() {
        // The user id comes from the application's user data. When it is empty, no request is sent
        // and only a login prompt is shown.
        mUserId = ((MyApplication) getActivity().getApplication()).getUserData().get("userid");
        if (!TextUtils.isEmpty(mUserId)) {
            mMyOkHttpClient = new MyOkHttpClient(getActivity());
            mMyOkHttpClient.messageList("http://www.sample-host.example/index.php/userinfo/emaillist", TYPE, mUserId, mPage + "", mCurrentNum + "", handler);
            showLoading();
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife.unbind in onDestroyView nulls the bound views, so a reply that arrives
            // after the view is destroyed is dropped here before any view is touched.
            if (idSwipeLy == null) return; // 视图已销毁
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("terraceListResult", result);
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    if (bean != null) {
                        // Only return code "0000" is parsed further; any other code stops the
                        // spinner and shows the server's returnInfo text. When the secure flag is
                        // "1" the content goes through BocResponse; otherwise it is read as plain
                        // JSON.
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                mMyMsgListBean = BocResponse.getInstance().getContent(bean.getContent(), MyMsgListBean.class);
                                Log.e("terraceListContent", BocResponse.showJson());
                            } else {
                                mMyMsgListBean = gson.fromJson(bean.getContent(), MyMsgListBean.class);
                            }
                            // Integer.parseInt throws NumberFormatException if total is null or
                            // not numeric, and then bindData is skipped.
                            mTotal = Integer.parseInt(bean.getTotal());
                            bindData(mMyMsgListBean);
                        } else {
                            idSwipeLy.setRefreshing(false);
                            Toast.makeText(getActivity(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    // Rolls back the page counter that onLoad raised, so a failed page is not
                    // skipped. If page 2 fails, mPage drops to 1; tapping the retry image raises
                    // it to 2 again in onClick.
                    if (mCurrent == LOAD && list.size() > 0) mPage--; // 加载更多失败，页码退回
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 所有消息点击回调
     *
     * @param eid
     * @param position
     */
    @Override
    public void msgDetail(String eid, int position) {
        // Kept for onActivityResult, which uses it to find the entry to mark read. The list must
        // still hold that index when the result arrives.
        mPosition = position;
        Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
        intent.putExtra("eid", eid);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 接收子Activity的回调，将对应消息标记为已读
     *
     * @param requestCode 当前Activity的请求码
     * @param resultCode  子Activity的回传码
     * @param data        子Activity的回传数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // Hides the retry image and repeats the last request in the current mode; a refresh retry
        // reuses mPage, which is 1.
        ivNoNet.setVisibility(View.GONE);
        if (mCurrent == LOAD && list.size() > 0) mPage++; //重试失败的那一页
        initData();
    }

}
