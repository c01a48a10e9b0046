/*
 * Registers the logged-in user with the yijifu gateway through two chained requests, then closes
 * on success. A tap on the button checks the form and sends the registration call with mType set
 * to 1. One shared handler routes each reply by mType. On a "T" success it stores the returned
 * user id, sets mType to 2 and posts that id, the form values and the bank details read at
 * start-up to a second endpoint. A failure at either step hides the loading indicator and shows a
 * toast, and the screen stays open.
 */
package talleno.bocai.com.talleno.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import talleno.bocai.com.talleno.bean.YijifuRegisterBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

public class YijifuRegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;

    @Bind(R.id.register_etext_username)
    EditText registerEtextUsername;
    @Bind(R.id.register_etext_realname)
    EditText registerEtextRealname;
    @Bind(R.id.register_etext_phone)
    EditText registerEtextPhone;
    @Bind(R.id.register_etext_email)
    EditText registerEtextEmail;
    @Bind(R.id.register_etext_idcard)
    EditText registerEtextIdcard;
    @Bind(R.id.register_btn_regiter)
    Button registerBtnReister;

    /**
     * These are form values copied by onClick. saveYijifuInfo later sends realName, phone and
     * idCard from these copies. tradeNo, bankName and bankNo come from getYijifuBankInfo instead.
     */
    private String userName, realName, phone, email, idCard, tradeNo, bankName, bankNo;
    private MyOkHttpClient mMyOkHttpClient;
    private static final String USERTYPE = "P";
    private static final String SERVICE = "yzzUserSpecialRegister";
    private YijifuRegisterBean mYijifuRegisterBean;
    private MyApplication myApp;
    /**
     * Set to 1 before the registration call and to 2 before the save call. The handler reads it to
     * choose how to parse a reply, so it must be set before the request is sent.
     */
    private int mType;//标识访问的是哪一个网络请求


    @Override
    protected int contentView() {
        return R.layout.activity_yijifu_register;
    }

    /**
     * Order matters here. The bank details are loaded before any save can happen. The click
     * listener is attached last, after the HTTP client exists, so a tap cannot reach a null
     * client.
     */
    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_yijifu_register);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        getYijifuBankInfo();
        mMyOkHttpClient = new MyOkHttpClient(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        registerBtnReister.setOnClickListener(this);
    }

    //保存易极付信息
    private void saveYijifuInfo(YijifuRegisterBean mYijifuRegisterBean) {
        // Called only from the handler after a "T" registration reply. The returned id is put into
        // the application under "yijifuUserId", the key name the user-info screen reads. The user
        // name is read again from the field, not taken from the copy made at the click.
        if (mYijifuRegisterBean != null) {
            String yijifuUserId = mYijifuRegisterBean.getUserId();
            String yijifuUserName = registerEtextUsername.getText().toString();
            MyApplication.getInstance().put("yijifuUserId", yijifuUserId);
            // Switching to 2 before the call makes the handler treat the next reply as the save
            // result and parse it as Bean.
            mType = 2;
            mMyOkHttpClient.yijifuInfo
                    ("https://www.p2p-lender.example/index.php/userinfo/yjfedit",
                            ((MyApplication) getApplication()).getUserData().get("userid"),
                            yijifuUserId, realName, null, idCard, null, null, null, null, null, phone, bankName, bankNo, null, null, null, tradeNo, yijifuUserName, handler);
        }
    }

    //获取网络的数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // When what is 1, obj carries the reply body as a String. A what of 2 is handled as a
            // network failure, and any other value is ignored.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    if (mType == 1) {
                        Log.e("yijifuRegisterResult", result);
                        mYijifuRegisterBean = gson.fromJson(result, YijifuRegisterBean.class);
                        if (mYijifuRegisterBean != null) {
                            // Only a success flag of "T" moves on to the save call. The loading
                            // indicator stays up across both calls and is hidden in the mType 2
                            // branch.
                            if (mYijifuRegisterBean.getSuccess().equals("T")) {
                                saveYijifuInfo(mYijifuRegisterBean);
                            } else {
                                hideLoading();
                                Toast.makeText(getApplication(), mYijifuRegisterBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null parse result, which Gson returns for an empty body, is
                            // treated as a network error.
                            hideLoading();
                            showWangluoToast();
                        }
                    } else if (mType == 2) {
                        Bean bean = gson.fromJson(result, Bean.class);
                        // The screen closes only on "0000". On any other code it stays open with
                        // the server's message; an empty reply shows the network toast.
                        if (bean == null) {
                            showWangluoToast();
                        } else if (bean.getReturnNo().equals("0000")) {
                            showChenggongToast("注册成功");
                            YijifuRegisterActivity.this.onBackPressed();
                        } else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    }
                    break;
                case 2:
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

    /**
     * Reads the trade number, bank name and bank number from the logged-in user data and passes
     * them to the save call unchanged.
     */
    public void getYijifuBankInfo() {
        myApp = (MyApplication) getApplication();
        tradeNo = myApp.getUserData().get("tradeNo");
        bankName = myApp.getUserData().get("bankName");
        bankNo = myApp.getUserData().get("bankNo");
    }

    @Override
    public void onClick(View v) {
        // The form values are copied on each tap, so the handler's later save step uses what was
        // submitted.
        userName = registerEtextUsername.getText().toString();
        realName = registerEtextRealname.getText().toString();
        phone = registerEtextPhone.getText().toString();
        email = registerEtextEmail.getText().toString();
        idCard = registerEtextIdcard.getText().toString();

        // Without a stored "userid", only a toast is shown and no request is sent.
        if (MyApplication.getInstance().getUserData().get("userid") != null) {
            //验证信息输入.等于空的时候
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard)) {
                //先验证手机号码
                if (!Times.isMobileNO(phone)) {
                    Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(email) && !Times.isEmail(email)) {
                    Toast.makeText(this, "请正确输入邮箱", Toast.LENGTH_SHORT).show();
                } else {
                    // Email is optional. An empty email skips its check and is still sent, as an
                    // empty string. mType is set before the request so the reply is parsed as a
                    // registration result.
                    mType = 1;
                    mMyOkHttpClient.yijifuRegister
                            ("https://bornapi.yiji.com/gateway.html", SERVICE, Times.getOutTradeNo(), userName, USERTYPE, realName, phone, email, idCard, "0", handler);
                    showLoading();
                }
            } else {
                Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();

        }
    }
}
