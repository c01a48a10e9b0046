/*
 * Shows the page named by the url extra of the starting intent in a WebView; when that page
 * navigates to a link containing share, a popup of four share buttons opens instead. Picking a
 * button hands the share to ShareUtil with this activity as listener, and a completed share posts
 * a yuwan request for the logged-in user whose reply arrives at the handler. The loading indicator
 * is shown when the page starts loading or the request is sent, and is hidden when page progress
 * reaches 100 or the handler handles the reply. setData must run first, since it binds the views,
 * creates the HTTP client and loads the animations that the share path needs.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;

import java.util.HashMap;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.YuwanBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.ShareUtil;

/**
 * The activity is its own listener, both for the share popup's radio group and for the results of
 * share platforms.
 */
public class WebActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PlatformActionListener {
    /**
     * These fields are filled by ButterKnife.bind in setData and are null before that.
     */
    @Bind(R.id.yijifu_web_webView)
    WebView mWebView;
    private WebSettings mWebSettings;

    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    private Intent intent;
    private String url;
    private MyOkHttpClient mMyOkHttpClient;


    /*********  share  ************/
    private PopupWindow popupWindow;
    /**
     * These point to the buttons of the most recently inflated popup and are reassigned each time
     * initPopuptWindow runs.
     */
    private RadioButton popRadioButton, popRadioButton2, popRadioButton3, popRadioButton4;//弹出的分享界面按钮
    private Animation mAnimationIn, mAnimationIn2, mAnimationIn3, mAnimationIn4;

    /**
     * Holds the decoded content of the last successful yuwan reply and stays null until one
     * arrives.
     */
    private YuwanBean mYuwanBean;//鱼丸接口返回的数据实体
    private int type;// 分享后的发送鱼丸网络请求标志  2  成功后的请求

