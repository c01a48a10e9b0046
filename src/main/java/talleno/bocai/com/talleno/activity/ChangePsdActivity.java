/*
 * Lets a user with a stored userid change the password. setData binds the views, sets the title,
 * wires back navigation, creates the HTTP client and registers listeners. The commit button runs
 * initData, which checks the three password fields in a fixed order, then sends MD5 hashes of the
 * old and new passwords with the userid through MyOkHttpClient, passing it the handler. Messages
 * that reach the handler hide the loading indicator and are parsed as a JSON Bean. The checkbox
 * switches all three fields between masked and visible text.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;

public class ChangePsdActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @Bind(R.id.register_etext_input_psd)
    EditText registerEtextInputPsd;
    @Bind(R.id.register_etext_confirm_psd)
    EditText registerEtextConfirmPsd;
    @Bind(R.id.register_btn_commit)
    Button registerBtnCommit;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    /**
     * Assigned in setData before the listeners are registered, so initData always finds it set.
     */
    private MyOkHttpClient myOkHttpClient;
    @Bind(R.id.etext_new_confirm_psd)
    EditText etextNewConfirmPsd;
    @Bind(R.id.change_pwd_cbox)
    CheckBox changePwdCbox;
    /**
     * Overwritten with the parsed reply on every RESPONSE_SUCCEED message.
     */
    private Bean bean = new Bean();
    /**
     * These are the only what codes the handler acts on; any other code still hides the loading
     * indicator but does nothing else.
     */
    private static final int RESPONSE_SUCCEED = 1;
    private static final int RESPONSE_FAILED = 2;
    /**
     * Built on the main thread with the no-argument constructor, so messages run on that thread's
     * looper and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, success or failure, to pair with the showLoading call in
            // initData.
            hideLoading();
            // obj is cast before the switch, so every message sent here must carry a String or
            // null; RESPONSE_FAILED ignores it.
            String jsonStr = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case RESPONSE_SUCCEED:
                    Log.e("tag", jsonStr);
                    bean = gson.fromJson(jsonStr, Bean.class);
                        // Only a returnNo of "0000" counts as success: the stored "pwd" entry is
                        // set to an empty string before the dialog is shown.
                        if ("0000".equals(bean.getReturnNo())) {
                            MyApplication.getInstance().put("pwd", "");
                            showDialog("修改密码成功，请重新登录", ChangePsdActivity.this);
                            dialog_dismiss.setVisibility(View.GONE);
                        } else {
                            // Any other code shows the reply's returnInfo text as a toast.
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    break;
                case RESPONSE_FAILED:
                    showWangluoToast();
                    break;
            }
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_change_psd;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_changedpwd);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        myOkHttpClient = new MyOkHttpClient(this);
        initEvent();
        // The listener is registered first, so if the box was checked this call fires
        // onCheckedChanged and masks all three fields; if it was already unchecked, no callback
        // runs.
        changePwdCbox.setChecked(false);
    }
    @Override
    protected void initEvent() {
        registerBtnCommit.setOnClickListener(this);
        changePwdCbox.setOnCheckedChangeListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_commit:
                initData();
                break;
            // This activity is also passed to showDialog, so this case handles clicks on the view
            // with id tv_mili_one_true: it starts LoginActivity, then calls exit on MyApplication.
            case R.id.tv_mili_one_true:
                startActivity(new Intent(getApplication(), LoginActivity.class));
                MyApplication.getInstance().exit();
                break;
        }
    }
    /**
     * 校验输入并提交修改密码请求，结果在 handler 中处理
     */
    public void initData() {
        // A missing or empty userid skips every check and only shows the log-in toast.
        String userid = ((MyApplication) getApplication()).getUserData().get("userid");
        if (userid != null && !userid.equals("")) {
            // The checks stop at the first failure, each showing one toast and returning, in this
            // order: old password empty or under 6 characters, new password empty or under 6,
            // confirmation empty, old equal to new, new differing from confirmation.
            if (registerEtextInputPsd.getText().toString().equals("") || registerEtextInputPsd.getText() == null)
            {
                Toast.makeText(getApplication(), "原密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (registerEtextInputPsd.getText().toString().length() < 6) {
                Toast.makeText(getApplication(), "原密码至少6位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (registerEtextConfirmPsd.getText().toString().equals("") || registerEtextConfirmPsd.getText() == null) {
                Toast.makeText(getApplication(), "新密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (registerEtextConfirmPsd.getText().toString().length() < 6) {
                Toast.makeText(getApplication(), "新密码至少6位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (etextNewConfirmPsd.getText().toString().equals("") || etextNewConfirmPsd.getText() == null) {
                Toast.makeText(getApplication(), "请确认密码", Toast.LENGTH_SHORT).show();
                return;
            }
            //判断原密码与新密码比较
            if (registerEtextInputPsd.getText().toString().equals(registerEtextConfirmPsd.getText().toString())) {
                Toast.makeText(getApplication(), "原密码与新密码不能相同", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, new "abcdef" with confirmation "abcdeg" stops here; the confirmation is
            // only compared and is never sent.
            if (!registerEtextConfirmPsd.getText().toString().equals(etextNewConfirmPsd.getText().toString())) {
                Toast.makeText(getApplication(), "两次新密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the MD5 strings of the old and new passwords go to changePsd, together with
            // userid and handler.
            String pwdMD = MyUtils.md5(registerEtextInputPsd.getText().toString());
            String pwdConfirmMD = MyUtils.md5(registerEtextConfirmPsd.getText().toString());
            myOkHttpClient.changePsd("https://www.service-host.example/index.php/userinfo/userpwd", userid, pwdMD, pwdConfirmMD, handler);
            // A message posted to the handler is queued on the main thread, so it is handled only
            // after this method returns and showLoading has run.
            showLoading();
        } else {
            Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, all three fields show their text; when unchecked, they go back to
        // class-text password masking.
        if (isChecked) {
            registerEtextInputPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            registerEtextConfirmPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etextNewConfirmPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            registerEtextInputPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            registerEtextConfirmPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etextNewConfirmPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
        // Selection puts the cursor after the last character of each field, so typing continues at
        // the end after the input type changes.
        Editable oldPsdText = registerEtextInputPsd.getText();
        Editable newPsdText = registerEtextConfirmPsd.getText();
        Editable confirmPsdText = etextNewConfirmPsd.getText();
        if (oldPsdText != null) {
            Selection.setSelection(oldPsdText, oldPsdText.length());
        }
        if (newPsdText != null) {
            Selection.setSelection(newPsdText, newPsdText.length());
        }
        if (confirmPsdText != null) {
            Selection.setSelection(confirmPsdText, confirmPsdText.length());
        }
    }
}
