/*
 * Shows a paged list of the user's exchange records, fetched ten rows at a time. setData binds the
 * views, builds the adapter over the data list, wires swipe refresh and load-more, then requests
 * page 1. Each request goes out through MyOkHttpClient with handler as its callback. handler
 * unwraps the ListBean envelope, records the total row count and passes the page to bindData,
 * which replaces or appends rows according to mCurrent. A failure message shows the no-network
 * image, and tapping it sends the request again.
 */
package talleno.bocai.com.talleno.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.adapter.MiliExchangeRecordAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.MiliExchangeRecordBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

public class MiliExchangeRecordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.lv_mili_exchange_record)
    ListView lvMiliExchangeRecord;
    @Bind(R.id.iv_mili_exchange_record)
    ImageView ivMiliExchangeRecord;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    private MyOkHttpClient myOkHttpClient;
    private String userId;
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Static, so one value is shared by every instance of this activity. The swipe listener sets
     * it, and bindData reads it to choose between replacing and appending rows.
     */
    private static int mCurrent = REFRESH;
    private int mPage = 1;//当前页数
    private int mCurrentNum = 10;//显示条数
    private List<MiliExchangeRecordBean.Data> data;
    private MiliExchangeRecordAdapter mMiliExchangeRecordAdapter;
    private MiliExchangeRecordBean miliExchangeRecordBean;
    /**
     * Taken from the reply envelope's total; load-more stops once mPage times mCurrentNum reaches
     * it.
     */
    private int mTotal;//总条数

    @Override
    protected int contentView() {
        return R.layout.activity_mili_exchange_record;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_mili_exchange);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        // initView must run before initData so the list and adapter exist when the reply reaches
        // bindData.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        data = new ArrayList<>();
        mMiliExchangeRecordAdapter = new MiliExchangeRecordAdapter(this, data);
        lvMiliExchangeRecord.setAdapter(mMiliExchangeRecordAdapter);
    }

    @Override
    protected void initEvent() {
        ivNoNet.setOnClickListener(this);
        new SwipeRefreshHelper(idSwipeLy, lvMiliExchangeRecord, new SwipeRefreshHelper.OnSwipeRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and, through mCurrent, clears the old rows
                // when the reply arrives.
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // Example: with 25 rows in total and 10 per page, mPage 2 gives 20 < 25, so page 3
                // is requested. At mPage 3, 30 is not below 25 and the toast shows instead.
                // mCurrent is already LOAD in both cases.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(MiliExchangeRecordActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A null or empty page shows the empty-state image and leaves the list and adapter untouched.
     * Otherwise the image is hidden, REFRESH replaces the rows and LOAD appends them.
     */
    private void bindData(MiliExchangeRecordBean miliExchangeRecordBean) {
        if (miliExchangeRecordBean.getData() == null || miliExchangeRecordBean.getData().size() == 0) {
            ivMiliExchangeRecord.setVisibility(View.VISIBLE);
        } else {
            ivMiliExchangeRecord.setVisibility(View.GONE);
            switch (mCurrent) {
                case REFRESH:
                    idSwipeLy.setRefreshing(false);
                    data.clear();
                    data.addAll(miliExchangeRecordBean.getData());
                    break;
                case LOAD:
                    data.addAll(miliExchangeRecordBean.getData());
                    break;
            }
            mMiliExchangeRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built with the no-argument constructor, so messages are handled on the thread that created
     * the activity and may update views. what 1 carries the reply text in obj; what 2 stops the
     * spinner and shows the no-network image.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, closing the indicator that initData opened.
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    idSwipeLy.setRefreshing(false);
                    Log.e("exchangeRecordResult", result);
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    if (bean != null) {
                        // Only return code "0000" counts as success. Its total is parsed with
                        // Integer.parseInt, which throws on a non-numeric value, before bindData
                        // runs. Any other code shows returnInfo as a toast and leaves the list as
                        // it was.
                        if (bean.getReturnNo().equals("0000")) {
                            // A secure flag of "1" sends the content through BocResponse for
                            // conversion into the bean. Otherwise the content is plain JSON for
                            // Gson.
                            if (bean.getSecure().equals("1")) {
                                miliExchangeRecordBean = BocResponse.getInstance().getContent(bean.getContent(), MiliExchangeRecordBean.class);
                                Log.e("exchangeContent", BocResponse.showJson());
                            } else {
                                miliExchangeRecordBean = gson.fromJson(bean.getContent(), MiliExchangeRecordBean.class);
                            }
                            // 总条数
                            mTotal = Integer.parseInt(bean.getTotal());
                            bindData(miliExchangeRecordBean);
                        } else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    private void initData() {
        // The user id is read again on every request. A null or empty id shows a login prompt and
        // sends nothing, so no loading indicator appears.
        userId = ((MyApplication) getApplication()).getUserData().get("userid");
        if (userId == null || userId.equals("")) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            myOkHttpClient = new MyOkHttpClient(this);
            // Page and page size go out as strings, for example "2" and "10" for the second page.
            myOkHttpClient.duihuanRecord("http://www.app-server.example/index.php/news/myduihuanlist/", mPage + "", mCurrentNum + "", userId, handler);
            showLoading();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_net:
                // The retry reuses the current mPage and mCurrent, so it re-requests the same page
                // in the same mode.
                ivNoNet.setVisibility(View.GONE);
                initData();
                break;
        }
    }
}
