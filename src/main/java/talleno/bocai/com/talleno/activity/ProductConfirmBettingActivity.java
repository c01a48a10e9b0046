/*
 * Shows the amount and title of a product about to be bought and, on confirm, runs a chain of
 * three network requests before opening the payment password page. The confirm click checks the
 * intent extras and calls select(3), which needs the agreement box ticked and sends a pre-pay
 * check. The handler answers a "0000" reply with select(1), a balance query. bindData then either
 * prompts a top-up or calls select(2) to request the password widget, whose HTML reply goes with
 * the extras to the next activity. mType is the shared state telling the single handler which
 * request a reply belongs to, so the steps must run one after another.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.YijifuUserInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

public class ProductConfirmBettingActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.btn_addcard_confirm)
    Button btnAddcardConfirm;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.product_buy_confirm_cbox)
    CheckBox productBuyConfirmCbox;
    @Bind(R.id.product_confirm_txt_protocol)
    TextView productConfirmTxtProtocol;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_money)
    TextView txtMoney;

    private MyOkHttpClient mMyOkHttpClient;
    //验证余额的接口
    private static final String SERVICE_ACCOUNT_QUERY = "yzzUserAccountQuery";
    //易极付密码组件触发
    private static final String SERVICE_CREATE_PAYTK = "create.paytk";
    //点击标志
    private int type;
    /**
     * Intent extras read once in setData. mMoney is shown as text and later parsed as a double,
     * and mMoney, mTitle, id and fene must all be non-empty before confirm sends anything.
     */
    private String mMoney;
    private String mTitle;
    /**
     * Set by select just before each request: 1 for the balance query, 2 for the password widget,
     * 3 for the pre-pay check. The handler branches on it because every successful reply arrives
     * as what 1. With action 3 it is set even when the box is unticked and nothing is sent.
     */
    private int mType;
    private YijifuUserInfoBean mYijifuUserInfoBean;
    /**
     * Only forwarded to the password activity; each request gets its own fresh number from
     * Times.getOutTradeNo().
     */
    private String mTradeNo;
    private String fene;
    private String id;
    private String yu;
    /**
     * Re-read from the stored user data on every select call, so a login after the screen opened
     * is picked up.
     */
    private String userid;

    @Override
    protected int contentView() {
        return R.layout.activity_productconfirmbetting;
    }

    @Override
    protected void setData() {
        // Fills the bound fields; every widget access below depends on this having run first.
        ButterKnife.bind(this);
        //设置头名称和按钮等
        titleMame.setText(R.string.title_name_addcard);
        titleRightName.setVisibility(View.GONE);
        // 点击左上角返回
        back(llTitleLeftBack);
        //获取金额和标题
        Intent intent = getIntent();
        // A missing extra comes back as null, which the TextUtils.isEmpty checks in initView and
        // onClick treat as empty.
        mMoney = intent.getStringExtra("money");
        mTitle = intent.getStringExtra("title");
        mTradeNo = intent.getStringExtra("tradeNo");
        id = intent.getStringExtra("id");
        fene = intent.getStringExtra("fene");

        mMyOkHttpClient = new MyOkHttpClient(this);

        initView();
        initEvent();
    }

    /**
     * 填充基本数据
     */
    private void initView() {
        // Both values must be present to fill the labels; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(mMoney) && !TextUtils.isEmpty(mTitle)) {
            //填充数据
            txtMoney.setText(mMoney);
            txtTitle.setText(mTitle);
        }
    }

    @Override
    protected void initEvent() {
        btnAddcardConfirm.setOnClickListener(this);
        productConfirmTxtProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addcard_confirm:
                // Guards bindData, which parses mMoney, and the pre-pay request, which sends id
                // and fene. A screen opened without these extras only shows the toast.
                if (TextUtils.isEmpty(mMoney) || TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(id) || TextUtils.isEmpty(fene)) {
                    Toast.makeText(ProductConfirmBettingActivity.this, "数据出错啦，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    //先做支付前校验
                    select(3);
                }
                break;
            case R.id.product_confirm_txt_protocol:
                //使用协议
                Intent intent1 = new Intent(this, WebActivity.class);
                // The agreement page opens in WebActivity, which receives its address through the
                // "url" extra.
                intent1.putExtra("url", "http://www.wealth-portal.example/index.php/text");
                startActivity(intent1);
                break;

            //自定义组件点击事件
            case R.id.tv_mili_one_dismiss:
                //关闭组件
                promptDialog.dismiss();
                break;
            // This case and the dismiss case above handle the prompt dialog's buttons. bindData
            // hands this activity to showDialog as listener, so their clicks land here, and
            // confirming opens the top-up screen before closing the dialog.
            case R.id.tv_mili_one_true:
                //关闭组件,进入充值页面
                startActivity(new Intent(this, RechargeActivity.class));
                promptDialog.dismiss();
                break;
        }
    }

    /**
     * 比较余额和投资金额，余额不足时提示充值，否则调起密码组件
     *
     * @param mYijifuUserInfoBean
     */
    private void bindData(YijifuUserInfoBean mYijifuUserInfoBean) {
        // Both strings must be numeric, or the parse throws NumberFormatException. Example: money
        // "1000.00" against balance "999.50" opens the top-up dialog, while equal amounts go on to
        // the password widget (both parse as double, so money "100.1" against balance "100.10" passes).
        if (Double.parseDouble(mMoney) > Double.parseDouble(mYijifuUserInfoBean.getBalance())) {
            //余额不足，自定义组件
            showDialog("您的余额不足，请充值", this);
        } else {
            select(2);
        }
    }


    /**
     * 连网请求
     *
     * @param action 接口标识
     */
    private void select(int action) {
        //易极付的Id
        String yijifuUserId = MyApplication.getInstance().getUserData().get("yijifuUserId");
        // The login id is checked before the payment account id, so a user missing both sees only
        // the login toast. Any action other than 1 to 3 sends nothing.
        userid = MyApplication.getInstance().getUserData().get("userid");
        if (!TextUtils.isEmpty(userid)) {
            if (!TextUtils.isEmpty(yijifuUserId)) {
                //连网请求数据
                if (action == 1) {
                    //商户的流水号
                    mType = 1;
                    // Balance query; mType 1 routes its reply to bindData.
                    mMyOkHttpClient.yijifuUserInfo("http://bornapi.yiji.com/gateway.html", SERVICE_ACCOUNT_QUERY, Times.getOutTradeNo(), yijifuUserId, handler);
                } else if (action == 2) {
                    //商户的流水号
                    mType = 2;
                    // Its reply body is not parsed here; the handler forwards it as HTML to the
                    // password screen.
                    mMyOkHttpClient.yijifuPassWordWidget("http://bornapi.yiji.com/gateway.html", SERVICE_CREATE_PAYTK, Times.getOutTradeNo(), "http://www.invest.com", yijifuUserId, "http://www.cancel.com", "1", handler);
                } else if (action == 3) {
                    mType = 3;
                    // The agreement box is only checked on this path, the entry point from the
                    // confirm button, so the later steps rely on it having passed here.
                    if (!productBuyConfirmCbox.isChecked()) {
                        Toast.makeText(ProductConfirmBettingActivity.this, "请同意协议", Toast.LENGTH_SHORT).show();
                    } else {
                        mMyOkHttpClient.payBefore("http://www.wealth-portal.example/index.php/news/pro_pay_before", userid, id, fene, handler);
                        // The indicator stays visible through the balance query and is hidden by
                        // that reply, by a refused pre-pay check or by a failed request.
                        showLoading();
                    }
                }
            } else {
                Toast.makeText(ProductConfirmBettingActivity.this, "请注册易极付", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ProductConfirmBettingActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
    //连网请求
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast to the response body string for both what values; what 2 marks a
            // failed request.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    if (mType == 1) {
                        //查询用户余额的接口返回
                        Log.e("yijifuUserInfoResult", result);
                        mYijifuUserInfoBean = gson.fromJson(result, YijifuUserInfoBean.class);
                        if (mYijifuUserInfoBean != null) {
                            // "T" marks a successful query; any other value shows the gateway's
                            // message and ends the chain.
                            if (mYijifuUserInfoBean.getSuccess().equals("T")) {
                                bindData(mYijifuUserInfoBean);
                            } else {
                                Toast.makeText(getApplication(), mYijifuUserInfoBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showWangluoToast();
                        }
                        // Runs after bindData, so when bindData chains into select(2) the
                        // indicator is cleared while that request is still pending.
                        hideLoading();
                    } else if (mType == 2) {
                        hideLoading();
                        //易极付密码组件接口请求回来
                        Log.e("passwordWidghtResult", result);
                        // The widget HTML travels with the purchase extras (money, tradeNo, fene,
                        // id) so the next screen can show it and complete the order.
                        Intent intent = new Intent(getApplication(), YijifuPwdWidgetActivity.class);
                        intent.putExtra("html", result);
                        intent.putExtra("money", mMoney);
                        intent.putExtra("tradeNo", mTradeNo);
                        intent.putExtra("fene", fene);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (mType == 3) {
                        Log.e("PayBeforeResult", result);
                        //投资，支付
                        Bean bean = gson.fromJson(result, ListBean.class);
                        if (bean!=null) {
                            // "0000" lets the purchase go on to the balance query, where select(1)
                            // switches mType to 1. Any other code ends the chain with the server's
                            // returnInfo text.
                            if (bean.getReturnNo().equals("0000")) {
                                select(1);
                            }else {
                                hideLoading();
                                Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();

                            }
                        }else {
                            hideLoading();
                        }
                    }
                    break;
                case 2:
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

}
