/*
 * Shows the user's mili balance and a paged list of items to exchange for, inside a swipe layout
 * that supports refresh and load-more. setData binds the views, builds the adapter over the shared
 * data list and calls selectNet(1); the user-info reply sets the balance and then calls
 * selectNet(2) for the first page. Each request gets a handler from handlerFor, which sets mType
 * before calling the shared handler, so the reply is parsed as user info, a list page or an
 * exchange result. Confirming the dialog for an item sends selectNet(3), and a success subtracts
 * that item's num from the shown balance.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import talleno.bocai.com.talleno.adapter.MyMiliExchangeAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.MiliExchangeBean;
import talleno.bocai.com.talleno.bean.MyMiliBean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.InterfaceManager;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

/**
 * 我的米粒
 */
public class MyMiliActivity extends BaseActivity implements View.OnClickListener, InterfaceManager.ShowDialogCallBack {

    /**
     * REFRESH and LOAD are the two values of mCurrent; bindData replaces the list for REFRESH and
     * appends to it for LOAD.
     */
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    @Bind(R.id.mymili_num)
    TextView mymiliNum;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    private ListView lv_mymili_count;
    private UserDataBean userDataBean;
    private MyOkHttpClient myOkHttpClient;
    private MyMiliExchangeAdapter mMyMiliExchangeAdapter;
    /**
     * The balance is kept as the server's string; after a successful exchange it is parsed,
     * reduced and written back.
     */
    private String mMili;
    private static final int OK_CODE = 3;
    private MyMiliBean myMiliBean;
    private MiliExchangeBean miliExchangeBean;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same object.
     */
    private List<MyMiliBean.Data> data;
    /**
     * Selects which branch of handler parses a reply; selectNet sets it, and handlerFor's handler
     * sets it again just before delegating.
     */
    private int mType;
    /**
     * Index into data of the item chosen for exchange; selectNet(3) and the success branch both
     * read data.get(mPosition).
     */
    private int mPosition;
    private String mUserId;
    /**
     * Being static, it is held by the class rather than by each activity; onRefresh and onLoad set
     * it before each list request.
     */
    private static int mCurrent = REFRESH;
    /**
     * The 1-based page sent with each list request; a refresh resets it to 1.
     */
    private int mPage =1;
    /**
     * The total item count from the last list reply; onLoad compares it with mPage * mCurrentNum.
     */
    private int mTotal;
    private int mCurrentNum=7;//每页显示条数

    @Override
    protected int contentView() {
        return R.layout.activity_mymili_new;
    }

