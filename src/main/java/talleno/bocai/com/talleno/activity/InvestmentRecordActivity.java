/*
 * Shows a paged, pull-to-refresh list of the logged-in user's purchase records and opens a detail
 * screen for a tapped row. setData binds the views, builds the list and adapter, fires the first
 * page request and wires the listeners. initData sends the current page and page size together
 * with the shared handler. The handler parses the reply, stores the server total and passes the
 * records to bindData. bindData replaces the shared data list on refresh or appends to it on load,
 * as mCurrent selects, and then notifies the adapter.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import talleno.bocai.com.talleno.adapter.InvestmentRecordAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.ProductBuyRecordBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

public class InvestmentRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.iv_mili_exchange_record)
    ImageView mImagViewNoMsg;
    @Bind(R.id.lv_mili_exchange_record)
    ListView mLView;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Page number sent with each request, starting at 1; refresh resets it to 1, and onLoad
     * advances it only while more records remain.
     */
    private int mPage = 1;
    private int mCurrentNum = 10;
    /**
     * Total record count from the last successful reply; onLoad compares fetched records against
     * it.
     */
    private int mTotal;
    private InvestmentRecordAdapter mAdapter;
    private List<ProductBuyRecordBean.Data> data;
    private ProductBuyRecordBean mProductBuyRecordBean;
    /**
     * Static, so the refresh-or-load mode is shared by all instances; it starts at REFRESH, so the
     * first reply replaces the empty list.
     */
    private static int mCurrent = 0;
    private static final int REFRESH = 0;
    private static final int LOAD = 1;

    @Override
    protected int contentView() {
        return R.layout.activity_mili_exchange_record;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_investment_record);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(this);
        // initView must run before initData so that data and mAdapter exist when the first reply
        // reaches bindData.
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        String userid = MyApplication.getInstance().getUserData().get("userid");
        // Without a user id no request is sent and a toast asks the user to log in, so the list
        // stays empty.
        if (!TextUtils.isEmpty(userid)) {
            mMyOkHttpClient.productBuyRecord("http://www.platform.example/index.php/userinfo/my_pro_list", userid, "" + mPage, "" + mCurrentNum, handler);
            showLoading();
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindData(ProductBuyRecordBean mProductBuyRecordBean) {
        if (mProductBuyRecordBean != null) {
            // A null or empty record list shows the no-message image and stops the spinner but
            // leaves existing rows as they were.
            if (mProductBuyRecordBean.getData() == null || mProductBuyRecordBean.getData().size() == 0) {
                mImagViewNoMsg.setVisibility(View.VISIBLE);
                idSwipeLy.setRefreshing(false);

            } else {
                switch (mCurrent) {
                    case REFRESH:
                        idSwipeLy.setRefreshing(false);
                        // Clearing first makes a refresh replace the rows instead of appending
                        // page 1 after them again.
                        data.clear();
                        data.addAll(mProductBuyRecordBean.getData());
                        break;
                    case LOAD:
                        data.addAll(mProductBuyRecordBean.getData());
                        break;
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        data = new ArrayList<>();
        mAdapter = new InvestmentRecordAdapter(this, data);
        mLView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        ivNoNet.setOnClickListener(this);
        mLView.setOnItemClickListener(this);
        new SwipeRefreshHelper(idSwipeLy, mLView, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // Example: with 10 per page, mPage 2 and mTotal 25, 20 < 25, so page 3 is
                // requested; with mTotal 20 the check fails and a no-more-data toast appears.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(getApplication(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, InvestmentRecordDetailActivity.class);
        intent.putExtra("pid", ((ProductBuyRecordBean.Data) mAdapter.getItem(position)).getPid());
        startActivity(intent);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new Gson();
            // A what of 1 carries the response body in obj and is parsed as a ListBean envelope; a
            // what of 2 is handled as a failed request by stopping the spinner and showing the
            // retry image.
            switch (msg.what) {
                case 1:
                    Log.e("productBuyRecord", result);
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    // Only return code 0000 counts as success; any other code shows the server's
                    // returnInfo text, and loading is hidden on both paths.
                    if ("0000".equals(bean.getReturnNo())) {
                        mProductBuyRecordBean = BocResponse.getInstance().getContent(bean.getContent(), ProductBuyRecordBean.class);
                        Log.e("Content", BocResponse.showJson());
                        // mTotal is updated before bindData, so the next onLoad check uses the
                        // latest count.
                        mTotal = Integer.parseInt(bean.getTotal());
                        bindData(mProductBuyRecordBean);
                    } else {
                        Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    hideLoading();
                    break;
                case 2:
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    ivNoNet.setVisibility(View.VISIBLE);
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The retry image hides itself and repeats the request for the current mPage and mode.
        ivNoNet.setVisibility(View.GONE);
        initData();
    }
}
