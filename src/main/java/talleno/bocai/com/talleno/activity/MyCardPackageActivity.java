/*
 * Shows the bank card bound to the logged-in user and lets the user unbind it. Each time the
 * screen comes to the foreground it calls select(1) to query user data. The shared handler then
 * parses the reply, and bindData either lists the single card or shows the add-card row. Unbinding
 * runs as a chain of steps: the title button opens a confirm dialog, select(2) cancels the
 * contract with the payment service, and a success reply triggers select(3) to update the backend.
 * That final reply clears the stored card fields and reloads the screen with select(1). mType
 * decides how the handler reads the next reply, and mDialogType decides what the dialog's confirm
 * button does.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import talleno.bocai.com.talleno.adapter.MyCardPackageAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.bean.YIjifuCancelContractBean;
import talleno.bocai.com.talleno.bean.YijifuInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

/**
 * 我的卡包界面
 */
public class MyCardPackageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.ll_cardpackage_add_card)
    LinearLayout llCardpackageAddCard;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.lv_cardpackage)
    ListView lvCardpackage;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    private MyOkHttpClient mMyOkHttpClient;
    private UserDataBean userDataBean;
    private MyCardPackageAdapter mMyCardPackageAdapter;
    /**
     * Backing list shared with the adapter. bindData changes it in place and then notifies the
     * adapter, so it holds zero or one entry.
     */
    private List<UserDataBean.Data> data;
    /**
     * Set by select before each request. The handler reads it to choose how to parse the reply, so
     * it must match the request currently in flight.
     */
    private int mType;
    /**
     * 1 means the confirm button opens payment-service registration, and 2 means it starts
     * unbinding. It is set just before showDialog.
     */
    private int mDialogType;
    private YijifuInfoBean mYijifuInfoBean;
    private static final String SERVICE = "bankCardBindingRemove";
    private YIjifuCancelContractBean mCancelContractBean;
    private String pactNo;
    private String yijifuUserId;

    @Override
    protected int contentView() {
        return R.layout.activity_mycardpackage;
    }

    @Override
    protected void setData() {
        // Binding has to happen first, because every following line uses the injected views.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_my_card_pak);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(this);
        // The list must exist before initView, which wraps it in the adapter.
        data = new ArrayList<>();
        initEvent();
        initView();
    }

    private void initView() {
        // 设置适配器
        mMyCardPackageAdapter = new MyCardPackageAdapter(this, data);
        lvCardpackage.setAdapter(mMyCardPackageAdapter);
    }

    /**
     * A non-empty trade number in the reply counts as a bound card. In that case the card becomes
     * the only list item, the title button becomes the unbind action, and the add-card row is
     * hidden. Otherwise the list is emptied and the add-card row is shown instead.
     */
    private void bindData(UserDataBean userDataBean) {
        String tradeNo = userDataBean.getData().getTradeNo();
        if (!TextUtils.isEmpty(tradeNo)) {
            titleRightName.setVisibility(View.VISIBLE);
            titleRightName.setText("解约");
            llCardpackageAddCard.setVisibility(View.GONE);
            data.clear();
            data.add(userDataBean.getData());
            mMyCardPackageAdapter.notifyDataSetChanged();
        } else {
            llCardpackageAddCard.setVisibility(View.VISIBLE);
            titleRightName.setVisibility(View.GONE);
            data.clear();
            mMyCardPackageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        llCardpackageAddCard.setOnClickListener(this);
        titleRightName.setOnClickListener(this);
        lvCardpackage.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This only sets the dialog mode; no request is sent until the dialog's confirm button
            // is pressed.
            case R.id.title_right_name:
                mDialogType = 2;
                showDialog("确认解绑该银行卡？", this);
                break;
            case R.id.ll_cardpackage_add_card:
                startActivity(new Intent(MyCardPackageActivity.this, AddCradActivity.class));
                break;
            case R.id.tv_mili_one_dismiss:
                // 关闭Dialog
                promptDialog.dismiss();
                break;
            // Confirm button of the dialog opened by showDialog, which receives this activity as
            // its click listener. What it does depends on which prompt opened the dialog.
            case R.id.tv_mili_one_true:
                if (mDialogType == 1) {
                    // 跳转到易极付注册界面
                    startActivity(new Intent(MyCardPackageActivity.this, YijifuRegisterActivity.class));
                } else if (mDialogType == 2) {
                    select(2);
                }
                promptDialog.dismiss();
                break;
        }
    }

    /**
     * 根据类型进行查询
     */
    private void select(int selectType) {
        // 获取yijifuuserID，查看是否已经注册易极付
        yijifuUserId = ((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        // Both ids come from the app's stored user data. Without a user id, only a login toast
        // appears. With a user id but no payment-service id, the registration dialog appears.
        // Otherwise, selectType 1 queries card data, 2 cancels the contract using the stored trade
        // number, and 3 reports the cancellation to the backend.
        String userid = ((MyApplication) getApplication()).getUserData().get("userid");
        // 判断userID是否为空
        if (!TextUtils.isEmpty(userid)) {
            // 根据yijifuUsserId判断是否已经注册易极付
            if (yijifuUserId != null && !yijifuUserId.equals("")) {
                //　查询绑定的银行卡信息
                if (selectType == 1) {
                    mType = 1;
                    if (userid != null && !userid.equals("")) {
                        // 实例化网络请求类对象
                        mMyOkHttpClient = new MyOkHttpClient(this);
                        mMyOkHttpClient.queryUserData("https://server.example/index.php/userinfo/userGetInfo", userid, handler);
                    } else {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                } else if (selectType == 2) {
                    // 易极付取消合约
                    mType = 2;
                    // 从本地获取协议编号
                    pactNo = ((MyApplication) getApplication()).getUserData().get("tradeNo");
                    // 判断协议编号是否为空
                    if (!TextUtils.isEmpty(pactNo)) {
                        Log.e("pactNo", pactNo);
                        // Times.getOutTradeNo supplies this request's own order number. The
                        // loading indicator stays up until the handler finishes the chain or shows
                        // a failure.
                        mMyOkHttpClient.yijifuCancelContract("https://bornapi.yiji.com/gateway.html", SERVICE, Times.getOutTradeNo(), yijifuUserId, pactNo, handler);
                        showLoading();
                    } else {
                        Toast.makeText(getApplication(), "还未绑定银行卡", Toast.LENGTH_SHORT).show();
                    }
                } else if (selectType == 3) {
                    // Sends only the user id and payment-service id, with every other field null.
                    // It is reached only after the cancel reply reports success.
                    mType = 3;
                    // 当易极付取消合约成功后，刷新后台数据库
                    mMyOkHttpClient.yijifuInfo("https://server.example/index.php/userinfo/yjfedit", userid, yijifuUserId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, handler);
                }
            } else {
                // 提示注册易极付
                mDialogType = 1;
                showDialog("您还未注册易极付，是否前往注册？", this);
            }
        } else {
            // 提示请登录
            Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every request reply arrives here. what 1 carries the response body as a string in obj, and
     * what 2 signals a network failure. Because one handler serves all three request kinds, the
     * body is interpreted according to mType.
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
                        // A return code of "0000" is taken as success. When secure is "1" the
                        // content is decoded through BocResponse; otherwise it is parsed as plain
                        // JSON.
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                userDataBean = BocResponse.getInstance().getContent(bean.getContent(), UserDataBean.class);
                            } else {
                                // 获取数据
                                userDataBean = gson.fromJson(bean.getContent(), UserDataBean.class);
                            }
                            // 为页面绑定数据
                            bindData(userDataBean);
                        } else {
                            hideLoading();
                            Toast.makeText(MyCardPackageActivity.this.getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (mType == 2) {
                        Log.e("cancelResult", result);
                        mCancelContractBean = gson.fromJson(result, YIjifuCancelContractBean.class);
                        if (mCancelContractBean != null) {
                            // Only "T" moves on to select(3). The loading indicator stays visible
                            // across that next request.
                            if (mCancelContractBean.getSuccess().equals("T")) {
                                // 刷新数据库
                                select(3);
                            } else {
                                hideLoading();
                                Toast.makeText(MyCardPackageActivity.this.getApplication(), mCancelContractBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null bean means the body could not be parsed into a reply, so a
                            // generic network toast is shown.
                            showWangluoToast();
                            hideLoading();
                        }
                    } else if (mType == 3) {
                        hideLoading();
                        Log.e("yijifuInfoResult", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                mYijifuInfoBean = BocResponse.getInstance().getContent(bean.getContent(), YijifuInfoBean.class);
                                Log.e("Content", BocResponse.showJson());
                            } else {
                                mYijifuInfoBean = gson.fromJson(bean.getContent(), YijifuInfoBean.class);
                            }
                            showChenggongToast("解绑成功");
                            // Clearing the stored trade number means a later select(2) shows the
                            // not-bound toast instead of resending a cancelled contract number.
                            MyApplication.getInstance()
                                    .put("tradeNo", "")
                                    .put("bankNo", "")
                                    .put("bankName", "");
                            // 重新加载界面
                            select(1);
                        } else {
                            Toast.makeText(MyCardPackageActivity.this.getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    // Network failures from any request type end the loading indicator here.
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };



    /**
     * Runs on first display and again on return from the add-card, registration or detail screens,
     * so the card state is fetched fresh each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 进入查询该用户是否绑定银行卡
        select(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到银行卡详细界面
        Intent intent = new Intent(MyCardPackageActivity.this, BankCardDetailActivity.class);
        // Reads from userDataBean, which is set by the latest successful select(1) reply. The list
        // only has an item to click after such a reply has filled it.
        intent.putExtra("bankName", userDataBean.getData().getYinhang());
        intent.putExtra("bankNo", userDataBean.getData().getKahao());
        intent.putExtra("bankProvice", userDataBean.getData().getSheng());
        intent.putExtra("bankCity", userDataBean.getData().getCheng());
        startActivity(intent);
    }
}