    /**
     * For msg.what 1, msg.obj holds the response body, which is parsed according to mType; what 2
     * stops the refresh indicator, hides loading and shows the retry image; other values are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    if (mType == 1) {

                        Bean bean = gson.fromJson(result, Bean.class);
                        // "0000" marks success; any other code shows the server's returnInfo
                        // instead.
                        if (bean.getReturnNo().equals("0000")) {
                            // When secure is "1", the content is decoded through BocResponse;
                            // otherwise Gson maps it directly.
                            if (bean.getSecure().equals("1")) {
                                //加密；
                                userDataBean = BocResponse.getInstance().getContent(bean.getContent(), UserDataBean.class);

                            } else {
                                //非加密；
                                userDataBean = gson.fromJson(bean.getContent(), UserDataBean.class);

                            }
                            mMili = userDataBean.getData().getMili();
                            mymiliNum.setText(mMili);
                            // The list request is chained here, so the first page is only
                            // requested after the balance has arrived.
                            selectNet(2);

                        } else {
                            // The loading started by selectNet(1) is hidden here only on failure;
                            // on success it stays up until the list reply calls hideLoading.
                            hideLoading();
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();

                        }

                    } else if (mType == 2) {
                        Log.e("miliListResult", result);
                        ListBean bean = gson.fromJson(result, ListBean.class);
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                //加密；
                                myMiliBean = BocResponse.getInstance().getContent(bean.getContent(), MyMiliBean.class);

                            } else {
                                //非加密；
                                myMiliBean = gson.fromJson(bean.getContent(), MyMiliBean.class);

                            }
                            // The total arrives as a string; parseInt throws NumberFormatException
                            // if it is not numeric.
                            mTotal= Integer.parseInt(bean.getTotal());
                            bindData(myMiliBean);
                        } else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();


                    } else if (mType == 3) {
                        Log.e("miliExchangeResult", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean.getReturnNo().equals("0000")) {//成功
                            //加密；
                            miliExchangeBean = BocResponse.getInstance().getContent(bean.getContent(), MiliExchangeBean.class);
                            // Example: a balance of "120" and an item num of "30" give 90, which
                            // is shown without fetching user info again.
                            int mili = Integer.parseInt(mMili) - Integer.parseInt(data.get(mPosition).getNum());
                            mMili = String.valueOf(mili);
                            mymiliNum.setText(mMili);
                            showChenggongToast("兑换成功");


                        } else {//失败
                            miliExchangeBean = BocResponse.getInstance().getContent(bean.getContent(), MiliExchangeBean.class);
                            Toast.makeText(MyMiliActivity.this, bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();


                    }


                    break;
                case 2:
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    hideLoading();
                    // The retry image calls selectNet(1) when tapped, which starts the whole chain
                    // again.
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * 每个请求的回复带着自己的类型交给 handler，在途中发出的另一个请求改写 mType 也不会认错回复
     * @param type
     */
    private Handler handlerFor(final int type) {
        // Each call builds a new Handler on the calling thread's looper, and its handleMessage
        // calls handler.handleMessage directly, so the message is processed at once rather than
        // queued again.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This must run before the delegation, because the shared handler branches on
                // mType.
                mType = type;
                handler.handleMessage(msg);
            }
        };
    }

    /**
     *  设置数据
     * @param myMiliBean
     */
    private void bindData(MyMiliBean myMiliBean) {
        // A reply with null data leaves both the list and the refresh indicator untouched.
        if(myMiliBean.getData()!=null){
            switch (mCurrent){
                case REFRESH:
                    // On refresh the list is replaced; for example, after three pages were loaded,
                    // a refresh with mPage reset to 1 shows only the first page's items.
                    idSwipeLy.setRefreshing(false);
                    data.clear();
                    data.addAll(myMiliBean.getData());
                    break;
                case LOAD:
                    data.addAll(myMiliBean.getData());
                    break;
                default:
                    break;
            }
            // The adapter holds this same data list, so notifying it is enough to redraw.
            mMyMiliExchangeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        ivNoNet.setOnClickListener(this);
        // The listeners set mCurrent before requesting, so bindData knows whether to replace or
        // append.
        new SwipeRefreshHelper(idSwipeLy, lv_mymili_count, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage =1;
                selectNet(2);
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // Example: with 7 per page and a total of 20, at page 2 we have 14 < 20, so page 3
                // loads; at page 3, 21 is not < 20, so the toast shows.
                if ((mPage * mCurrentNum) < mTotal) {
                    mPage++;
                    selectNet(2);
                }else{
                    Toast.makeText(MyMiliActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    protected void setData() {
        // Views must be bound before the titles are set and before initView and initEvent attach
        // listeners to them.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_my_mili);
        titleRightName.setText(R.string.title_name_my_mili_record);
        back(llTitleLeftBack);
        initView();
        initEvent();
        // The client is created before selectNet(1), which is the first call that uses it.
        myOkHttpClient = new MyOkHttpClient(this);
        selectNet(1);

    }

    private void initView() {
        lv_mymili_count = (ListView) findViewById(R.id.lv_mymili_count);
        titleRightName.setOnClickListener(this);
        // data is created once here and handed to the adapter, which is why bindData changes its
        // contents and never reassigns it.
        data = new ArrayList<>();
        // The adapter receives this activity as its last argument; the activity is also the
        // ShowDialogCallBack whose showDialogs records the chosen position.
        mMyMiliExchangeAdapter = new MyMiliExchangeAdapter(MyMiliActivity.this, getWindowManager(), data, this);
        lv_mymili_count.setAdapter(mMyMiliExchangeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_name://兑换记录
                startActivity(new Intent(this, MiliExchangeRecordActivity.class));
                break;
            case R.id.iv_no_net: //网络错误重新加载
                ivNoNet.setVisibility(View.GONE);
                selectNet(1);

                break;
            // showDialogs passes this activity to showDialog, so the dialog's two button ids are
            // matched here.
            case R.id.tv_mili_one_dismiss
                    : //取消
                promptDialog.dismiss();

                break;
            case R.id.tv_mili_one_true
                    : //确定兑换
                if (data != null) {
                    selectNet(3);
                }
                promptDialog.dismiss();
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Result code 3 is set on every resume, so the calling screen receives it whenever this
        // one finishes.
        setResult(OK_CODE);
    }

    /**
     * 礼品兑换
     * @param positon
     */
    @Override
    public void showDialogs(int positon) {
        mPosition = positon;
        showDialog("确认兑换?", this);

    }


    /**
     * 网络请求 接口
     * type=1 个人信息网络请求
     * type=2 米粒兑换列表 网络请求
     * type=3 提交兑换 网络请求
     *
     * @param type
     */
    public void selectNet(int type) {
        // Records the type for the shared handler before the request starts.
        mType = type;
        // Every request needs a logged-in user id; without one, only a toast is shown and nothing
        // is sent.
        mUserId = ((MyApplication) getApplication()).getUserData().get("userid");
        if (!TextUtils.isEmpty(mUserId)) {
            switch (type) {
                case 1: //获取个人信息
                    myOkHttpClient.queryUserData("https://www.api-host.example/index.php/userinfo/userGetInfo", mUserId, handlerFor(type));
                    showLoading();
                    break;
                case 2://获取列表
                    // Page and size are sent as strings; there is no showLoading here, because on
                    // the first load the loading from type 1 is still showing.
                    myOkHttpClient.miliList("http://www.api-host.example/index.php/news/duihuanlist",""+mPage,""+mCurrentNum, handlerFor(type));
                    break;
                case 3://提交兑换
                    // Sends the hid of the item at mPosition, the value stored by showDialogs.
                    myOkHttpClient.miliExchange("http://www.api-host.example/index.php/news/duihuan", mUserId, data.get(mPosition).getHid(), handlerFor(type));
                    showLoading();

                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
