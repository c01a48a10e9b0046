/*
 * Login screen that fills in saved credentials, checks that both fields are filled, and sends the
 * phone number with an MD5 of the password through MyOkHttpClient. The reply comes back on the
 * handler as a JSON string in a Message, with what set to RESPONSE_SUCCEED or RESPONSE_FAILED.
 * setData must run first, because it injects the views and creates the client that login uses. On
 * success the content becomes a LoginBean, the remember-password choice and account data are
 * written to MyApplication, any open HomeActivity is finished and a new one is started. Failed or
 * unreadable replies make the login button clickable again.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.LoginBean;
import talleno.bocai.com.talleno.bean.WelcomeBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;

/**
 * 登录注册
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    @ViewInject(R.id.login_etext_phone)
    EditText mEtextPhone;//用户名
    @ViewInject(R.id.login_etext_pwd)
    EditText mEtextPwd;//密码
    @ViewInject(R.id.login_btn_register)
    Button mBtnRegister;//注册
    @ViewInject(R.id.login_btn_login)
    Button mBtnLogin;//登录
    @ViewInject(R.id.login_txt_later)
    TextView mTxtLater;//稍等
    @ViewInject(R.id.login_txt_find)
    TextView mTxtFindPsd;//忘记密码
    @ViewInject(R.id.login_remember_cbox)
    CheckBox loginRememberCbox;//保存密码多选框
    @ViewInject(R.id.login_etext_pwd_clean)
    ImageView loginEtextPwdClean;//清空密码
    @ViewInject(R.id.login_etext_phone_clean)
    ImageView loginEtextPhoneClean;//清空手机号

    /**
     * Horizontal shake played on the login button when input is empty or the server rejects the
     * login.
     */
    private Animation mShakeAnim;
    private WelcomeBean mWelcomeBean;

    /**
     * Created in setData; login calls it, so login must not run before setData.
     */
    private MyOkHttpClient myOkHttpClient;
    private LoginBean loginBean;
    /**
     * User id stored before this login; the handler compares it with the returned id to detect an
     * account switch.
     */
    private String userId;
    private static final int RESPONSE_SUCCEED = 1;//成功
    private static final int RESPONSE_FAILED  = 2;//失败

    /**
     * Request code for RegisterActivity; onActivityResult only takes the phone number back when it
     * also sees RESULT_CODE.
     */
    private static final int REQUEST_CODE = 1;
    private static final int RESULT_CODE  = 2;

    @Override
    protected int contentView() {
        return R.layout.activity_login_main;
    }

    @Override
    protected void setData() {
        // Must come first: the @ViewInject fields stay null until this call, and every later step
        // touches them.
        ViewUtils.inject(this);
        myOkHttpClient = new MyOkHttpClient(this);
        mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        // Fills the fields before exchangeAccount adds its TextWatcher, so these setText calls do
        // not move focus or clear the password.
        takeLoginData();
        initEvent();
        initEditText();
        exchangeAccount();//切换账号时的输入框事件
    }

    /**
     * Moves the cursor to the end of the prefilled phone number, so it must run after
     * takeLoginData.
     */
    private void initEditText() {
        Editable etable = mEtextPhone.getText();
        Selection.setSelection(etable, etable.length());
    }

    @Override
    protected void initEvent() {
        mBtnRegister.setOnClickListener(this);
        mTxtFindPsd.setOnClickListener(this);
        mTxtLater.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);

        mEtextPhone.setOnFocusChangeListener(this);
        mEtextPwd.setOnFocusChangeListener(this);

        loginEtextPhoneClean.setOnClickListener(this);
        loginEtextPwdClean.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each clear icon empties its own field and hides itself until that
        // field gains focus again.
        switch (v.getId()) {
            case R.id.login_etext_phone_clean:
                mEtextPhone.setText("");
                loginEtextPhoneClean.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_etext_pwd_clean:
                mEtextPwd.setText("");
                loginEtextPwdClean.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_btn_login:
                login();

                break;
            case R.id.login_btn_register://注册
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.login_txt_later:
                // The later link just leaves the screen without logging in.
                onBackPressed();
                break;
            case R.id.login_txt_find://忘记密码
                Intent intent1 = new Intent(LoginActivity.this, FingPsdActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void login() {
        // Any empty field stops the request here; only the shake and toast show the error.
        if (mEtextPhone.getText() == null || mEtextPhone.getText().toString().equals("") || mEtextPwd.getText() == null || mEtextPwd.getText().toString().equals("")) {

            Toast.makeText(LoginActivity.this, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
            mBtnLogin.startAnimation(mShakeAnim);
        } else {
            // The password is sent only as its MD5 string, and the handler receives the result.
            myOkHttpClient.login("https://www.api-server.example/index.php/userinfo/userLogin",
                                 mEtextPhone.getText().toString(), MyUtils.md5(mEtextPwd.getText().toString()), handler);
            // The button stays unclickable until a reply or an exception puts it back, which
            // blocks a second request while one is pending.
            mBtnLogin.setClickable(false);
            mBtnLogin.setText("登录中");
            showLoading();
        }

    }


    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            try {
                // Cases match RESPONSE_SUCCEED and RESPONSE_FAILED; msg.obj is cast to String
                // before either is checked.
                switch (msg.what) {
                    case RESPONSE_SUCCEED:
                        Log.e("loginresult", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        // Only the code "0000" counts as success; any other code shows the
                        // server's returnInfo.
                        if (bean.getReturnNo().equals("0000")) {
                            // When secure is "1" the content goes through BocResponse to become a
                            // LoginBean; otherwise it is plain JSON for Gson.
                            if (bean.getSecure().equals("1")) {
                                loginBean = BocResponse.getInstance().getContent(bean.getContent(), LoginBean
                                                                                         .class);
                                Log.e("Content", BocResponse.showJson());
                            } else {
                                loginBean = gson.fromJson(bean.getContent(), LoginBean.class);
                            }
                            rememberPwd();
                            // saveLoginData runs only for a different user: if the stored id was
                            // "42" and the reply says "57", the new id and phone are saved and the
                            // lock pattern is cleared; logging in again as "42" keeps both.
                            if (!loginBean.getData().getId().equals(userId)) {
                                saveLoginData(loginBean);
                            }
                            //登录成功才关闭已打开的主页
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.finish();
                            }
                            // Finishes this screen before starting HomeActivity, so Back from the
                            // new home does not return to the login form.
                            LoginActivity.this.finish();
                            openHome();
                        } else {
                            mBtnLogin.setText("登          录");
                            mBtnLogin.setClickable(true);
                            mBtnLogin.startAnimation(mShakeAnim);
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();

                        }
                        hideLoading();
                        break;
                    case RESPONSE_FAILED:
                        hideLoading();
                        showWangluoToast();
                        mBtnLogin.setText("登          录");
                        mBtnLogin.setClickable(true);
                        break;
                }
            } catch (Exception e) {
                mBtnLogin.setText("登          录");
                mBtnLogin.setClickable(true);
                e.printStackTrace();
            }
        }
    };

    /***************************记住密码*****************************/
    private void rememberPwd() {
        // Checked: the typed password and true are stored. Unchecked: the stored password becomes
        // "" and the flag false, so the next takeLoginData fills an empty password field.
        if (loginRememberCbox.isChecked()) {
            MyApplication.getInstance().put("pwd", mEtextPwd.getText().toString()).put("isRememberPwd", true);
        } else {
            MyApplication.getInstance().put("pwd", "").put("isRememberPwd", false);
        }

    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);

    }

    private void saveLoginData(LoginBean loginBean) {
        // Saves the returned id and typed phone and sets bl to false; the chained puts run on the
        // same MyApplication instance.
        MyApplication.getInstance().put("userid", loginBean.getData().getId()).put("tel", mEtextPhone.getText()
                                                                                           .toString()).put("bl", false);

        MyApplication.getInstance().getLockPatternUtils().clearLock();
    }

    private void takeLoginData() {
        String tel = MyApplication.getInstance().getUserData().get("tel");
        String pwd = MyApplication.getInstance().getUserData().get("pwd");
        userId = MyApplication.getInstance().getUserData().get("userid");
        // The box state comes from isRememberPwd and is false when nothing is stored.
        loginRememberCbox.setChecked((Boolean) MyApplication.getInstance().get("isRememberPwd", false));
        // Both values must be non-null; a password blanked to "" still passes, so the phone is
        // filled and the password field left empty.
        if (tel != null && pwd != null) {
            mEtextPhone.setText(tel);
            mEtextPwd.setText(pwd);
        }


    }

    /**
     * 手机号输满11位时焦点移到密码框，手机号清空时清空密码
     */
    private void exchangeAccount() {
        mEtextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the 11th character moves focus to the password field. Deleting the whole
                // phone number clears the password, so a password saved for one account is not
                // left in place for another.
                if (s != null && s.length() == 11) {
                    mEtextPwd.setFocusable(true);
                    mEtextPwd.setFocusableInTouchMode(true);
                    mEtextPwd.requestFocus();
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        mEtextPwd.setText("");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RegisterActivity result with RESULT_CODE 2 is used; the returned phone replaces
        // the old one and the password is cleared. An 11-character number also sets off the
        // watcher and moves focus to the password field.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            String tel = data.getStringExtra("tel");
            if (tel != null) {
                mEtextPhone.setText(tel);
                mEtextPwd.setText("");
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each clear icon shows only while its own field has focus.
        switch (v.getId()) {
            case R.id.login_etext_phone:
                if (hasFocus) {
                    loginEtextPhoneClean.setVisibility(View.VISIBLE);
                } else {
                    loginEtextPhoneClean.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.login_etext_pwd:
                if (hasFocus) {
                    loginEtextPwdClean.setVisibility(View.VISIBLE);
                } else {
                    loginEtextPwdClean.setVisibility(View.INVISIBLE); }
                break;
        }
    }
}
