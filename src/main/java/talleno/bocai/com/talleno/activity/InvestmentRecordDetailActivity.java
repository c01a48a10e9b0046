/*
 * Shows the details of one purchase record, chosen by the pid extra, and opens a web page about it
 * from the button. setData binds the views, reads pid and attaches the button listener. It then
 * calls initData, which requests the record for the current user and shows the loading indicator.
 * The handler parses the reply envelope and, on success, hands the content to bindData, which
 * fills the text views and derives two amounts from the price.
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
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.ProductInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

public class InvestmentRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.invest_detail_name)
    TextView investDetailName;
    @Bind(R.id.invest_detail_money)
    TextView investDetailMoney;
    @Bind(R.id.invest_detail_yigou)
    TextView investDetailYigou;
    @Bind(R.id.invest_detail_shouyi)
    TextView investDetailShouyi;
    @Bind(R.id.invest_detail_jisuan)
    TextView investDetailJisuan;
    @Bind(R.id.invest_detail_limit)
    TextView investDetailLimit;
    @Bind(R.id.invest_detail_shouxu)
    TextView investDetailShouxu;
    @Bind(R.id.invest_detail_qigou)
    TextView investDetailQigou;
    @Bind(R.id.invest_detail_qixi)
    TextView investDetailQixi;
    @Bind(R.id.invest_detail_quxian)
    TextView investDetailQuxian;
    @Bind(R.id.invest_detail_zjyt)
    TextView investDetailZjyt;
    @Bind(R.id.btn)
    Button mBtn;
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Product id passed in by the list screen's item click; both the request and the button need
     * it to be non-empty.
     */
    private String pid;
    private ProductInfoBean mProductInfoBean;

    @Override
    protected int contentView() {
        return R.layout.activity_investmentrecord_detail;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_touzixiangxi);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(this);
        pid = getIntent().getStringExtra("pid");
        initEvent();
        initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBtn.setOnClickListener(this);
    }

    private void initData() {
        String userid = MyApplication.getInstance().getUserData().get("userid");
        // With no user id or no pid nothing is requested and no loading indicator appears, so the
        // views keep their layout defaults.
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(pid)) {
            mMyOkHttpClient.investDetail("http://www.platform.example/index.php/userinfo/my_pro_info", userid, pid, handler);
            showLoading();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("InvestRecordResult", result);
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    // Code 0000 means success; any other code shows returnInfo as a toast, and
                    // loading is hidden in both cases.
                    if ("0000".equals(bean.getReturnNo())) {
                        mProductInfoBean = BocResponse.getInstance().getContent(bean.getContent(), ProductInfoBean.class);
                        Log.e("Content", BocResponse.showJson());
                        bindData(mProductInfoBean);
                    } else {
                        Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    hideLoading();
                    break;
                case 2:
                    // A what of 2 is treated as a failed request: loading is hidden and
                    // showWangluoToast is called.
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

    private void bindData(ProductInfoBean mProductInfoBean) {
        if (mProductInfoBean != null) {
            // These three strings are parsed as doubles below, so each must hold a number or
            // parseDouble throws.
            String fene = mProductInfoBean.getData().getMai();
            String price = mProductInfoBean.getData().getJiage();
            String countNum = mProductInfoBean.getData().getNum();
            // Example: price "100" and fene "3" give money "300.0", because a double concatenated
            // to a string keeps its decimal part; countMoney uses countNum the same way.
            String money = "" + Double.parseDouble(price) * Double.parseDouble(fene);
            String countMoney = "" + Double.parseDouble(price) * Double.parseDouble(countNum);

            investDetailName.setText(mProductInfoBean.getData().getTitle());
            investDetailMoney.setText(countMoney + "元");
            investDetailYigou.setText(fene + "份/" + money + "元");
            investDetailShouyi.setText(mProductInfoBean.getData().getLixi() + "元");
            // The shouyi value appears twice: once as the rate and once inside the fixed
            // explanatory note.
            investDetailJisuan.setText(mProductInfoBean.getData().getShouyi() + "%\n提示:" + mProductInfoBean.getData().getShouyi() + "%是指抽取平台服务费等全部费用后，客户可得到的预期年化收益率");
            investDetailLimit.setText(mProductInfoBean.getData().getQixian() + "天");
            investDetailQigou.setText(mProductInfoBean.getData().getJiage() + "/份  1份起购");
            investDetailQixi.setText("购买" + mProductInfoBean.getData().getQixi() + "个工作日内产生收益");
            investDetailQuxian.setText("中途不可取现，到期后" + mProductInfoBean.getData().getQixian() + "个工作日内自动赎回");
            investDetailZjyt.setText(mProductInfoBean.getData().getZjyt());

        }

    }

    @Override
    public void onClick(View v) {
        // Without a pid the button does nothing; otherwise WebActivity opens with a page address
        // built from pid in the url extra.
        if (!TextUtils.isEmpty(pid)) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "http://platform.example/index.php/c_text/" + pid);
            startActivity(intent);
        }
    }
}
