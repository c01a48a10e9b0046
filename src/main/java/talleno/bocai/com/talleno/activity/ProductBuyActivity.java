/*
 * Loads one product's details and lets the user enter how many shares to take before moving on to
 * ProductBuyConfirmActivity. setData reads the id and isfull extras; initData then requests the
 * product info when both a user id and a product id exist. The handler decodes a "0000" reply
 * through BocResponse, and bindData fills the texts and works out the remaining shares. onClick
 * checks the entered count against that remainder and passes the id and count on. mShengyu stays
 * -1 until the data arrives, which keeps the confirm button from proceeding.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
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
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.ProductInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

/**
 * 物品参加夺宝
 */
public class ProductBuyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.btn_addcard_confirm)
    Button btnAddcardConfirm;
    @Bind(R.id.txt_product_buy_msg_title)
    TextView txtProductBuyMsgTitle;
    @Bind(R.id.txt_product_buy_msg_money)
    TextView txtProductBuyMsgMoney;
    @Bind(R.id.txt_product_buy_msg_shouxu)
    TextView txtProductBuyMsgShouxu;
    @Bind(R.id.txt_product_buy_msg_limit)
    TextView txtProductBuyMsgLimit;
    @Bind(R.id.etxt_product_buy_msg_fene)
    EditText etxtProductBuyMsgFene;
    @Bind(R.id.txt_product_buy_shengyu)
    TextView txtProductBuyShengyu;
    private MyOkHttpClient mMyOkHttpClient;


    private String  userId;
    private String   id; //获取传过来的id
    private ProductInfoBean mProductInfoBean;
    /**
     * -1 means the product info has not loaded; onClick then does nothing after the empty-field
     * check.
     */
    private int mShengyu =-1;
    /**
     * -1 when the extra is absent, which turns off the prefill in bindData.
     */
    private int mark;//传入的isfull标记

    @Override
    protected int contentView() {
        return R.layout.activity_productbuy;
    }

    @Override
    protected void setData() {

        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_addcard);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        //接值
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Defaults to -1 when the caller did not pass isfull; any other int value enables the
        // prefill.
        mark = intent.getIntExtra("isfull",-1);

        mMyOkHttpClient = new MyOkHttpClient(this);
        initData();
        initEvent();


    }
    /**
     * Loading is hidden at the start of every message; what 1 carries the reply body in msg.obj,
     * and what 2 shows the network error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("productInfoResult", result);
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    if(bean!=null){
                        // Only a "0000" reply is decoded, and its content always goes through
                        // BocResponse; other codes show returnInfo.
                        if (bean.getReturnNo().equals("0000")) {
                            mProductInfoBean = BocResponse.getInstance().getContent(bean.getContent(), ProductInfoBean.class);
                            Log.e("Content", BocResponse.showJson());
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

                default:
                    break;
            }

    }
    };

    private void bindData(ProductInfoBean mProductInfoBean) {
        if(mProductInfoBean!=null){
            txtProductBuyMsgTitle.setText(mProductInfoBean.getData().getTitle());
            txtProductBuyMsgShouxu.setText("手续费："+"无");
            txtProductBuyMsgMoney.setText("投注金额："+mProductInfoBean.getData().getJiage());
            txtProductBuyMsgLimit.setText("期限："+mProductInfoBean.getData().getQixian());
            // Remaining shares are num minus mai; for example, num "100" and mai "40" give 60,
            // shown as "60份".
            mShengyu = Integer.parseInt(mProductInfoBean.getData().getNum())-Integer.parseInt(mProductInfoBean.getData().getMai());
            //带有isfull标记时自动填入剩余份额
            if(mark!=-1){
                etxtProductBuyMsgFene.setText(""+mShengyu);
                Editable etable = etxtProductBuyMsgFene.getText();
                // Puts the cursor after the filled-in digits, so further typing appends to them.
                Selection.setSelection(etable, etable.length());
            }
            txtProductBuyShengyu.setText(mShengyu+"份");

        }
    }

    /**
     * 网络数据初始化
     */
    private void initData() {
        userId = MyApplication.getInstance().getUserData().get("userid");
        Log.e("id", "" + id);
        // Without a logged-in user, no request is sent and mShengyu stays -1.
        if(TextUtils.isEmpty(userId)){
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a product id, neither the request nor the loading indicator is started.
        if(!TextUtils.isEmpty(id)){
            mMyOkHttpClient.productInfo("http://www.api-host.example/index.php/news/proinfo",userId,id, handler);
            showLoading();
        }

    }

    @Override
    protected void initEvent() {
        btnAddcardConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The empty check runs first, so parseInt below only sees non-empty text, and only once
        // data has loaded.
        if(TextUtils.isEmpty(etxtProductBuyMsgFene.getText().toString())){
            Toast.makeText(this, "请填写投注份额", Toast.LENGTH_SHORT).show();
        }else if(mShengyu!=-1){//保证页面数据已经出现,防止异常
            // Example: with 60 remaining, entering 61 shows the shortage toast, while 60 or less
            // proceeds.
            if(Integer.parseInt(etxtProductBuyMsgFene.getText().toString())>mShengyu){
                Toast.makeText(this, "份额不足", Toast.LENGTH_SHORT).show();

            }else if(!TextUtils.isEmpty(id)){
                // The id and the entered text are passed on as the "id" and "fene" string extras.
                Intent intent = new Intent(this, ProductBuyConfirmActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("fene",etxtProductBuyMsgFene.getText().toString());
                startActivity(intent);
            }else{
                Toast.makeText(this, "数据错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

        }


    }



}
