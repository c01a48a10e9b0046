/*
 * Shows a paged list of help entries with pull-to-refresh and load-more, and a button that opens
 * the feedback or login screen. setData binds the views, creates the HTTP client, then calls
 * initView, initData and initEvent. initData asks for page mPage of mCurrentNum items, and the
 * reply comes back to handler, which parses it, stores the total and passes the entries to
 * bindData. The mode in mCurrent, set before each swipe request, decides whether bindData replaces
 * or appends.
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
import android.widget.Button;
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
import talleno.bocai.com.talleno.adapter.HelpCenterAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.HelpCenterBean;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.title_mame)
    TextView titleMame;    //标题
    @Bind(R.id.title_right_name)
    TextView titleRightName;    //右侧内容
    @Bind(R.id.help_center_lview)
    ListView helpCenterLview;   //帮助中心Listview
    @Bind(R.id.help_center_btn)
    Button helpCenterBtn;   //提交意见按钮
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;   //下拉刷新
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;  //没有网络
    @Bind(R.id.iv_mili_exchange_record)
    ImageView ivMiliExchangeRecord; //内容为空
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;   //左侧返回

    private MyOkHttpClient mMyOkHttpClient;
    private HelpCenterBean mHelpCenterBean;
    private HelpCenterAdapter mHelpCenterAdapter;
    private List<HelpCenterBean.Data> list;
    /**
     * Page sent with each request; it is reset to 1 on refresh and raised by one before each
     * load-more request.
     */
    private int mPage = 1;//默认传1
    private int mCurrentNum = 10;//默认传10
    /**
     * Total from the last successful reply; it is 0 until then, so a load-more before the first
     * reply only shows the no-more toast.
     */
    private int mTotal;//数据总数
    /**
     * Read by bindData to choose between replace and append; it keeps its last value between
     * requests and, being static, is shared by all instances of this screen.
     */
    private static int mCurrent = 0;//当前请求类型，默认下拉刷新
    private final static int REFRESH = 0;//下拉刷新
    private final static int LOAD = 1;//上拉加载

    @Override
    protected int contentView() {
        return R.layout.activity_helpcenter;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_helpcenter);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);

        mMyOkHttpClient = new MyOkHttpClient(HelpCenterActivity.this);

        initView();
        initData();
        initEvent();
    }


    private void initView() {
        //初始化时的数据
        list = new ArrayList<>();
        mHelpCenterAdapter = new HelpCenterAdapter(HelpCenterActivity.this, list);
        helpCenterLview.setAdapter(mHelpCenterAdapter);
    }

    @Override
    protected void initEvent() {
        ivNoNet.setOnClickListener(this);
        helpCenterBtn.setOnClickListener(this);
        helpCenterLview.setOnItemClickListener(this);

        //下拉刷新上拉加载
        new SwipeRefreshHelper(idSwipeLy, helpCenterLview, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            // Pull-down restarts at page 1 in refresh mode, so the reply replaces the list.
            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // Loads the next page only while the items requested so far are fewer than mTotal.
                // With 10 per page and a total of 25, pages 2 and 3 are fetched (10 < 25, 20 <
                // 25), and the next pull shows the toast because 30 < 25 is false.
                mCurrent = LOAD;
                //判断是否还有数据，有就加载，没有就提示
                if ((mPage * mCurrentNum) < mTotal) {
                    //还有数据，对应页码加1
                    ++mPage;
                    //请求下一页数据
                    initData();
                } else {
                    Toast.makeText(getApplication(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
    * 显示Adapter
    * */
    private void bindData(HelpCenterBean helpCenterBean) {
        // A null or empty data list only shows the empty-state image; in both modes the list
        // contents and the adapter are left unchanged.
        if (helpCenterBean.getData() == null || helpCenterBean.getData().size() == 0) {
            //没有内容状态显示
            ivMiliExchangeRecord.setVisibility(View.VISIBLE);
        } else {
            ivMiliExchangeRecord.setVisibility(View.GONE);
            //刷新和加载的显示
            switch (mCurrent) {
                case REFRESH:
                    //下拉刷新
                    idSwipeLy.setRefreshing(false);
                    list.clear();
                    list.addAll(helpCenterBean.getData());
                    break;
                case LOAD:
                    //上拉加载
                    list.addAll(helpCenterBean.getData());
                    break;
            }
            mHelpCenterAdapter.notifyDataSetChanged();//更新Adapter
        }
    }

    /*
    * 请求数据
    * */
    private void initData() {
        // Page and size go out as strings, and the reply is delivered to handler, which hides the
        // loading indicator shown here.
        mMyOkHttpClient.helpCenterList("http://www.lender.example/index.php/userinfo/feedbacklist", mPage + "", mCurrentNum + "", handler);
        showLoading();
    }

    /*
    * 点击监听
    * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_net:
                ivNoNet.setVisibility(View.GONE);
                initData();
                break;
            case R.id.help_center_btn:
                // A non-empty userid in the stored user data counts as logged in; otherwise the
                // login screen opens instead of the feedback screen.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
                    //如果不为空，说明登陆过，跳到我的意见和提交界面
                    startActivity(new Intent(HelpCenterActivity.this, HelpBackActivity.class));
                } else {
                    //登陆为空，说明没有登陆过，跳到登陆页面
                    startActivity(new Intent(HelpCenterActivity.this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * listview每一项的点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored until a reply has set mHelpCenterBean to non-null; the entry's id
        // from the adapter is appended to the detail page address passed as the url extra.
        if (mHelpCenterBean != null) {
            //跳到详情网页
            Intent intent = new Intent(HelpCenterActivity.this, WebActivity.class);
            HelpCenterBean.Data data = (HelpCenterBean.Data) mHelpCenterAdapter.getItem(position);
            intent.putExtra("url", "http://lender.example/index.php/helpinfo/" + data.getId());
            startActivity(intent);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            ListBean bean;
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                // What 2 is handled as a failed request: refreshing stops and the no-network image
                // appears, and tapping it retries. The list keeps its items.
                case 2:
                    //显示没有网络的界面
                    if (idSwipeLy != null) {
                        //下拉进度关闭
                        idSwipeLy.setRefreshing(false);
                    }
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //下拉进度关闭
                    idSwipeLy.setRefreshing(false);
                    Log.e("helpresult", result);
                    // Only a return code of 0000 decodes the content into the bean, updates mTotal
                    // and calls bindData, so the next load-more check uses the new total. Any
                    // other code shows the server's message.
                    bean = gson.fromJson(result, ListBean.class);
                    if (bean.getReturnNo().equals("0000")) {
                        //返回成功
                        mHelpCenterBean = BocResponse.getInstance().getContent(bean.getContent(), HelpCenterBean.class);
                        Log.e("Content", BocResponse.showJson());
                        //记录数据总数
                        mTotal = Integer.parseInt(bean.getTotal());
                        //将数据显示在界面， 根据实体类来设置对应页面控件显示的内容
                        bindData(mHelpCenterBean);
                    } else {
                        //返回错误
                        Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