    /********************  handler  **************************/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For what 1, obj carries the reply body as a String; what 2 signals a failed request
            // and only clears loading and shows the network toast.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1: {
                    Log.e("yuwanResult", result);
                    Bean bean = gson.fromJson(result, Bean.class);
                    if (bean != null) {
                        // Only returnNo 0000 counts as success, in which case content is decoded
                        // into YuwanBean; any other code shows the server's returnInfo.
                        if (bean.getReturnNo().equals("0000")) {
                            mYuwanBean = BocResponse.getInstance()
                                    .getContent(bean.getContent(), YuwanBean.class);
                            showChenggongToast("分享成功，并已获得鱼丸");
                            Log.e("content", BocResponse.showJson());
                        } else {
                            Toast.makeText(getApplicationContext(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The indicator shown in onComplete is cleared whether or not the body decoded
                    // to a bean.
                    hideLoading();
                }
                break;
                case 2:
                    hideLoading();
                    showWangluoToast();
                    break;

            }
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_yijifu_web;
    }

    @Override
    protected void setData() {
        // Binding has to come before any use of the @Bind fields on the following lines.
        ButterKnife.bind(this);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(this);

        // Animations load before initData because shouldOverrideUrlLoading starts them when a
        // share link is hit.
        initAnimation();
        initData();
    }


    private void initData() {
        intent = getIntent();
        url = intent.getStringExtra("url");
        // A null or empty url leaves the WebView unconfigured, and nothing is loaded.
        if (url != null && !url.equals("")) {
            mWebSettings = mWebView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setAllowFileAccess(URLUtil.isFileUrl(url));
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            mWebView.loadUrl(url);
            // The indicator is cleared by onProgressChanged once progress reports 100.
            showLoading();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mWebView.getContentHeight() != 0) {
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("url", url);
                    // Any url containing share anywhere, even in its query, toggles the share
                    // popup rather than navigating. Returning true stops the WebView from loading
                    // in either case, so other urls load only through view.loadUrl.
                    if (url.contains("share")) {
                        //分享
                        getPopupWindow();
                        popRadioButton.startAnimation(mAnimationIn);
                        popRadioButton2.startAnimation(mAnimationIn2);
                        popRadioButton3.startAnimation(mAnimationIn3);
                        popRadioButton4.startAnimation(mAnimationIn4);

                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }

            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress values below 100 leave the indicator shown.
                    if (newProgress == 100) {
                        hideLoading();
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    String s = title;
                    // Titles longer than six characters are cut to their first seven: a
                    // ten-character title shows seven characters, and a seven-character one shows
                    // unchanged.
                    if (title.length() > 6) {
                        s = title.substring(0, 7);
                    }
                    titleMame.setText(s);
                }
            });
        }
    }

    /**
     * Loads one slide-in animation per share button, each from its own resource, so every button
     * can be given its own animation.
     */
    private void initAnimation() {
        mAnimationIn = AnimationUtils.loadAnimation(this,
                R.anim.umeng_socialize_slide_in_from_bottom);
        mAnimationIn2 = AnimationUtils.loadAnimation(this,
                R.anim.umeng_socialize_slide_in_from_bottom2);
        mAnimationIn3 = AnimationUtils.loadAnimation(this,
                R.anim.umeng_socialize_slide_in_from_bottom3);
        mAnimationIn4 = AnimationUtils.loadAnimation(this,
                R.anim.umeng_socialize_slide_in_from_bottom4);
    }

    /**************************  share  ****************************/

    protected void initPopuptWindow() {

        // 获取分享弹窗布局的视图
        View popwindow_view = getLayoutInflater().inflate(
                R.layout.pop_window_share, null);
        RadioGroup popRgroup = (RadioGroup) popwindow_view
                .findViewById(R.id.pop_rgroup);
        popRadioButton = (RadioButton) popwindow_view
                .findViewById(R.id.pop_radioButton);
        popRadioButton2 = (RadioButton) popwindow_view
                .findViewById(R.id.pop_radioButton2);
        popRadioButton3 = (RadioButton) popwindow_view
                .findViewById(R.id.pop_radioButton3);
        popRadioButton4 = (RadioButton) popwindow_view
                .findViewById(R.id.pop_radioButton4);
        // Selections in the group go to onCheckedChanged on this activity.
        popRgroup.setOnCheckedChangeListener(this);


        // The popup fills the screen and is shown at the bottom of the WebView's window.
        popupWindow = new PopupWindow(popwindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);

        popwindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch reaching the popup's root view closes it; returning false leaves the
                // event unconsumed.
                closePopupWindow();
                return false;
            }
        });

    }

    /**
     * Works as a toggle: a showing popup is closed, otherwise a new popup is inflated and shown,
     * so the views are rebuilt each time.
     */
    protected void getPopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            closePopupWindow();
        } else {
            initPopuptWindow();
        }
    }

    /**
     * 关闭窗口
     */
    @Override
    protected void closePopupWindow() {

        // Clearing the reference after dismiss makes the next getPopupWindow build a fresh popup,
        // and the window alpha is set back to fully opaque.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every button shares the same image, texts and link and differs only in the platform name
        // passed to ShareUtil, with this activity receiving the outcome.
        switch (checkedId) {
            case R.id.pop_radioButton:

                ShareUtil util = new ShareUtil();
                util.showShare(this, "qqzone", "http://www.demoapp.example/upload/58.png", "示例应用", "示例应用", "示例应用", "http://www.demoapp.example/", this);
                break;
            case R.id.pop_radioButton2:
                ShareUtil util2 = new ShareUtil();
                util2.showShare(this, "qq", "http://www.demoapp.example/upload/58.png", "示例应用", "示例应用", "示例应用", "http://www.demoapp.example/", this);
                break;
            case R.id.pop_radioButton3:
                ShareUtil util3 = new ShareUtil();
                util3.showShare(this, "weixin", "http://www.demoapp.example/upload/58.png", "示例应用", "示例应用", "示例应用", "http://www.demoapp.example/", this);
                break;
            case R.id.pop_radioButton4:
                ShareUtil util4 = new ShareUtil();
                util4.showShare(this, "weixinfriend", "http://www.demoapp.example/upload/58.png", "示例应用", "示例应用", "示例应用", "http://www.demoapp.example/", this);
                break;

        }

        // The popup closes after any check change, including ids that match none of the cases.
        closePopupWindow();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A completed share earns a reward only when the user data holds a non-empty userid;
        // TextUtils.isEmpty treats null and empty alike.
        String userid = MyApplication.getInstance().getUserData().get("userid");
        if (!TextUtils.isEmpty(userid)) {
            type = 2;
            // The reply comes back through handler, which clears the loading indicator shown next.
            mMyOkHttpClient.yuwan("http://www.demoapp.example/index.php/userinfo/yuwan", userid, "1", null, handler);
            showLoading();
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // String.valueOf turns a null message into the text null before logging.
        Log.e("throwable", String.valueOf(throwable.getMessage()));
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled share only shows a toast, and no reward request is sent.
        Toast.makeText(this, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
