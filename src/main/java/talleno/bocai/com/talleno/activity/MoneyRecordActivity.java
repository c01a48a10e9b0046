/*
 * Shows a paged list of deposit or withdrawal records, chosen by the "titleName" string passed in
 * the starting Intent. setData binds the views, sets the header from that title and requests page
 * 1 at once, then wires swipe refresh and load-more and builds the adapter. initData posts a query
 * to the gateway URL with handler as its callback. handler checks the reply's success flag and
 * passes it to bindData, which takes the total from the reply's size and replaces or appends rows
 * by mCurrent. A failure message shows the no-network image, and tapping it repeats the request.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.adapter.MoneyRecordAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.YijifuMoneyRecordBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

public class MoneyRecordActivity extends BaseActivity implements View.OnClickListener {
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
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
    private String yijifuUserId;
    private List<YijifuMoneyRecordBean.DataEntity> data;
    private MoneyRecordAdapter moneyRecordAdapter;
    private Intent intent;
    private String title;
    /**
     * Static, so shared by every instance of this activity. It is set by the swipe listener and
     * read by bindData to choose between replacing and appending.
     */
    private static int mCurrent = REFRESH;
    private int mPage = 1;//当前页数
    private int mCurrentNum = 10;//显示条数
    private String orderNo;
    private String service;
    private MyOkHttpClient mMyOkHttpClient;
    private YijifuMoneyRecordBean mYijifuMoneyRecordBean;
    /**
     * Set from the reply's size field and compared with mPage times mCurrentNum to decide whether
     * load-more asks for another page.
     */
    private int mTotal;//总条数

    @Override
    protected int contentView() {
        return R.layout.activity_mili_exchange_record;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        intent = getIntent();
        title = intent.getStringExtra("titleName");
        // With no title, the header text is not set and no first request is made. With a title,
        // initData runs here, before initView creates the list and adapter that bindData fills.
        if (title != null) {
            titleMame.setText(title);
            initData();
        }
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        initEvent();
        initView();
    }

    private void initView() {
        data = new ArrayList<>();
        // The adapter also receives the title, which is null when the Intent carried none.
        moneyRecordAdapter = new MoneyRecordAdapter(this, data, title);
        lvMiliExchangeRecord.setAdapter(moneyRecordAdapter);
    }

    /**
     * Stops the refresh spinner on every successful reply. A null bean changes nothing, and a size
     * of "0" shows the empty-state image without touching the list; rows hide it again.
     */
    private void bindData(YijifuMoneyRecordBean mYijifuMoneyRecordBean) {
        idSwipeLy.setRefreshing(false);
        if (mYijifuMoneyRecordBean != null) {
            // The size is parsed before the "0" check, so a non-numeric size throws
            // NumberFormatException, after the spinner has stopped and before anything else
            // changes.
            mTotal = Integer.parseInt(mYijifuMoneyRecordBean.getSize());
            if (mYijifuMoneyRecordBean.getSize().equals("0")) {
                ivMiliExchangeRecord.setVisibility(View.VISIBLE);
            } else {
                ivMiliExchangeRecord.setVisibility(View.GONE);
                switch (mCurrent) {
                    case REFRESH:
                        idSwipeLy.setRefreshing(false);
                        data.clear();
                        data.addAll(mYijifuMoneyRecordBean.getData());
                        break;
                    case LOAD:
                        data.addAll(mYijifuMoneyRecordBean.getData());
                        break;
                }
                moneyRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initEvent() {
        ivNoNet.setOnClickListener(this);
        new SwipeRefreshHelper(idSwipeLy, lvMiliExchangeRecord, new SwipeRefreshHelper.OnSwipeRefreshListener() {

            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // Example: size 35 with 10 per page. At mPage 3, 30 < 35, so page 4 is requested.
                // At mPage 4, 40 is not below 35, so the toast shows.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(MoneyRecordActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The title picks the query: "充值记录" sends deposit.query and "提现记录" sends withdraw.query. Any
     * other title, or none, sends nothing but still shows the loading indicator. Only the page number is
     * sent, not mCurrentNum.
     */
    private void initData() {
        yijifuUserId = ((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        mMyOkHttpClient = new MyOkHttpClient(this);
        if ("充值记录".equals(title)) {
            service = "deposit.query";
            // The order number is the current time in milliseconds followed by "000", for example
            // 12345 becomes "12345000". It is generated anew on each request.
            orderNo = System.currentTimeMillis() + "000";
            mMyOkHttpClient.yijifuRechargeRecord("https://bornapi.yiji.com/gateway.html", service, orderNo, yijifuUserId, "" + mPage, handler);
        } else if ("提现记录".equals(title)) {
            service = "withdraw.query";
            orderNo = System.currentTimeMillis() + "000";
            mMyOkHttpClient.yijifuWithdrawRecord("https://bornapi.yiji.com/gateway.html", service, orderNo, yijifuUserId, "" + mPage, handler);
        }
        showLoading();
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the creating thread,
     * where views may be updated. what 1 carries the reply text in obj; what 2 stops the spinner
     * and shows the no-network image.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, closing the indicator that initData always opens.
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("yijifuMoneyRecordResult", result);
                    mYijifuMoneyRecordBean = gson.fromJson(result, YijifuMoneyRecordBean.class);
                    if (mYijifuMoneyRecordBean != null) {
                        // Only success "T" reaches bindData, the one place the spinner stops for a
                        // what 1 reply. Otherwise resultMessage is shown and the list is left
                        // unchanged. A null parse result falls through to showWangluoToast.
                        if (mYijifuMoneyRecordBean.getSuccess().equals("T")) {
                            bindData(mYijifuMoneyRecordBean);
                        } else {
                            Toast.makeText(getApplication(), mYijifuMoneyRecordBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showWangluoToast();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_net:
                // The retry reuses the current mPage and mCurrent, so the same page is requested
                // again in the same mode.
                ivNoNet.setVisibility(View.GONE);
                initData();
                break;
        }
    }
}
