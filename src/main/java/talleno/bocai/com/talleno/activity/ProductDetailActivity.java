/*
 * Shows a product's detail page in a WebView and, once it has loaded, fetches the product's status
 * to offer either a sold-out panel or a buy panel. setData reads the id and url extras, and
 * initView loads the url only when it is http or https. The progress callback at 100 calls
 * initData, whose request reply arrives in the handler, is unpacked through BocResponse and passed
 * to bindData. Clicks on the panels require a logged-in user and open the calculator or the buy
 * screen. The calculator gets yield and term from the stored product info when that exists.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.ProductInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.produce_sold_out)
    LinearLayout produceSoldOut;
    @Bind(R.id.produce_buy)
    LinearLayout produceBuy;
    @Bind(R.id.produce_txt_soldout)
    TextView produceTxtSoldout;
    @Bind(R.id.produce_img_soldout_calculate)
    ImageView produceImgSoldoutCalculate;
    @Bind(R.id.produce_txt_buy)
    TextView produceTxtBuy;
    @Bind(R.id.produce_txt_full)
    TextView produceTxtFull;
    @Bind(R.id.produce_img_calculate)
    ImageView produceImgCalculate;
    @Bind(R.id.produce_webview)
    WebView produceWebview;
    /**
     * Loaded once in setData and played on whichever panel bindData reveals.
     */
    private Animation mAnimation;
    private String id;
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Null until a usable product reply arrives; onClick checks it before reading the rate and
     * term.
     */
    private ProductInfoBean mProductInfoBean;
    private int buyState;
    private String userId;
    private String url;
    private WebSettings mWebSettings;

    @Override
    protected int contentView() {
        return R.layout.activity_productdetail;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        //设置头名称和按钮等
        titleMame.setText(R.string.title_name_licai_detail);
        titleRightName.setVisibility(View.GONE);
        // 点击左上角返回
        back(llTitleLeftBack);
        //初始化网络访问类
        mMyOkHttpClient = new MyOkHttpClient(this);
        //动画
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
        // 获取数据
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
        //填充数据
        initView();
        initEvent();
    }

    private static boolean isWebUrl(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String scheme = Uri.parse(link).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initView() {
        // Any other url leaves the WebView empty, shows no loading and never calls initData, so
        // neither panel is ever shown.
        if (isWebUrl(url)) {
            //开启javascript支持
            mWebSettings = produceWebview.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            //允许访问文件
            mWebSettings.setAllowFileAccess(true);
            //自动加载页面
            produceWebview.loadUrl(url);
            showLoading();
            //页面加载完成后获取产品信息
            produceWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // This fires each time a page in the view reaches 100, including links
                    // followed inside it, so initData can run and request the product info more
                    // than once.
                    if (newProgress == 100) {
                        initData();
                    }
                }
            });
            //只在当前程序打开
            produceWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (isWebUrl(url)) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        }
    }

    private void bindData(ProductInfoBean mProductInfoBean) {
        // A null result leaves both panels hidden, and a "wan" value other than "1" or "0" also
        // shows nothing. For a buyable product the label carries the starting price, e.g. jiage
        // "100" gives 购买(￥100起).
        if (mProductInfoBean != null) {
            //是否买完
            if (mProductInfoBean.getData().getWan().equals("1")) {
                //买完
                produceSoldOut.setVisibility(View.VISIBLE);
                produceSoldOut.startAnimation(mAnimation);
            } else if (mProductInfoBean.getData().getWan().equals("0")) {
                //可以买
                produceTxtBuy.setText("购买(￥" + mProductInfoBean.getData().getJiage() + "起)");
                produceBuy.setVisibility(View.VISIBLE);
                produceBuy.startAnimation(mAnimation);
            }
        }
    }

    private void initData() {
        // The request needs both a logged-in user id and the product id. Without either, the
        // loading state is cleared here because no reply will come.
        userId = MyApplication.getInstance().getUserData().get("userid");
        // String.valueOf keeps the log call working when the id extra is missing.
        Log.e("id", String.valueOf(id));
        if (!TextUtils.isEmpty(userId)) {
            if (!TextUtils.isEmpty(id)) {
                //获取产品的详细信息
                mMyOkHttpClient.productInfo("http://www.wealth-portal.example/index.php/news/proinfo", userId, id, handler);
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
            Toast.makeText(ProductDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initEvent() {
        produceTxtSoldout.setOnClickListener(this);
        produceImgSoldoutCalculate.setOnClickListener(this);
        produceTxtBuy.setOnClickListener(this);
        produceTxtFull.setOnClickListener(this);
        produceImgCalculate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The login check covers every button, so a logged-out tap on any of them opens the login
        // screen instead.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
            switch (v.getId()) {
                case R.id.produce_img_calculate:
                case R.id.produce_img_soldout_calculate:
                    //计算器
                    Intent intent2 = new Intent(ProductDetailActivity.this, CalculateActivity.class);
                    //传利息和日期
                    if (mProductInfoBean!=null) {
                        // Without loaded product info the calculator still opens, just without
                        // these two extras.
                        intent2.putExtra("shouyilv", mProductInfoBean.getData().getShouyi());
                        intent2.putExtra("qixian", mProductInfoBean.getData().getQixian());
                    }
                    startActivity(intent2);
                    break;

                case R.id.produce_txt_soldout:
                    //卖完，不能购买
                    Toast.makeText(getApplicationContext(), "已售罄", Toast.LENGTH_SHORT).show();
                    break;

                // Both buy paths go to the same screen with the product id; the full purchase
                // differs only by adding isfull 1.
                case R.id.produce_txt_buy:
                    //购买,部分
                    Intent intent1 = new Intent(ProductDetailActivity.this, ProductBuyActivity.class);
                    intent1.putExtra("id", id);
                    startActivity(intent1);
                    break;
                case R.id.produce_txt_full:
                    //全部
                    Intent intent = new Intent(ProductDetailActivity.this, ProductBuyActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isfull", 1);
                    startActivity(intent);
                    break;
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //连网请求
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden on entry, so every reply, successful or not, ends the indicator started in
            // initView; the later calls repeat this.
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    //获取产品的详细信息
                    Log.e("productInfoResult", result);
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    if (bean != null) {
                        // "0000" and "0016" are both treated as usable replies. The product fields
                        // sit in the content member and are decoded separately through BocResponse
                        // into the bean that bindData and onClick read.
                        if (bean.getReturnNo().equals("0000") || bean.getReturnNo().equals("0016")) {
                            //数据解析
                            mProductInfoBean = BocResponse.getInstance().getContent(bean.getContent(), ProductInfoBean.class);
                            Log.e("Content", BocResponse.showJson());
                            //填充数据
                            bindData(mProductInfoBean);
                        } else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideLoading();
                    break;
                case 2:
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

}
