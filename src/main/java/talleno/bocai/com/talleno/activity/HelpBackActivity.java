/*
 * Sends the text typed on the feedback screen to the server for the logged-in user. A tap reads
 * userid from the application's user data, posts the text with it and shows a loading indicator.
 * The reply reaches handler, which hides the indicator and decodes the content either through
 * BocResponse or directly with Gson, depending on the secure flag. It then clears the input and
 * confirms delivery. Without a userid nothing is sent, and the user is asked to log in.
 */
package talleno.bocai.com.talleno.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.HelpCenterBackBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

/**
 * 帮助中心·立即反馈
 */
public class HelpBackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.help_etext)
    EditText helpEtext;
    @Bind(R.id.help_btn_send)
    Button helpBtnSend;

    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Holds the content decoded from the last accepted feedback reply.
     */
    private HelpCenterBackBean mHelpCenterBackBean;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the switch, so the indicator goes away for success, server rejection
            // and network failure alike.
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("saferesult", result);
                    Bean bean = gson.fromJson(result, Bean.class);
                    // Only returnNo "0000" counts as accepted. Any other code shows the server's
                    // returnInfo and leaves the typed text in place.
                    if (bean.getReturnNo().equals("0000")) {
                        // A secure value of "1" sends the content through BocResponse; any other
                        // value is parsed as plain JSON.
                        if (bean.getSecure().equals("1")) {
                            mHelpCenterBackBean = BocResponse.getInstance().getContent(bean.getContent(), HelpCenterBackBean.class);
                            Log.e("Content", BocResponse.showJson());
                        } else {
                            mHelpCenterBackBean = gson.fromJson(bean.getContent(), HelpCenterBackBean.class);
                        }
                        bindData();
                    } else {
                        Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    showWangluoToast();
                    break;
            }
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_helpcenter_back;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_helpcenter);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        initEvent();
    }

    @Override
    protected void initEvent() {
        helpBtnSend.setOnClickListener(this);
    }

    private void bindData() {
        // This runs only after the server accepted the feedback, so a rejected message stays in
        // the box for another try.
        helpEtext.setText("");//输入框内容还原
        Toast.makeText(this,"反馈已送达",Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        String userid = ((MyApplication) getApplication()).getUserData().get("userid");
        // A null userid and an empty one both count as logged out.
        if (userid != null && !userid.equals("")) {
            // A new client is created on every send.
            mMyOkHttpClient = new MyOkHttpClient(this);
            mMyOkHttpClient.helpCenterBack("http://www.server.example/index.php/userinfo/feedback", helpEtext.getText().toString(), userid, handler);
            showLoading();
        } else {
            Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches this listener triggers a send, without checking which view was
        // tapped.
        initData();
    }
}
