/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for an SMS code, then
 * enters the code and a new password twice and submits. select validates the input and starts one
 * of two requests through MyOkHttpClient, recording in type which one is in flight. Both replies
 * come back to the shared handler, which reads type to decide how to interpret the JSON. A
 * successful code request starts a 60-second countdown that keeps the obtain button unclickable,
 * and a failed request cancels it. Text watchers move focus forward once a field reaches its
 * expected length.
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

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;
import talleno.bocai.com.talleno.utils.Times;

public class FingPsdActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    /**
     * These are the what codes the handler tells apart: 1 carries the reply body as a String in
     * obj, and 2 marks a failed request.
     */
    private static final int RESPONSE_SUCCEED = 1;
    private static final int RESPONSE_FAILED = 2;

    private MyOkHttpClient myOkHttpClient;

    @Bind(R.id.register_etext_phone_num)
    EditText findPsdEtextPhoneNum;
    @Bind(R.id.register_etext_note_code)
    EditText findPsdEtextNoteCode;
    @Bind(R.id.register_btn_obtain)
    Button findPsdBtnObtain;
    @Bind(R.id.register_etext_input_psd)
    EditText findPsdEtextInputPsd;
    @Bind(R.id.register_etext_confirm_psd)
    EditText findPsdEtextConfirmPsd;
    @Bind(R.id.register_btn_commit)
    Button findPwdBtnCommit;
    @Bind(R.id.cb_regist)
    CheckBox cbRegist;
    @Bind(R.id.llayout)
    LinearLayout llayout;

    /**
     * Tells which request the next RESPONSE_SUCCEED reply answers: 1 for the code request, 2 for
     * the password reset. select sets it just before each request.
     */
    private int type;
    /**
     * Holds the last parsed reply to a code request, whether it succeeded or not. select refuses
     * to submit while this is still null.
     */
    private Bean bean;

    /**
     * Created during construction on the main thread, so replies are handled on the UI thread,
     * where the toasts and view changes below are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is cast to String before the switch, so both message kinds must carry a String
            // or null in obj.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case RESPONSE_SUCCEED:
                    Log.e("forgetPwd", result);
                    if (type == 1) {
                        // The reply is stored in the field rather than a local, and that is what
                        // later lets select(2) pass its bean check.
                        bean = gson.fromJson(result, Bean.class);
                        if (bean != null) {
                            if ("0000".equals(bean.getReturnNo())) {
                                showChenggongToast("已发送");
                                // The countdown runs on the timer below. Clickability comes back
                                // in its onFinish or after a failed response.
                                timer.start();
                                findPsdBtnObtain.setClickable(false);
                            } else {
                                Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplication(), "验证码获取失败，请60s后重试", Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    } else if (type == 2) {
                        // This local shadows the field, so a reset reply never overwrites the
                        // stored code reply.
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean == null) {
                            showWangluoToast();
                        } else if ("0000".equals(bean.getReturnNo())) {
                            showChenggongToast("找回密码成功");
                            onBackPressed();
                        } else {
                            // A rejected reset clears all four inputs, so the user must re-enter
                            // the phone number, the code and both passwords.
                            cleanData();
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    }
                    break;
                // Any failed request, for a code or for a reset, stops the countdown and lets the
                // user ask for a new code again.
                case RESPONSE_FAILED:
                    hideLoading();
                    timer.cancel();
                    findPsdBtnObtain.setClickable(true);
                    showWangluoToast();
                    break;
            }
        }
    };


    @Override
    protected int contentView() {
        return R.layout.activity_find_psd;
    }

    @Override
    protected void setData() {

        // Must run before the title and listener setup below, which read the bound fields.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_findpwd);
        titleRightName.setVisibility(View.GONE);
        myOkHttpClient = new MyOkHttpClient(this);
        back(llTitleLeftBack);
        initEvent();
    }



    @Override
    protected void initEvent() {
        findPsdBtnObtain.setOnClickListener(this);
        findPwdBtnCommit.setOnClickListener(this);
        // Both fields share this activity as their watcher, and afterTextChanged uses focus to
        // tell which one changed.
        findPsdEtextPhoneNum.addTextChangedListener(this);
        findPsdEtextNoteCode.addTextChangedListener(this);
        llayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_obtain:    //获取验证码
                select(1);
                break;
            case R.id.register_btn_commit:    //立即找回
                select(2);
                break;
            case R.id.llayout:   //服务协议
                Intent intent = new Intent(FingPsdActivity.this, WebActivity.class);
                intent.putExtra("url", "http://www.server.example/index.php/text");
                startActivity(intent);
                break;
        }
    }

    //清空初始态
    private void cleanData() {
        findPsdEtextPhoneNum.setText("");
        findPsdEtextNoteCode.setText("");
        findPsdEtextInputPsd.setText("");
        findPsdEtextConfirmPsd.setText("");
    }

    /**
     * 1：发送验证码；2：校验输入并找回密码
     */
    public void select(int which) {
        // Checks run in order and stop at the first failure with a toast. For which == 2, a
        // five-digit code fails the length test, and so does any code entered before a code reply
        // was ever parsed. A value of which other than 1 or 2 does nothing.
        if (which == 1) {
            if (!Times.isMobileNO(findPsdEtextPhoneNum.getText().toString())) {
                Toast.makeText(FingPsdActivity.this, "手机号错误", Toast.LENGTH_SHORT).show();
            } else {
                // type is set before the call so the reply, which arrives later on the handler, is
                // read as a code response. Only the phone format is checked locally.
                type = 1;
                myOkHttpClient.verificationCode("http://www.server.example/index.php/userinfo/createcode", findPsdEtextPhoneNum.getText().toString(), "1", handler);
            }
        } else if (which == 2) {
            if (!Times.isMobileNO(findPsdEtextPhoneNum.getText().toString())) {
                Toast.makeText(FingPsdActivity.this, "请正确输入手机号", Toast.LENGTH_SHORT).show();
            } else if ("".equals(findPsdEtextNoteCode.getText().toString())) {
                Toast.makeText(FingPsdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else if (findPsdEtextNoteCode.getText().length() != 6 || bean == null) { // 验证码由服务器在找回时核对
                Toast.makeText(FingPsdActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
            } else if (findPsdEtextInputPsd.getText().toString().length() < 6) {
                Toast.makeText(FingPsdActivity.this, "密码至少6位", Toast.LENGTH_SHORT).show();
            } else if (!findPsdEtextInputPsd.getText().toString().equals(findPsdEtextConfirmPsd.getText().toString())) {
                Toast.makeText(FingPsdActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            } else if (!cbRegist.isChecked()) {
                Toast.makeText(FingPsdActivity.this, "请同意该协议", Toast.LENGTH_SHORT).show();
            } else {
                type = 2;
                // forgetPwd receives MyUtils.md5 of the confirm field, which equals the input
                // field by this point. Its fifth argument is passed as null.
                String pwdMD = MyUtils.md5(findPsdEtextConfirmPsd.getText().toString());
                //找回密码
                myOkHttpClient.forgetPwd("https://www.server.example/index.php/userinfo/userforgetpwd", findPsdEtextPhoneNum.getText().toString(), findPsdEtextNoteCode.getText().toString(), pwdMD, null, handler);
            }
        }
    }

    //倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Counts 60 s in 1 s steps. With 42500 ms left, the button reads 42（s）, because integer
        // division drops the remainder.
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check skips updates once the binder's unbind has cleared the field.
            if (findPsdBtnObtain != null) {
                findPsdBtnObtain.setText(millisUntilFinished / 1000 + "（s）");
            }
        }

        @Override
        public void onFinish() {
            if (findPsdBtnObtain != null) {
                // Only the end of the countdown or a failed request makes the button clickable
                // again.
                findPsdBtnObtain.setClickable(true);
                findPsdBtnObtain.setText("再次获取");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a running countdown would keep calling onTick after the screen is gone.
        timer.cancel(); // 离开时停掉倒计时
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An 11-character phone number moves focus to the code field, and a 6-character code moves
        // it to the new-password field. Any other length leaves focus where it is.
        if (findPsdEtextPhoneNum.isFocused()) {
            if (s != null && s.length() == 11) {
                findPsdEtextNoteCode.setFocusable(true);
                findPsdEtextNoteCode.setFocusableInTouchMode(true);
                findPsdEtextNoteCode.requestFocus();
            }
        } else if (findPsdEtextNoteCode.isFocused()) {
            if (s != null && s.length() == 6) {
                findPsdEtextInputPsd.setFocusable(true);
                findPsdEtextInputPsd.setFocusableInTouchMode(true);
                findPsdEtextInputPsd.requestFocus();
            }
        }
    }

}
