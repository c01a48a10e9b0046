/*
 * Shows the latest Android release title and opens its download address. setData binds the views,
 * fills the title bar, starts the version request with a loading indicator and wires up the
 * download button. The reply reaches handler, which parses it, stores the url through bindData and
 * hides the indicator in cases 1 and 2 and on errors. A button press opens WebActivity with that
 * url, and does nothing until a url has arrived.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import talleno.bocai.com.talleno.bean.VersionBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

/**
 * @Fuction 软件版本信息
 */

public class VersionInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.version_txt_new_version)
    TextView versionTxtNewVersion;
    @Bind(R.id.download)
    Button download;

    /**
     * Stays empty until a successful reply is bound; onClick checks it, so presses before then are
     * ignored.
     */
    private String downUrl;

    private VersionBean mVersionBean;
    private MyOkHttpClient mMyOkHttpClient;

    @Override
    protected int contentView() {
        return R.layout.activity_versions;
    }

    @Override
    protected void setData() {
        // Binding has to come before any use of the fields below, or they are still null.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_version);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        // Placeholder label until bindData appends the title from the reply.
        versionTxtNewVersion.setText("最新版本:");

        mMyOkHttpClient = new MyOkHttpClient(this);
        initData();
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        download.setOnClickListener(this);
    }

    private void bindData(VersionBean mVersionBean) {
        if (mVersionBean != null) {
            // Both the title and the url come from the Android entry of the reply's data.
            versionTxtNewVersion.setText("最新版本:" + mVersionBean.getData().getAndroid().getTitle());
            downUrl = mVersionBean.getData().getAndroid().getUrl();
        }
    }

    private void initData() {
        // The call returns at once and posts its reply to handler; showLoading is called after the
        // request is issued, and the handled cases hide it again.
        mMyOkHttpClient.versionManage("http://www.p2papp.example/index.php/news/version", handler);
        showLoading();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            try {
                switch (msg.what) {
                    // Unlike the splash screen, the content here always goes through BocResponse,
                    // with no check of a secure flag.
                    case 1:
                        Log.e("versionResult", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean.getReturnNo().equals("0000")) {
                            mVersionBean = BocResponse.getInstance().getContent(bean.getContent(), VersionBean.class);
                            Log.e("Content", BocResponse.showJson());
                            bindData(mVersionBean);
                        } else {
                            // A refused request only shows returnInfo and keeps the placeholder
                            // label, so downUrl stays empty.
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                        break;

                    case 2:
                        hideLoading();
                        // This activity is not finished here, so Back from HomeActivity returns to
                        // it.
                        startActivity(new Intent(getApplication(), HomeActivity.class));
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                // Any parse or null error ends here: the indicator is removed and showWangluoToast
                // is called.
                e.printStackTrace();
                hideLoading();
                showWangluoToast();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // An empty url, as before a reply arrives or after a refused one, means the press does
        // nothing.
        if (!TextUtils.isEmpty(downUrl)) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", downUrl);
            startActivity(intent);
        }

    }
}
