/*
 * Shows an HTML payment-password widget passed in by intent and turns the widget's own navigation
 * into Yijifu gateway calls. A WebViewClient intercepts every URL the page tries to open and picks
 * recharge, withdrawal, invest or cancel by substring, and each action pulls a token out of the
 * URL with getPaytk. Replies come back to one Handler that reads the shared mType to decide how to
 * parse them. A successful invest reply starts a second request, buyProduct, which sets mType to 4
 * so the next reply is handled as the product purchase result. Amounts, trade numbers and product
 * details come from intent extras and application user data, read once in initData.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.ProductBuyBean;
import talleno.bocai.com.talleno.bean.YijifuMoneyBean;
import talleno.bocai.com.talleno.bean.YijifuPayBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

public class YijifuPwdWidgetActivity extends BaseActivity {
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.yijifu_web_webView)
    WebView mWebView;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    private WebSettings mWebSettings;
    private MyOkHttpClient mMyOkHttpClient;
    private static final String SERVICE_WITHDRAW = "yzzNewWithrawPtk";
    private static final String SERVICE_RECHARGE = "yzzNewDeductPtk";
    private static final String SERVICE_INVEST = "yzzTokenPayerApply";
    private static final String PAYMODE = "U";
    private String yijifuUserId;
    /**
     * The values are 1 for recharge, 2 for withdrawal, 3 for invest and 4 for product purchase.
     * Each action method sets it first, so the handler reads a reply according to the most recent
     * action.
     */
    private int mType;
    private YijifuMoneyBean mYijifuMoneyBean;
    private YijifuPayBean mYijifuPayBean;
    private ProductBuyBean mProductBuyBean;
    private String money;
    /**
     * Read from the user-data key "tradeNo", not from the intent's tradeNo. Recharge and
     * withdrawal require it and ask the user to bind a bank card when it is empty.
     */
    private String pactNo;
    /**
     * Holds the token that getPaytk parsed from the last intercepted URL; it is forwarded to the
     * gateway call.
     */
    private String paytk;
    private String tradeNo;
    private String id;
    private String fene;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    // Recharge and withdrawal share one response bean. A parsed reply hides the
                    // loading indicator and leaves the screen, whether it succeeded or not.
                    if (mType == 1 || mType == 2) {
                        Log.e("yijifuChongzhiResult", result);
                        mYijifuMoneyBean = gson.fromJson(result, YijifuMoneyBean.class);
                        if (mYijifuMoneyBean != null) {
                            if (mYijifuMoneyBean.getSuccess().equals("T")) {
                                showChenggongToast("操作成功");
                            } else {
                                Toast.makeText(getApplicationContext(), mYijifuMoneyBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                            hideLoading();
                            onBackPressed();
                        } else {
                            showWangluoToast();
                        }
                    } else if (mType == 3) {
                        Log.e("yijifuPayResult", result);
                        mYijifuPayBean = gson.fromJson(result, YijifuPayBean.class);
                        if (mYijifuPayBean != null) {
                            // The loading indicator stays up on this path, because buyProduct
                            // continues the same flow and its reply hides the indicator.
                            if (mYijifuPayBean.getSuccess().equals("T")) {
                                // The gateway's sub-trade number becomes the purchase request's
                                // trade number, which links the payment to the product order.
                                buyProduct(mYijifuPayBean.getSubTradeNo());
                            } else {
                                hideLoading();
                                Toast.makeText(getApplicationContext(), mYijifuPayBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hideLoading();
                            showWangluoToast();
                        }
                    } else if (mType == 4) {
                        Log.e("productBuyResult", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        // The purchase endpoint answers with a wrapper Bean whose returnNo "0000"
                        // means success. Only then is the content decoded through BocResponse into
                        // ProductBuyBean.
                        if (bean.getReturnNo().equals("0000")) {
                            mProductBuyBean = BocResponse.getInstance().getContent(bean.getContent(), ProductBuyBean.class);
                            Log.e("Content", BocResponse.showJson());
                            showChenggongToast("投标成功");
                            onBackPressed();
                        } else {
                            Toast.makeText(getApplicationContext(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    }
                    break;
                case 2:
                    // A network failure ends the same way for all four request types.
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

    private void initData() {
        // Both values come from the application's user-data map when the screen is set up; later
        // changes to that map are not seen.
        yijifuUserId = ((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        pactNo = ((MyApplication) getApplication()).getUserData().get("tradeNo");
        Intent intent = getIntent();
        String html = intent.getStringExtra("html");
        money = intent.getStringExtra("money");
        tradeNo = intent.getStringExtra("tradeNo");
        id = intent.getStringExtra("id");
        fene = intent.getStringExtra("fene");
        // Without an html extra the web view stays blank and no URL interception is installed, so
        // none of the actions can start.
        if (!TextUtils.isEmpty(html)) {
            mWebSettings = mWebView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setAllowFileAccess(false);
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    Toast.makeText(YijifuPwdWidgetActivity.this, message, Toast.LENGTH_LONG).show();
                    result.confirm();
                    return true;
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The loaded page's title becomes the screen title.
                    titleMame.setText(title);
                }
            });
            mWebView.loadDataWithBaseURL("file://", html, "text/html", "utf-8", "");
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains("recharge")) {
                        recharge(url);
                    } else if (url.contains("withdrawal")) {
                        withdrawal(url);
                    } else if (url.contains("invest")) {
                        Log.e("money", String.valueOf(money));
                        invest(url);
                    } else if (url.contains("cancel")) {
                        onBackPressed();
                    }
                    return true;
                }
            });
        }
    }

    private void recharge(String url) {
        mType = 1;
        if (url != null && !url.equals("")) {
            paytk = getPaytk(url);
            if (pactNo != null && !pactNo.equals("")) {
                // When money is empty, nothing is sent and no message is shown.
                if (money != null && !money.equals("")) {
                    mMyOkHttpClient.yijifuRecharge("https://bornapi.yiji.com/gateway.html", SERVICE_RECHARGE, Times.getOutTradeNo(), yijifuUserId, money, pactNo, paytk, "http://www.baidu.com", "02", PAYMODE, handler);
                    showLoading();
                }
            } else {
                Toast.makeText(getApplication(), "请先绑定银行卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void withdrawal(String url) {
        mType = 2;
        if (url != null && !url.equals("")) {
            paytk = getPaytk(url);
            if (pactNo != null && !pactNo.equals("")) {
                if (money != null && !money.equals("")) {
                    mMyOkHttpClient.yijifuWithdraw("https://bornapi.yiji.com/gateway.html", SERVICE_WITHDRAW, Times.getOutTradeNo(), yijifuUserId, money, pactNo, paytk, "http://www.baidu.com", PAYMODE, handler);
                    showLoading();
                }
            } else {
                Toast.makeText(getApplication(), "请先绑定银行卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void invest(String url) {
        mType = 3;
        paytk = getPaytk(url);
        if (!TextUtils.isEmpty(yijifuUserId)) {
            // An invest needs the URL, the amount and the intent's tradeNo. If any one of them is
            // empty, a generic data-error toast is shown.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(money) && !TextUtils.isEmpty(tradeNo)) {
                mMyOkHttpClient.yijifuInvest("https://bornapi.yiji.com/gateway.html", SERVICE_INVEST, Times.getOutTradeNo(), tradeNo, yijifuUserId, money, paytk, handler);
                showLoading();
            } else {
                Toast.makeText(getApplication(), "数据出错啦，请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplication(), "请注册易极付", Toast.LENGTH_SHORT).show();
        }
    }

    private void buyProduct(String subTradeNo) {
        mType = 4;
        // Uses the platform user id from user data, which is separate from the yijifuUserId sent
        // to the gateway.
        String userid = MyApplication.getInstance().getUserData().get("userid");
        if (!TextUtils.isEmpty(userid)) {
            // If id or fene is empty, the purchase is skipped and the loading indicator from the
            // invest step is simply cleared, with no message.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(fene)) {
                mMyOkHttpClient.productBuy("http://www.shop.example/index.php/news/pro_pay", userid, id, fene, subTradeNo, handler);
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
            Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void setData() {
        // Binding precedes every other step because back(), the title setup and initData all use
        // bound views. mMyOkHttpClient must exist before initData installs the URL interception
        // that calls it.
        ButterKnife.bind(this);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(this);
        initData();
    }


    public String getPaytk(String url) {
        String paytkParam = url.split("&")[1];
        return paytkParam.substring(paytkParam.indexOf("=") + 1);
    }
}
