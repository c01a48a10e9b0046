/*
 * Shows the confirmation step for buying shares of one product, whose id and share count arrive as
 * intent extras. Each onResume loads the product through select(1). A reply coded "0000" triggers
 * the balance query through select(2) and fills the product views, and the balance reply fills the
 * balance line and ends the loading. Both requests share one handler and one what code, so mType,
 * set by select before each send, tells the handler which reply it holds. Confirm forwards the
 * purchase to ProductConfirmBettingActivity only once money has been computed.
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

import java.math.BigDecimal;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.ProductInfoBean;
import talleno.bocai.com.talleno.bean.YijifuUserInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

/**
 * 确认投资页面
 */
public class ProductBuyConfirmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack; // 返回按钮
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.btn_addcard_confirm)
    Button btnAddcardConfirm;   // 确认投资
    @Bind(R.id.product_buy_txt_recharge)
    TextView productBuyTxtRecharge; // 去充钱
    @Bind(R.id.product_buy_txt_balance)
    TextView productBuyTxtBalance;  // 账户余额
    @Bind(R.id.product_buy_confirm_title)
    TextView productBuyConfirmTitle;
    @Bind(R.id.product_buy_confirm_name)
    TextView productBuyConfirmName;
    @Bind(R.id.product_buy_confirm_buy)
    TextView productBuyConfirmBuy;
    @Bind(R.id.product_buy_confirm_toubiao)
    TextView productBuyConfirmToubiao;
    @Bind(R.id.product_buy_confirm_shengyu)
    TextView productBuyConfirmShengyu;
    @Bind(R.id.product_buy_confirm_plan)
    TextView productBuyConfirmPlan;
    @Bind(R.id.product_buy_confirm_limit)
    TextView productBuyConfirmLimit;
    @Bind(R.id.product_buy_confirm_qixi)
    TextView productBuyConfirmQixi;
    @Bind(R.id.product_buy_confirm_quxian)
    TextView productBuyConfirmQuxian;
    @Bind(R.id.product_buy_confirm_zijiyongtu)
    TextView productBuyConfirmZijiyongtu;

    /**
     * Product id from the intent; select(1) sends nothing while it is empty.
     */
    private String id;
    /**
     * Share count from the intent; it must parse as an int for money to be computed.
     */
    private String fene;
    private MyOkHttpClient mMyOkHttpClient;
    private ProductInfoBean mProductInfoBean;
    private YijifuUserInfoBean mYijifuUserInfoBean;
    /**
     * Holds 1 while product info is awaited and 2 while the balance is; the handler reads it to
     * tell the replies apart.
     */
    private int mType;
    private static final String SERVICE = "yzzUserAccountQuery";
    /**
     * Share count times unit price, as text; it stays null until a product reply is bound with a
     * non-empty fene.
     */
    private String money;

    @Override
    protected int contentView() {
        return R.layout.activity_productbuy_confirm;
    }

    @Override
    protected void setData() {
        // Must come first, because the lines below and initEvent use the bound fields.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_confirm_buy);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        fene = intent.getStringExtra("fene");
        mMyOkHttpClient = new MyOkHttpClient(this);
        initEvent();
    }

    /**
     * Amounts go through BigDecimal.valueOf, which is built from each double's Double.toString
     * text, so price 0.1 times fene 3 gives money "0.3" instead of the 0.30000000000000004 of
     * plain double multiplication. Counts are doubles and print with a decimal part: num 100, mai
     * 40 and price 1000 show "100.0份/100000.0元" and "60.0份/60000.0元".
     */
    private void bindProductInfo(ProductInfoBean mProductInfoBean) {
        if (mProductInfoBean != null) {
            double countNum = Double.parseDouble(mProductInfoBean.getData().getNum());  // 总份
            double mai = Double.parseDouble(mProductInfoBean.getData().getMai());       // 已买
            double shengyu = countNum - mai;
            double price = Double.parseDouble(mProductInfoBean.getData().getJiage());
            // With no share count, money stays null, so confirm later refuses to continue.
            if(!TextUtils.isEmpty(fene)){
                money = BigDecimal.valueOf(Integer.parseInt(fene)).multiply(BigDecimal.valueOf(price)).doubleValue()+"";
                productBuyConfirmBuy.setText(fene + "份/" + money + "元");
            }
            productBuyConfirmToubiao.setText(countNum + "份/" + BigDecimal.valueOf(countNum).multiply(BigDecimal.valueOf(price)).doubleValue() + "元");
            productBuyConfirmShengyu.setText(shengyu + "份/" + BigDecimal.valueOf(shengyu).multiply(BigDecimal.valueOf(price)).doubleValue() + "元");
            productBuyConfirmTitle.setText(mProductInfoBean.getData().getTitle());
            productBuyConfirmName.setText(mProductInfoBean.getData().getTitle());
            productBuyConfirmLimit.setText(mProductInfoBean.getData().getQixian() + "天");
            productBuyConfirmQixi.setText("购买"+mProductInfoBean.getData().getQixi()+"个工作日内产生收益");
            productBuyConfirmPlan.setText(mProductInfoBean.getData().getShouyi() + "%\n" +
                    "提示:" + mProductInfoBean.getData().getShouyi() + "%是指抽取平台服务费等全部费用后，客户可得到的预期年化收益率");
            productBuyConfirmQuxian.setText("中途不可取现，到期后" +
                    mProductInfoBean.getData().getQixian() + "个工作日内自动赎回");
            productBuyConfirmZijiyongtu.setText(mProductInfoBean.getData().getZjyt());
        }
    }

    private void bindData(YijifuUserInfoBean mYijifuUserInfoBean) {
        productBuyTxtBalance.setText("可用余额：" +
                mYijifuUserInfoBean.getAvailableBalance()+
                "元");
    }

    /**
     * A Handler built without a Looper uses the creating thread's Looper, and the activity is
     * created on the main thread, so this code may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            // what 1 carries a response body; what 2 marks a failed request.
            switch (msg.what) {
                case 1:
                    if (mType == 1) {
                        Log.e("productInfoResult", result);
                        ListBean bean = gson.fromJson(result, ListBean.class);
                        if (bean != null) {
                            // Any code other than "0000" hides loading, shows returnInfo and
                            // leaves the switch, so neither the balance query nor the view update
                            // runs.
                            if(bean.getReturnNo().equals("0000")){
                                mProductInfoBean = BocResponse.getInstance().getContent(bean.getContent(), ProductInfoBean.class);
                            } else {
                                hideLoading();
                                Toast.makeText(getApplication(),bean.getReturnInfo(),Toast.LENGTH_SHORT).show();
                                break;
                            }
                            Log.e("Content", BocResponse.showJson());
                        } else {
                            hideLoading();
                            break;
                        }
                        // Switches mType to 2 and starts the balance query. Loading stays visible
                        // until that reply is handled, or ends there without a linked account.
                        select(2);
                        // select(2) only starts the balance request, so the product views are
                        // filled here even when it sends nothing because no yijifuUserId is
                        // stored.
                        bindProductInfo(mProductInfoBean);
                    } else if (mType == 2) {
                        Log.e("yijifuUserInfoResult", result);
                        mYijifuUserInfoBean = gson.fromJson(result,YijifuUserInfoBean.class);
                        if (mYijifuUserInfoBean != null) {
                            // Only "T" counts as success; otherwise resultMessage is shown and the
                            // balance text is left as it was.
                            if(mYijifuUserInfoBean.getSuccess().equals("T")){
                                bindData(mYijifuUserInfoBean);
                            } else {
                                Toast.makeText(getApplication(),mYijifuUserInfoBean.getResultMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showWangluoToast();
                        }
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

    /**
     * Records the step in mType, then sends the request. Type 1 needs a logged-in userid and a
     * product id, and type 2 needs a yijifuUserId; any other value does nothing.
     */
    private void select(int type) {
        if (type == 1) {
            mType = 1;
            String userid = MyApplication.getInstance().getUserData().get("userid");
            // No userid gives a login toast; a userid with an empty id sends nothing and shows no
            // loading.
            if(!TextUtils.isEmpty(userid)){
                if(!TextUtils.isEmpty(id)) {
                    mMyOkHttpClient.productInfo("https://www.invest-platform.example/index.php/news/proinfo", userid, id, handler);
                    showLoading();
                }
            } else {
                Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
            }
        } else if (type == 2) {
            mType = 2;
            String yijifuUserId = MyApplication.getInstance().getUserData().get("yijifuUserId");
            // Without a linked account, no balance query is sent, so the loading ends here.
            if(yijifuUserId==null||yijifuUserId.equals("")){
                hideLoading();
                Toast.makeText(getApplication(),"请注册易极付",Toast.LENGTH_SHORT).show();
                return;
            }
            mMyOkHttpClient.yijifuUserInfo("https://bornapi.yiji.com/gateway.html", SERVICE, Times.getOutTradeNo(),
                    yijifuUserId, handler);
        }
    }

    /**
     * Called from setData after binding, because the listener fields are null before that.
     */
    @Override
    protected void initEvent() {
        btnAddcardConfirm.setOnClickListener(this);
        productBuyTxtRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addcard_confirm:
                Intent intent = new Intent(this, ProductConfirmBettingActivity.class);
                // money is non-empty only after a product reply has been bound with a share count,
                // so an early tap or a failed load gets the data-error toast.
                if(mProductInfoBean==null||TextUtils.isEmpty(money)||TextUtils.isEmpty(id)||
                        TextUtils.isEmpty(fene)){
                    Toast.makeText(getApplication(),"数据出错啦，请检查网络",Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("money", money);
                intent.putExtra("title", mProductInfoBean.getData().getTitle());
                intent.putExtra("tradeNo", mProductInfoBean.getData().getTradeNo());
                intent.putExtra("id", id);
                intent.putExtra("fene", fene);
                startActivity(intent);
                break;
            case R.id.product_buy_txt_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
        }
    }

    /**
     * Reloads the product and balance each time the screen shows, so coming back from
     * RechargeActivity refreshes the balance line.
     */
    @Override
    protected void onResume() {
        super.onResume();
        select(1);
    }
}
