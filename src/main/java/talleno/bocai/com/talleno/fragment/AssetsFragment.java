/*
 * Shows the logged-in user's asset summary and an income chart, and routes taps to the recharge,
 * withdrawal, login and other screens. Creating the view binds the fields, configures the WebView
 * and registers listeners. Tapping the check icon either asks for the gesture password or calls
 * showData directly, and showData loads the chart page. When that page reports full progress,
 * initData sends a request whose reply reaches the Handler and is written into the text views by
 * bindData. Results from screens launched under REQUEST_CODE either reveal the data or refresh it.
 */
package talleno.bocai.com.talleno.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.activity.FinancialProductActivity;
import talleno.bocai.com.talleno.activity.InvestmentRecordActivity;
import talleno.bocai.com.talleno.activity.LoginActivity;
import talleno.bocai.com.talleno.activity.MyMiliActivity;
import talleno.bocai.com.talleno.activity.RechargeActivity;
import talleno.bocai.com.talleno.activity.UnlockGesturePasswordActivity;
import talleno.bocai.com.talleno.activity.WithdrawalsActivity;
import talleno.bocai.com.talleno.base.BaseFragment;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.PersonCenter;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

public class AssetsFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.account_income)
    TextView accountIncome;
    @Bind(R.id.account_money)
    TextView accountMoney;
    @Bind(R.id.account_check)
    ImageView accountCheck;
    @Bind(R.id.account_more)
    ImageView accountMore;
    @Bind(R.id.account_card_num)
    TextView accountCardNum;
    @Bind(R.id.account_income_num)
    TextView accountIncomeNum;
    @Bind(R.id.account_mili_num)
    TextView accountMiliNum;
    @Bind(R.id.account_btn_improve)
    Button accountBtnImprove;
    @Bind(R.id.account_btn_recharge)
    Button accountBtnRecharge;
    @Bind(R.id.account_btn_tixian)
    Button accountBtnTixian;
    @Bind(R.id.account_llayout_mili_num)
    LinearLayout accountLlayoutMiliNum;
    @Bind(R.id.account_txt_no_income)
    TextView accountTxtNoIncome;
    @Bind(R.id.account_rlayout_income)
    RelativeLayout accountRlayoutIncome;
    @Bind(R.id.account_wview_income)
    WebView mWebView;
    private WebSettings mWebSettings;
    /**
     * Created once per view in onCreateView; initData uses it for the summary request, which
     * answers through handler.
     */
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Last parsed summary, replaced on each successful reply; bindData skips a null value.
     */
    private PersonCenter mPersonCenter;

    private static final int REQUEST_CODE = 1;//发送请求(我的米粒),判断跳转当前界面
    private static final int RESULT_CODE = 2;//设置手势密码后返回界面，设置是否显示

    private static final int OK_CODE = 3;//更新当前界面数据

    /**
     * Assigned only in initWeb, yet initData sends it with the request, so initData depends on
     * initWeb having run first.
     */
    private String userid;
    /**
     * Set true by showData and never cleared here. Once it is true, showing the fragment again
     * reapplies the WebView settings.
     */
    private boolean isOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        ButterKnife.bind(this, view);

        mMyOkHttpClient = new MyOkHttpClient(getActivity());

        initView();

        initEvent();

        return view;
    }

    private void initView() {
        //初始化webview,配置webview
        mWebSettings = mWebView.getSettings();
        // JavaScript is enabled for pages loaded in this WebView, and file access is turned off.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(false);
    }

    private void initEvent() {
        accountBtnRecharge.setOnClickListener(this);
        accountBtnTixian.setOnClickListener(this);
        accountCheck.setOnClickListener(this);

        // Each time progress reports 100, initData fires another summary request. The request is
        // therefore tied to chart loads rather than to the fragment's creation.
        mWebView.setWebChromeClient(new WebChromeClient() {
                                        @Override
                                        public void onProgressChanged(WebView view, int newProgress) {
                                            super.onProgressChanged(view, newProgress);
                                            if (newProgress == 100) {
                                                initData();
                                            }
                                        }
                                    }
        );
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only after the data has been revealed; it reapplies the settings and does not
        // reload the page.
        if (!hidden && isOpen) {
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, which handleMessage checks before it touches
        // any view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_check://查看本月收益
                // An empty or missing userid entry in the application's user data sends the user
                // to LoginActivity instead. Recharge and withdrawal below repeat this check
                // without the gesture step.
                String userid2 = MyApplication.getInstance().getUserData().get("userid");
                if (!TextUtils.isEmpty(userid2)) {
                    // The "bl" flag in the userDataSp preferences, false when absent, decides
                    // whether the gesture password comes first. The unlock screen starts with mark
                    // 2 under REQUEST_CODE, and its RESULT_CODE reply calls showData.
                    boolean bl = getActivity().getSharedPreferences("userDataSp", Context.MODE_PRIVATE)
                            .getBoolean("bl", false);
                    if (bl) {//拿到是否设置了手势密码
                        Intent it = new Intent(getActivity(), UnlockGesturePasswordActivity.class);
                        it.putExtra("mark", 2);
                        startActivityForResult(it, REQUEST_CODE);
                    } else {
                        showData();
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.account_more://更多
                startActivity(new Intent(getActivity(), InvestmentRecordActivity.class));
                break;

            // This case and the more and improve cases can only fire after showData has registered
            // their listeners.
            case R.id.account_llayout_mili_num://我的米粒
                startActivityForResult(new Intent(getActivity(), MyMiliActivity.class), REQUEST_CODE);
                break;
            case R.id.account_btn_improve://提高收益
                Intent intent1 = new Intent(getActivity(), FinancialProductActivity.class);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.account_btn_recharge://充值
                String userid1 = MyApplication.getInstance().getUserData().get("userid");
                if (!TextUtils.isEmpty(userid1)) {
                    Intent intent2 = new Intent(getActivity(), RechargeActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.account_btn_tixian://提现
                String userid3 = MyApplication.getInstance().getUserData().get("userid");
                if (!TextUtils.isEmpty(userid3)) {
                    Intent intent3 = new Intent(getActivity(), WithdrawalsActivity.class);
                    startActivity(intent3);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from REQUEST_CODE launches (the unlock screen and MyMiliActivity) are
        // handled. RESULT_CODE reveals the data, OK_CODE requests the summary again, and any other
        // result is ignored.
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_CODE:
                    showData();
                    break;
                case OK_CODE:
                    initData();
                    break;
                default:

                    break;
            }
        }

    }

    private void showData() {
        isOpen = true;
        accountBtnImprove.setOnClickListener(this);
        // Turning off clickability stops the check icon from starting the reveal again once the
        // data is shown.
        accountCheck.setClickable(false);
        accountMore.setOnClickListener(this);
        accountLlayoutMiliNum.setOnClickListener(this);
        // The chart load starts here, and reaching full progress triggers initData through the
        // WebChromeClient.
        initWeb();
        accountTxtNoIncome.setVisibility(View.GONE);
        accountRlayoutIncome.setVisibility(View.VISIBLE);
    }

    private void initWeb() {
        userid = MyApplication.getInstance().getUserData().get("userid");
        if (!TextUtils.isEmpty(userid)) {
            // The chart address is a fixed path with the userid appended. Without a userid nothing
            // loads, and a login toast appears instead.
            mWebView.loadUrl("https://www.wealthapp.example/index.php/chart/" + userid);
            showLoading();
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindData(PersonCenter mPersonCenter) {

        if (mPersonCenter != null) {
            // Income is only overwritten when the reply has a non-empty value, so an empty value
            // keeps the previous text. The other three fields are written on every successful
            // reply.
            if (!TextUtils.isEmpty(mPersonCenter.getData().getShouyi()))
                accountIncome.setText(mPersonCenter.getData().getShouyi());
            // Appending an empty string turns the value into text before setText.
            accountMiliNum.setText(mPersonCenter.getData().getMili() + "");
            accountMoney.setText(mPersonCenter.getData().getZong());
            accountIncomeNum.setText(mPersonCenter.getData().getZshouyi() + "");
        }
    }

    private void initData() {
        // The card count shows 1 when a tradeNo is stored for the user and 0 otherwise; it is not
        // taken from the reply.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("tradeNo"))) {
            accountCardNum.setText("1");
        } else {
            accountCardNum.setText("0");
        }
        // The reply arrives later through handler, which also hides the loading indicator started
        // on the next line.
        mMyOkHttpClient.personCenter("https://www.wealthapp.example/index.php/news/userinfo_welcome", userid, handler);
        showLoading();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after onDestroyView find the bound views null and are dropped.
            if (accountIncome == null) return; // 视图已销毁

            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("centerResult", result);
                    // what 1 carries the reply text, which is parsed as a ListBean. Only returnNo
                    // "0000" leads to the content being decoded into a PersonCenter and shown; any
                    // other code shows returnInfo as a toast. Loading is hidden either way.
                    Bean bean = gson.fromJson(result, ListBean.class);
                    if (bean.getReturnNo().equals("0000")) {
                        mPersonCenter = BocResponse.getInstance().getContent(bean.getContent(), PersonCenter.class);
                        Log.e("Content", BocResponse.showJson());
                        bindData(mPersonCenter);
                    } else {
                        Toast.makeText(getActivity(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    hideLoading();
                    break;
                // what 2 marks a failed request: loading is hidden and the network toast is shown.
                // Any other what value is ignored.
                case 2:
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };
}
