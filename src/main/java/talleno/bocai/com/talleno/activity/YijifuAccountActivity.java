/*
 * Serves as the menu for the payment account screens: buttons either open their own activity or,
 * for password recovery and change, show a popup with a pay choice and a login choice. The choice
 * sets passwordType, and the choice's label decides whether initFindData or initExchangeData
 * builds the post data, which YijifuWebActivity receives as the postData extra. yijifuUserId is
 * shared state refreshed at the start of every click, and both builders stop with a toast while it
 * is empty.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

/**
 * <p/>
 * (易极付相关页面中转页)
 */
public class YijifuAccountActivity extends BaseActivity implements View.OnClickListener {
    private static final String SOURCE = "APP";
    private static final String SERVICE_MODIFY_PASSWORD = "yzzModifyPassword";
    private static final String SERVICE_FORGET_PASSWORD = "yzzAppForgetPassword";
    @Bind(R.id.account_button2)
    Button accountButton2;
    @Bind(R.id.account_button3)
    Button accountButton3;
    @Bind(R.id.account_button4)
    Button accountButton4;
    @Bind(R.id.account_button5)
    Button accountButton5;
    @Bind(R.id.account_button6)
    Button accountButton6;
    @Bind(R.id.account_button7)
    Button accountButton7;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    /**
     * Popup labels: buttons 4 and 5 set both before getPopupWindow, and the popup cases later
     * compare against the same literals.
     */
    private String loginStr;
    private String payStr;
    private String yijifuUserId;
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * payPwd or loginPwd, set by the popup case before either builder reads it.
     */
    private String passwordType;

    @Override
    protected int contentView() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_yijifu_account);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(YijifuAccountActivity.this);
        // Read here and again on every click, so that the flows see an account registered since.
        yijifuUserId = MyApplication.getInstance().getUserData().get("yijifuUserId");
        initEvent();
    }

    @Override
    protected void initEvent() {
        accountButton2.setOnClickListener(this);
        accountButton3.setOnClickListener(this);
        accountButton4.setOnClickListener(this);
        accountButton5.setOnClickListener(this);
        accountButton6.setOnClickListener(this);
        accountButton7.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        yijifuUserId = MyApplication.getInstance().getUserData().get("yijifuUserId");
        switch (v.getId()) {
            case R.id.account_button2://易极付注册
                // Registration opens only while no yijifuUserId is stored; once one exists, a
                // toast is shown instead.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("yijifuUserId"))) {
                    startActivity(new Intent(this, YijifuRegisterActivity.class));
                } else {
                    Toast.makeText(this, "您已注册易极付", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.account_button3://易极付用户信息
                startActivity(new Intent(this, YijifuUserInfoActivity.class));
                break;
            case R.id.account_button7://易极付实名信息
                startActivity(new Intent(this, YijifuRealNameInfoActivity.class));
                break;
            case R.id.account_button4://找回密码
                // Recovery and change share one popup; only the label text differs, and it later
                // selects the builder.
                payStr = "找回支付密码";
                loginStr = "找回登录密码";
                getPopupWindow(this, loginStr, payStr);
                break;
            case R.id.account_button5://修改密码
                payStr = "修改支付密码";
                loginStr = "修改登录密码";
                getPopupWindow(this, loginStr, payStr);
                break;
            case R.id.account_button6:

                startActivity(new Intent(this, YijifuExchEmailActivity.class));
                break;
            case R.id.popupwindow_pay:
                passwordType = "payPwd";
                // A label matching neither literal does nothing but close the popup, so these
                // strings must stay the same as those set for buttons 4 and 5.
                if (txtPayPwd.getText().equals("找回支付密码")) {
                    initFindData();
                } else if (txtPayPwd.getText().equals("修改支付密码")) {
                    initExchangeData();
                }
                // The popup closes after the builder runs, whichever choice was made; cancel only
                // closes it.
                closePopupWindow();
                break;
            case R.id.popupwindow_login:
                passwordType = "loginPwd";
                if (txtLoginPwd.getText().equals("找回登录密码")) {
                    initFindData();
                } else if (txtLoginPwd.getText().equals("修改登录密码")) {
                    initExchangeData();
                }
                closePopupWindow();
                break;
            case R.id.popupwindow_cancel:
                closePopupWindow();
                break;
        }
    }

    private void initExchangeData() {
        // Uses the id refreshed at the start of onClick; a null or empty id means no account, and
        // the method stops with a toast.
        if (yijifuUserId == null || yijifuUserId.equals("")) {
            Toast.makeText(this, "请先注册易极付", Toast.LENGTH_SHORT).show();
        } else {
            // Each request gets a fresh order number from Times.getOutTradeNo(); the returned
            // string is not sent here but handed to YijifuWebActivity.
            String postData = mMyOkHttpClient.yijifuExhangePassword("https://bornapi.yiji.com/gateway.html", SERVICE_MODIFY_PASSWORD, Times.getOutTradeNo(), yijifuUserId, passwordType, SOURCE, "http://www.exchpwd.com", "YIJIFU_KEY_PLACEHOLDER");
            Intent intent = new Intent(YijifuAccountActivity.this, YijifuWebActivity.class);
            intent.putExtra("postData", postData);
            startActivity(intent);
        }
    }

    private void initFindData() {
        if (yijifuUserId == null || yijifuUserId.equals("")) {
            Toast.makeText(this, "请先注册易极付", Toast.LENGTH_SHORT).show();
        } else {
            // Same flow as initExchangeData, but with the forget-password service and its own
            // return address argument.
            String postData = mMyOkHttpClient.yijifuFindPassword("https://bornapi.yiji.com/gateway.html", SERVICE_FORGET_PASSWORD, Times.getOutTradeNo(), yijifuUserId, passwordType, "http://www.findpwd.com", SOURCE, "YIJIFU_KEY_PLACEHOLDER");
            Intent intent = new Intent(this, YijifuWebActivity.class);
            intent.putExtra("postData", postData);
            startActivity(intent);
        }
    }
}
