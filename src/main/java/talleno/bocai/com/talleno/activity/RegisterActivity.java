/*
 * Runs a phone-number registration screen that works in two round trips: request an SMS code for
 * the number, then submit number, code, hashed password and optional referrer. select validates
 * input and starts one of the two calls on MyOkHttpClient, recording which one in the type field.
 * Both replies arrive on the same Handler, which reads type to decide how to parse the JSON. A
 * successful code request starts a 60-second countdown that keeps the obtain button unclickable. A
 * successful registration returns the phone number to the caller as the activity result.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.RegisterBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;
import talleno.bocai.com.talleno.utils.Times;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    /**
     * These values must match the msg.what that MyOkHttpClient posts to handler; any other what
     * value is ignored by the switch.
     */
    private static final int RESPONSE_SUCCEED = 1;
    private static final int RESPONSE_FAILED = 2;

    /**
     * Result code sent back with the "tel" extra, so the calling screen can fill in the newly
     * registered number.
     */
    private static final int RESULT_CODE = 2;
    @Bind(R.id.register_etext_phone_num)
    EditText registerEtextPhoneNum;
    @Bind(R.id.register_etext_note_code)
    EditText registerEtextNoteCode;
    @Bind(R.id.register_btn_obtain)
    Button registerBtnObtain;
    @Bind(R.id.register_etext_input_psd)
    EditText registerEtextInputPsd;
    @Bind(R.id.register_etext_confirm_psd)
    EditText registerEtextConfirmPsd;
    @Bind(R.id.register_etext_referrer_phone)
    EditText registerEtextReferrerPhone;
    @Bind(R.id.register_btn_commit)
    Button registerBtnCommit;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.cb_regist)
    CheckBox cbRegist;
    @Bind(R.id.llayout)
    LinearLayout llayout;

    /**
     * Records which request is in flight, 1 for the code and 2 for registration, because both
     * share one Handler and their replies are told apart only by this value.
     */
    private int type;
    private MyOkHttpClient myOkHttpClient;

    /**
     * Holds the parsed reply of the last code request; commit in select is refused while it is
     * still null.
     */
    private Bean bean;
    private RegisterBean registerBean;

    @Override
    protected int contentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void setData() {
        // Binding must come first, since every following line dereferences a bound view.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_register);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        myOkHttpClient = new MyOkHttpClient(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        registerBtnObtain.setOnClickListener(this);
        registerBtnCommit.setOnClickListener(this);
        registerEtextPhoneNum.addTextChangedListener(this);
        registerEtextNoteCode.addTextChangedListener(this);
        llayout.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both the phone and code fields, so focus is what tells which field
        // changed. An 11-character number jumps to the code field, and a 6-character code jumps to
        // the password field.
        if (registerEtextPhoneNum.isFocused()) {
            if (s != null && s.length() == 11) {
                registerEtextNoteCode.setFocusable(true);
                registerEtextNoteCode.setFocusableInTouchMode(true);
                registerEtextNoteCode.requestFocus();
            }
        } else if (registerEtextNoteCode.isFocused()) {
            if (s != null && s.length() == 6) {
                registerEtextInputPsd.setFocusable(true);
                registerEtextInputPsd.setFocusableInTouchMode(true);
                registerEtextInputPsd.requestFocus();
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_obtain:
                select(1);
                break;
            case R.id.register_btn_commit:
                select(2);
                break;
            case R.id.llayout:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://www.app-host.example/index.php/text");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * which is 1 for the obtain button and 2 for commit; any other value does nothing. Checks run
     * in order and stop at the first failure, each showing its own toast.
     */
    public void select(int which) {
        if (which == 1) {
            // 验证手机号码
            if (!Times.isMobileNO(registerEtextPhoneNum.getText().toString())) {
                Toast.makeText(this, "手机号错误", Toast.LENGTH_SHORT).show();
            } else {
                //获取验证码
                type = 1;
                // The handler is passed so the reply comes back as a Message on the UI thread;
                // showLoading is paired with hideLoading in each reply branch.
                myOkHttpClient.verificationCode("http://www.app-host.example/index.php/userinfo/createcode", registerEtextPhoneNum.getText().toString(), "0", handler);
                showLoading();
            }
        } else if (which == 2) {
            // 验证手机号码
            if (!Times.isMobileNO(registerEtextPhoneNum.getText().toString())) {
                Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_SHORT).show();
            } else if ("".equals(registerEtextNoteCode.getText().toString())) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            }  else if (registerEtextNoteCode.getText().length() != 6 || bean == null) { // 验证码由服务器在注册时核对
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            } else if (registerEtextInputPsd.getText().toString().length() < 6) {
                Toast.makeText(this, "密码至少6位", Toast.LENGTH_SHORT).show();
            } else if (!registerEtextInputPsd.getText().toString().equals(registerEtextConfirmPsd.getText().toString())) {
                Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            } else if (!cbRegist.isChecked()) {
                Toast.makeText(this, "请同意该协议", Toast.LENGTH_SHORT).show();
            } else {
                // 注册
                type = 2;
                Log.e("haoyou",registerEtextReferrerPhone.getText().toString());
                // Only the md5 result of the password is sent, never the plain text; the confirm
                // field only needs to match the entry.
                String pwdMD = MyUtils.md5(registerEtextInputPsd.getText().toString());
                myOkHttpClient.register("https://www.app-host.example/index.php/userinfo/userRegist", registerEtextPhoneNum.getText().toString(), registerEtextNoteCode.getText().toString(), pwdMD, registerEtextReferrerPhone.getText().toString(), handler);
                showLoading();
            }
        }
    }

    /**
     * msg.obj is expected to be the response body as a String; the cast fails for any other object
     * type.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            gson = new Gson();
            switch (msg.what) {
                case RESPONSE_SUCCEED:
                    // For a code request, any parsed reply is kept in bean, even when its returnNo
                    // is not "0000". Only a "0000" reply starts the timer and locks the button.
                    if (type == 1) {
                        bean = gson.fromJson(result, Bean.class);
                        if (bean != null) {
                            if ("0000".equals(bean.getReturnNo())) {
                                showChenggongToast("已发送");
                                timer.start();
                                registerBtnObtain.setClickable(false);
                            } else {
                                Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplication(), "验证码获取失败，请60s后重试", Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    } else if (type == 2) {
                        Log.e("regiterResult", result);
                        // This local bean shadows the field, so a registration reply never
                        // replaces the stored code reply.
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean == null) {
                            showWangluoToast();
                        } else if ("0000".equals(bean.getReturnNo())) {
                            // The content payload is decoded by BocResponse when secure is "1",
                            // otherwise parsed as plain JSON into RegisterBean.
                            if ("1".equals(bean.getSecure())) {
                                registerBean = BocResponse.getInstance().getContent(bean.getContent(), RegisterBean.class);
                            } else {
                                registerBean = gson.fromJson(bean.getContent(), RegisterBean.class);
                            }
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("tel", registerEtextPhoneNum.getText().toString());
                            // The result is set before onBackPressed so it is in place when the
                            // activity closes.
                            setResult(RESULT_CODE, intent);
                            onBackPressed();
                            showChenggongToast("注册成功");
                        } else {
                            // On a rejected registration every input, including the phone number,
                            // is cleared before the server's message is shown.
                            cleanData();
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    }
                    break;
                // A failed request also stops any running countdown and re-enables the obtain
                // button, so the user can request a code again at once.
                case RESPONSE_FAILED:
                    hideLoading();
                    timer.cancel();
                    registerBtnObtain.setClickable(true);
                    showWangluoToast();
                    break;
            }
        }
    };

    /**
     * Counts 60 seconds in 1-second steps. For example, a tick at 59400 ms left shows 59400 / 1000
     * = 59 in the button text.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            // The views are null-checked because the timer can still fire after unbind has cleared
            // them.
            if (registerBtnObtain != null) {
                registerBtnObtain.setText(millisUntilFinished / 1000 + "（s）");
            }
        }

        public void onFinish() {
            if (registerBtnObtain != null) {
                registerBtnObtain.setClickable(true);
                registerBtnObtain.setText("再次获取");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks after the screen is gone.
        timer.cancel(); // 离开时停掉倒计时
    }
    private Gson gson;

    /**
     * Resets the five text inputs to empty; the checkbox and the stored code reply are left as
     * they are.
     */
    private void cleanData() {
        registerEtextPhoneNum.setText("");
        registerEtextNoteCode.setText("");
        registerEtextInputPsd.setText("");
        registerEtextConfirmPsd.setText("");
        registerEtextReferrerPhone.setText("");
    }

}
