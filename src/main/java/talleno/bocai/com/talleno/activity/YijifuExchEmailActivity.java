/*
 * Lets a user with a Yijifu account see and replace the email on that account. On setup it sends
 * an account query and, when that succeeds, shows the current email as the input's hint. Pressing
 * confirm validates the typed address and sends a modify request, while cancel simply goes back.
 * Both requests reply through one Handler, and the field mType, set just before each request,
 * tells the handler which JSON bean to parse the reply as. A loading image with a frame animation
 * and a status text show progress while the modify request runs.
 */
package talleno.bocai.com.talleno.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.YijifuExchEmailBean;
import talleno.bocai.com.talleno.bean.YijifuUserInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

public class YijifuExchEmailActivity extends BaseActivity implements View.OnClickListener {
    private MyOkHttpClient mMyOkHttpClient;
    private static final String SERVICE_ACCOUNT_QUERY = "yzzUserAccountQuery";
    private static final String SERVICE_MODIFY_EMAIL = "yzzModifyEmail";
    private YijifuUserInfoBean mYijifuUserInfoBean;
    private YijifuExchEmailBean mYijifuExchEmailBean;
    @Bind(R.id.email_etext)
    EditText emailEtext;
    @Bind(R.id.email_txt_cancel)
    TextView emailTxtCancel;
    @Bind(R.id.email_txt_comfir)
    TextView emailTxtComfir;
    @Bind(R.id.exchange_email_txt)
    TextView exchangeEmailTxt;
    @Bind(R.id.exchange_email_loading_img)
    ImageView exchangeEmailLoadingImg;
    private AnimationDrawable animationDrawable;
    /**
     * Holds 1 after the account query is sent and 2 after a confirm click. A later select call
     * overwrites it, so a reply is parsed according to whichever request was started last.
     */
    private int mType;
    /**
     * MyOkHttpClient reports back through this handler. A what of 1 carries the response body as a
     * String in obj, and a what of 2 is treated as a network failure.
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
                        Log.e("yijifuUserInfoResult", result);
                        mYijifuUserInfoBean = gson.fromJson(result, YijifuUserInfoBean.class);
                        if (mYijifuUserInfoBean != null) {
                            // Success is signalled by the string "T"; any other value shows the
                            // server's resultMessage instead. Only the hint is set, so the input
                            // stays empty and the user must type the new address.
                            if (mYijifuUserInfoBean.getSuccess().equals("T")) {
                                if (!TextUtils.isEmpty(mYijifuUserInfoBean.getEmail())) {
                                    emailEtext.setHint(mYijifuUserInfoBean.getEmail());
                                }
                            } else {
                                Toast.makeText(getApplication(), mYijifuUserInfoBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showWangluoToast();
                        }
                        hideLoading();
                    } else if (mType == 2) {
                        mYijifuExchEmailBean = gson.fromJson(result, YijifuExchEmailBean.class);
                        Log.e("yijifuEmailResult", result);
                        if (mYijifuExchEmailBean != null) {
                            if (mYijifuExchEmailBean.getSuccess().equals("T")) {
                                showChenggongToast(mYijifuExchEmailBean.getResultMessage());
                            } else {
                                Toast.makeText(getApplicationContext(), mYijifuExchEmailBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // Any parsed reply closes the screen, whether it succeeded or not.
                            // Only a null parse keeps the screen open and shows the network toast.
                            onBackPressed();
                        } else {
                            showWangluoToast();
                        }
                        // Puts back the idle state set up by select(2): the status text returns to
                        // the new-email prompt, the loading image is hidden and the animation
                        // stops.
                        exchangeEmailTxt.setText("请输入新邮箱");
                        exchangeEmailLoadingImg.setVisibility(View.GONE);
                        animationDrawable.stop();
                        hideLoading();
                    }
                    break;
                case 2:
                    // A failure resets the same progress widgets as a type-2 reply, whichever
                    // request actually failed.
                    exchangeEmailTxt.setText("请输入新邮箱");
                    exchangeEmailLoadingImg.setVisibility(View.GONE);
                    animationDrawable.stop();
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_yijifu_exchange_email;
    }

    @Override
    protected void setData() {
        // Binding has to come first, because initEvent, select and initAnimation all use the bound
        // views.
        ButterKnife.bind(this);
        mMyOkHttpClient = new MyOkHttpClient(this);
        initEvent();
        select(1);
        initAnimation();
    }

    private void initAnimation() {
        // The cast requires the loading image's background in the layout to be an
        // AnimationDrawable, or a ClassCastException is thrown. The animation starts now, although
        // the image only becomes visible when a modify request goes out.
        animationDrawable = (AnimationDrawable) exchangeEmailLoadingImg.getBackground();
        animationDrawable.start();
    }

    @Override
    protected void initEvent() {
        emailTxtComfir.setOnClickListener(this);
        emailTxtCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_txt_cancel:
                onBackPressed();
                break;
            case R.id.email_txt_comfir:
                select(2);
                break;
        }
    }

    /**
     * Both requests need the stored yijifuUserId. If it is null or empty, nothing is sent and the
     * user is asked to register with Yijifu. Each request gets a fresh out-trade number from
     * Times.getOutTradeNo().
     */
    private void select(int type) {
        String yijifuUserId = ((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        if (yijifuUserId != null && !yijifuUserId.equals("")) {
            if (type == 1) {
                mType = 1;
                mMyOkHttpClient.yijifuUserInfo("http://bornapi.yiji.com/gateway.html", SERVICE_ACCOUNT_QUERY, Times.getOutTradeNo(), yijifuUserId, handler);
                showLoading();
            } else if (type == 2) {
                // mType is set to 2 before validation. It therefore changes even when the input is
                // empty or rejected and no request is sent.
                mType = 2;
                String email = emailEtext.getText().toString();
                if (!email.equals("") && email != null) {
                    // Only addresses accepted by Times.isEmail are sent. Any other input gets a
                    // format toast, and the progress widgets stay untouched.
                    if (!Times.isEmail(email)) {
                        Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        mMyOkHttpClient.yijifuExhangeEmail("http://bornapi.yiji.com/gateway.html", SERVICE_MODIFY_EMAIL, Times.getOutTradeNo(), yijifuUserId, email, handler);
                        // The loading image and the "modifying" text stay on screen until the
                        // handler receives either a reply or a failure message.
                        exchangeEmailLoadingImg.setVisibility(View.VISIBLE);
                        exchangeEmailTxt.setText("正在修改...");
                    }
                } else {
                    Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "请注册易极付", Toast.LENGTH_SHORT).show();
        }
    }
}
