/*
 * Opens a payment gateway page in a WebView by posting the request body passed in the "postData"
 * extra, then watches where the page navigates. setData binds the views, hides the right-hand
 * title, wires the back button and only then calls initData, which needs the bound mWebView. Page
 * alerts become toasts, the page title fills the header, and the loading indicator runs from the
 * post until progress reaches 100. A URL carrying the success result code shows a toast and leaves
 * the screen.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;

/**
 * 易极付网页界面
 */

public class YijifuWebActivity extends BaseActivity {
    @Bind(R.id.yijifu_web_webView)
    WebView mWebView;
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    private WebSettings mWebSettings;

    @Override
    protected int contentView() {
        return R.layout.activity_yijifu_web;
    }

    @Override
    protected void setData() {
        // Binding must come first because every later line here uses the bound fields.
        ButterKnife.bind(this);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String requestData = intent.getStringExtra("postData");
        // Null or empty data returns before the WebView is set up, so nothing is loaded and only
        // the header shows.
        if (requestData == null || requestData.equals("")) {
            return;
        }
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The message appears as a long toast instead of a dialog, and confirming the
                // result lets the page's script carry on past the alert.
                Toast.makeText(YijifuWebActivity.this, message, Toast.LENGTH_LONG).show();
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Intermediate progress values are ignored; only a finished load hides the
                // indicator started after postUrl.
                if (newProgress == 100) {
                    hideLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleMame.setText(title);
            }
        });
        // The body is sent as the string's bytes in the platform default charset.
        mWebView.postUrl("https://bornapi.yiji.com/gateway.html", requestData.getBytes());
        showLoading();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("resultCode=EXECUTE_SUCCESS")) {
                    // 跳转url回调告诉商户结果
                    showChenggongToast("成功");
                    onBackPressed();
                } else if (url.contains("www.yiji.com/anon/app/")) {
                    // 包含"www.yiji.com/anon/app/"的url替换请求
                    view.loadUrl(url);
                }
                Log.e("url", url);
                // Returning true means the WebView never follows a link by itself: success URLs
                // close the screen, URLs with the app path are reloaded through loadUrl, and any
                // other URL is only logged and goes nowhere.
                return true;
            }
        });
    }

}
