/*
 * Shows the user's real-name authentication status from the Yijifu gateway. setData binds the
 * views, starts a query for the stored Yijifu user id and starts a loading animation. The reply
 * comes back to the handler, which parses the JSON, shows the status through bindData and stops
 * the animation. For some statuses the activity sets a result code, and the confirm button returns
 * to the caller through onBackPressed.
 */
package talleno.bocai.com.talleno.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.YijifuRealNameInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

/**
 * Description: 易极付实名认证信息
 */

public class YijifuRealNameInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.realname_info_txt_approve)
    TextView realnameInfoTxtApprove;
    @Bind(R.id.realname_info_txt_time)
    TextView realnameInfoTxtTime;
    @Bind(R.id.realname_info_txt_comfir)
    TextView realnameInfoTxtComfir;
    @Bind(R.id.anim_img)
    ImageView animImg;

    /**
     * Service name sent with every status query to the gateway.
     */
    private static final String SERVICE = "new_authorize_query";
    private MyOkHttpClient mMyOkHttpClient;
    private YijifuRealNameInfoBean mYijifuRealNameInfoBean;
    private AnimationDrawable animationDrawable;
    /**
     * Set as the activity result only for status ATP with method GPT, or for status AUT. Every
     * other status leaves the result unset.
     */
    private static final int RESULT_CODE = 2;

    @Override
    protected int contentView() {
        return R.layout.activity_yijifu_realname_info;
    }

    @Override
    protected void setData() {
        // Binding has to come first, because initEvent and initAnimation use the bound fields.
        ButterKnife.bind(this);
        mMyOkHttpClient = new MyOkHttpClient(YijifuRealNameInfoActivity.this);
        initData();
        initEvent();
        // The handler calls animationDrawable.stop() on every reply, so it relies on this field
        // having been set here.
        initAnimation();
    }

    private void initAnimation() {
        // The background of animImg must be an AnimationDrawable, otherwise this cast throws.
        animationDrawable = (AnimationDrawable) animImg.getBackground();
        // 启动动画
        animationDrawable.start();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        realnameInfoTxtComfir.setOnClickListener(this);
    }

    /**
     * Shows the status text for each code. For ATP it also shows the method line. Unknown status
     * codes leave the status text visible but unchanged, and a null status throws.
     */
    private void bindData(YijifuRealNameInfoBean mYijifuRealNameInfoBean) {
        realnameInfoTxtApprove.setVisibility(View.VISIBLE);
        if (mYijifuRealNameInfoBean.getStatus().equals("ATP")) {
            realnameInfoTxtTime.setVisibility(View.VISIBLE);
            realnameInfoTxtApprove.setText("认证状态：认证通过");
            // A method other than GPT or GPA leaves the time line visible with its text unchanged.
            if (mYijifuRealNameInfoBean.getMethod().equals("GPT")){
                setResult(RESULT_CODE);
                realnameInfoTxtTime.setText("认证方式：个人普通认证");
            }else if (mYijifuRealNameInfoBean.getMethod().equals("GPA")){
                realnameInfoTxtTime.setText("认证方式：身份证快速认证");
            }
        } else if (mYijifuRealNameInfoBean.getStatus().equals("NOA")) {
            realnameInfoTxtApprove.setText("认证状态：未认证");
        } else if (mYijifuRealNameInfoBean.getStatus().equals("AUT")) {
            setResult(RESULT_CODE);
            realnameInfoTxtApprove.setText("认证状态：认证中");
        } else if (mYijifuRealNameInfoBean.getStatus().equals("ATN")) {
            realnameInfoTxtApprove.setText("认证状态：认证失败");
        }
    }

    private void initData() {
        // An empty or missing id shows a toast instead of a request, so no reply reaches the
        // handler.
        String yijifuUserId = MyApplication.getInstance().getUserData().get("yijifuUserId");
        if (!TextUtils.isEmpty(yijifuUserId)) {
            mMyOkHttpClient.yijifuRealRealNameInfo("https://bornapi.yiji.com/gateway.html", SERVICE,
                    Times.getOutTradeNo(), yijifuUserId, handler);
        } else {
            Toast.makeText(YijifuRealNameInfoActivity.this, "请先注册易极付", Toast.LENGTH_SHORT).show();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both message kinds are expected to carry the response body as a String.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            // what 1 carries the JSON reply and what 2 signals a failed request.
            switch (msg.what) {
                case 1:
                    Log.e("yijifuRealNameResult", "====" + result);
                    mYijifuRealNameInfoBean = gson.fromJson(result, YijifuRealNameInfoBean.class);
                    // Gson returns null for an empty body, and that case is shown as a load
                    // failure.
                    if (mYijifuRealNameInfoBean != null) {
                        // Only a success flag of "T" is shown as status. Otherwise the server's
                        // result message is shown as a toast.
                        if (mYijifuRealNameInfoBean.getSuccess().equals("T")) {
                            bindData(mYijifuRealNameInfoBean);
                        } else {
                            Toast.makeText(YijifuRealNameInfoActivity.this, mYijifuRealNameInfoBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        realnameInfoTxtApprove.setVisibility(View.VISIBLE);
                        realnameInfoTxtApprove.setText("网络加载失败~请重试");
                    }

                    // The animation is hidden and stopped whatever the parse outcome.
                    animImg.setVisibility(View.GONE);
                    animationDrawable.stop();
                    break;
                case 2:
                    // Unlike case 1, this does not make the status text visible.
                    realnameInfoTxtApprove.setText("网络加载失败~请重试");
                    animImg.setVisibility(View.GONE);
                    animationDrawable.stop();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.realname_info_txt_comfir:
                // Goes back with whatever result code bindData has set.
                onBackPressed();
                break;
        }
    }
}
