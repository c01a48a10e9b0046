/*
 * Shows one message: it reads the user id from MyApplication and the eid extra from the intent,
 * asks the server for the message detail, and fills the date and body views from the reply. The
 * request runs only when both ids are present; otherwise just the fixed title strings from setData
 * appear. The handler gets the JSON string in msg.obj, with what 1 for a reply and 2 for a network
 * failure.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import talleno.bocai.com.talleno.bean.MsgDetailBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.ll_title_left_back)
    LinearLayout    llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView        titleMame;
    @Bind(R.id.title_right_name)
    TextView        titleRightName;
    @Bind(R.id.msg_details_title)
    TextView        msgDetailsTitle;
    @Bind(R.id.msg_details_date)
    TextView        msgDetailsDate;
    @Bind(R.id.msg_details_content)
    TextView        msgDetailsContent;
    /**
     * Data part of the last reply; bindData reads time and title from it.
     */
    private MsgDetailBean.Data mData;
    private String mUserId;
    private MsgDetailBean mMsgDetailBean;
    /**
     * Set as the result on every pause, so the caller already has it when this screen finishes.
     */
    private static final int RESULT_CODE = 0;


    @Override
    protected int contentView() {
        return R.layout.activity_mssage_details;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_msg_details);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        // The detail title is a fixed string resource; the reply only fills the date and content
        // views.
        msgDetailsTitle.setText(R.string.msg_details_title);
        initData();
    }

    /**
     * A null data part leaves the date and content views as they were.
     */
    private void bindData(MsgDetailBean mMsgDetailBean) {
        mData = mMsgDetailBean.getData();
        if (mData != null) {
            msgDetailsDate.setText(mData.getTime());
            msgDetailsContent.setText(mData.getTitle());
        }
    }

    private void initData() {
        mUserId = ((MyApplication) getApplication()).getUserData().get("userid");
        Intent intent = getIntent();
        if (intent != null) {
            String eid = intent.getStringExtra("eid");
            // The request needs a non-empty user id and an eid extra; without them no request is
            // sent and no loading indicator is shown.
            if (mUserId != null && !mUserId.equals("") && eid != null) {
                MyOkHttpClient myOkHttpClient = new MyOkHttpClient(this);
                myOkHttpClient.messageDetail("http://www.api-server.example/index.php/userinfo/emailinfo", mUserId, eid, handler);
                showLoading();
            }
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The indicator is hidden first, for replies and failures alike.
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("messageDetailResult", result);
                    Bean bean = gson.fromJson(result, Bean.class);
                    // Only a "0000" return code gets parsed. A secure value of "1" sends the
                    // content through BocResponse, and other values give it straight to Gson.
                    // Other codes show the server's returnInfo.
                    if (bean != null) {
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                mMsgDetailBean = BocResponse.getInstance().getContent(bean.getContent(), MsgDetailBean
                                        .class);
                                Log.e("msgDetailContent", BocResponse.showJson());
                            } else {
                                mMsgDetailBean = gson.fromJson(bean.getContent(), MsgDetailBean.class);
                            }
                            bindData(mMsgDetailBean);

                        } else {
                            Toast.makeText(getApplicationContext(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                case 2:
                    showWangluoToast();
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when leaving, so the result is always set before finish.
        setResult(RESULT_CODE);
    }

}
