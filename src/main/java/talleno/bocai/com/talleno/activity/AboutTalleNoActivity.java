/*
 * Shows the about screen: company text, hotline, QQ group, email and website. setData binds the
 * views, sets the title bar, starts an asynchronous request and shows a loading state. The request
 * result comes back through handler: on success the payload is decrypted through BocResponse into
 * an AboutBean, which fills the text views and is kept for later clicks. The call and website
 * clicks read that bean, so they do nothing until a successful response has arrived.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.net.Uri;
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
import talleno.bocai.com.talleno.bean.AboutBean;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

public class AboutTalleNoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.about_llayout_welcome)
    LinearLayout aboutLlayoutWelcome;
    @Bind(R.id.about_llayout_call)
    LinearLayout aboutLlayoutCall;
    @Bind(R.id.about_llayout_QQ)
    LinearLayout aboutLlayoutQQ;
    @Bind(R.id.about_llayout_email)
    LinearLayout aboutLlayoutEmail;
    @Bind(R.id.about_llayout_web)
    LinearLayout aboutLlayoutWeb;
    @Bind(R.id.txt_about_content)
    TextView txtAboutContent;
    @Bind(R.id.about_txt_call)
    TextView aboutTxtCall;
    @Bind(R.id.about_txt_QQ)
    TextView aboutTxtQQ;
    @Bind(R.id.about_txt_email)
    TextView aboutTxtEmail;
    @Bind(R.id.about_txt_web)
    TextView aboutTxtWeb;
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Stays null until a response with return code "0000" is parsed; onClick checks it before
     * using any of its data.
     */
    private AboutBean mAboutBean;

    @Override
    protected int contentView() {
        return R.layout.activity_about_talleno;
    }

    @Override
    protected void setData() {
        // Must run before any bound field is touched, since the lines below dereference titleMame
        // and the other views.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_about_talleno);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(this);
        initData();
        initEvent();
    }

    private void initData() {
        // The request does not block; its result reaches handler as message 1 or 2, and both
        // branches end the loading state started on the next line.
        mMyOkHttpClient.about("http://www.finance-app.example/index.php/userinfo/about", handler);
        showLoading();
    }

    /**
     * The parameter shadows the field of the same name; a null bean leaves the views with their
     * layout text.
     */
    private void bindData(AboutBean mAboutBean) {
        if (mAboutBean != null) {
            txtAboutContent.setText(mAboutBean.getData().getContent());
            aboutTxtCall.setText("热线服务：" + mAboutBean.getData().getFax());
            aboutTxtEmail.setText("客服邮箱：" + mAboutBean.getData().getEmail());
            aboutTxtQQ.setText("客服QQ群：" + mAboutBean.getData().getQq());
            aboutTxtWeb.setText("网站：" + mAboutBean.getData().getUrl());
        }
    }

    @Override
    protected void initEvent() {
        aboutLlayoutWelcome.setOnClickListener(this);
        aboutLlayoutCall.setOnClickListener(this);
        aboutLlayoutQQ.setOnClickListener(this);
        aboutLlayoutEmail.setOnClickListener(this);
        aboutLlayoutWeb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_llayout_welcome:
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case R.id.about_llayout_call:
                if (mAboutBean != null) {
                    // Strips dashes so the number fits a tel: URI, for example "0755-123456"
                    // becomes "0755123456". ACTION_CALL dials directly instead of opening the
                    // dialer, which on Android needs the CALL_PHONE permission.
                    String tel = mAboutBean.getData().getFax().replace("-", "");
                    Log.e("tel", tel);
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
                }
                break;
            // Uses a mailto URI with ACTION_SENDTO, puts the same address in CC, and opens a
            // chooser so the user picks the mail app.
            case R.id.about_llayout_email: {
                Uri uri = Uri.parse("mailto:support@company.example");
                String[] email = {"support@company.example"};
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_CC, email);
                intent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分");
                intent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分");
                startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
                break;
            }
            case R.id.about_llayout_web:
                if (mAboutBean != null) {
                    Intent webIntent = new Intent(this, WebActivity.class);
                    webIntent.putExtra("url", "http://" + mAboutBean.getData().getUrl());
                    startActivity(webIntent);
                }
                break;
        }
    }

    /**
     * Created with no Looper argument while the activity is built, so messages are handled on that
     * thread's looper, which is what lets the branches update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast to String for every message type.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("aboutResult", result);
                    Bean bean = gson.fromJson(result, Bean.class);
                    // "0000" is the success code; any other code shows the server's returnInfo as
                    // a toast and leaves mAboutBean unchanged.
                    if ("0000".equals(bean.getReturnNo())) {
                        mAboutBean = BocResponse.getInstance().getContent(bean.getContent(), AboutBean.class);
                        // Logs the decrypted JSON that the getContent call above stored in
                        // BocResponse's static field.
                        Log.e("Content", BocResponse.showJson());

                        bindData(mAboutBean);
                    } else {
                        Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the success and the error-code branch, so the loading state
                    // always ends once the response has been handled.
                    hideLoading();
                    break;
                case 2:
                    // Message 2 ends loading and calls showWangluoToast without reading a result.
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };
}
