/*
 * Runs the withdrawal screen: it first asks the server for the user's data and shows the bound
 * card masked, with its bank name. On submit it checks the form and requests a payment password
 * page, whose HTML is passed to YijifuPwdWidgetActivity. Both requests report through one Handler,
 * and mType, set just before each request, tells the handler how to read the reply. Without a card
 * the bank name opens AddCradActivity, and a matching result from it reruns the user query so the
 * new card shows.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

/**
* <p/>
* 介绍: 提现页面
*/
public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    private static final String SERVICE = "create.paytk";
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.withdrawals_etext_Cardno)
    EditText withdrawalsEtextCardno;
    @Bind(R.id.withdrawals_etext_money)
    EditText withdrawalsEtextMoney;
    @Bind(R.id.withdrawals_img_cbox)
    CheckBox withdrawalsImgCbox;
    @Bind(R.id.withdrawals_btn_commit)
    Button withdrawalsBtnCommit;
    @Bind(R.id.withdrawals_txt_bank_name)
    TextView withdrawalsTxtBankName;
    @Bind(R.id.withdrawals_img_more)
    ImageView withdrawalsImgMore;
    @Bind(R.id.withdrawals_txt_protocol)
    TextView withdrawalsTxtProtocol;
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * 1 for the user-info query, 2 for the password widget; the handler reads it when a reply
     * arrives, so the latest request sent decides how a reply is parsed.
     */
    private int mType;//请求数据的标识
    private UserDataBean userDataBean;
    private static final int REQUEST_CODE = 1;
    /**
     * onActivityResult reacts only to request code 1 with result code 2; this RESULT_OK is the
     * class's own constant 2, not the platform's, so the add-card screen must set result code 2
     * for the reload to happen.
     */
    private static final int RESULT_OK = 2;

    @Override
    protected int contentView() {
        return R.layout.activity_money_recharge;
    }

    @Override
    protected void setData() {
        // Binding comes first because the view fields are null until it runs, and the client must
        // exist before select(1) uses it.
        ButterKnife.bind(this);
        withdrawalsEtextMoney.setHint("提现金额(元):提现金额>50");
        titleMame.setText(R.string.title_name_tixian);
        titleRightName.setText(R.string.title_name_tixian_record);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(WithdrawalsActivity.this);
        initEvent();
        select(1);
    }

    private void bindData(final UserDataBean userDataBean) {
        String bankCardNo = userDataBean.getData().getKahao();
        String bankName = userDataBean.getData().getYinhang();
        // No card: the bank name stays tappable so onClick can open AddCradActivity, and the empty
        // card field makes select(2) stop at its first check.
        if (bankCardNo == null || bankCardNo.equals("")) {
            withdrawalsTxtBankName.setClickable(true);
        } else {
            // Keeps only the number's last 4 digits, whatever its length (16 or 19 digits).
            // The number needs at least 4 characters or substring throws.
            String cardNo = "****  ****  ****  " + bankCardNo.substring(bankCardNo.length() - 4);
            withdrawalsEtextCardno.setText(cardNo);
            /**
             * 将光标定位在最后面
             */
            Editable etable = withdrawalsEtextCardno.getText();
            Selection.setSelection(etable, etable.length());
            // With a card bound, the bank name no longer opens the add-card screen, and the
            // more-arrow is hidden to match.
            withdrawalsTxtBankName.setClickable(false);
            withdrawalsTxtBankName.setText(bankName);
            withdrawalsTxtBankName.setTextColor(Color.BLACK);
            withdrawalsImgMore.setVisibility(View.INVISIBLE);
        }
    }

    private void select(int type) {
        String yijifuUserId = ((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        switch (type) {
            case 1://查看用户信息，获取银行卡号
                mType = 1;
                mMyOkHttpClient.queryUserData("https://www.app-server.example/index.php/userinfo/userGetInfo", ((MyApplication) getApplication()).getUserData().get("userid"), handler);
                break;
            case 2://提现,显示易极付提现页面
                String cardNo = withdrawalsEtextCardno.getText().toString();
                String money = withdrawalsEtextMoney.getText().toString();
                // Checks run in this order, and the first failure shows its toast and returns with
                // no request sent: card text, amount text, agreement box, then the stored account
                // id.
                if (cardNo.equals("") || cardNo == null) {
                    Toast.makeText(getApplication(), "您还未绑定银行卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (money.equals("") || money == null) {
                    Toast.makeText(getApplication(), "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!withdrawalsImgCbox.isChecked()) {
                    Toast.makeText(getApplication(), "请同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ((yijifuUserId == null || yijifuUserId.equals(""))) {
                    Toast.makeText(getApplication(), "请注册易极付", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mType = 2;
                    // Each submit gets a fresh order number from Times.getOutTradeNo(); the
                    // loading state shown after the call is cleared by either handler branch for
                    // this request.
                    mMyOkHttpClient.yijifuPassWordWidget("https://bornapi.yiji.com/gateway.html", SERVICE, Times.getOutTradeNo(), "http://www.withdrawal.com", yijifuUserId, "http://www.cancel.com", "1", handler);
                    showLoading();
                }
                break;
        }
    }

    /**
     * A field initializer, so it exists before setData hands it to the client; what 1 carries the
     * reply string in obj, what 2 a network failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    if (mType == 1) {
                        Bean userBean = gson.fromJson(result, Bean.class);
                        // Only returnNo "0000" leads to binding; any other code hides the loading
                        // state and shows returnInfo.
                        if (userBean.getReturnNo().equals("0000")) {
                            // A secure flag of "1" sends the content through BocResponse before it
                            // becomes a UserDataBean; other flags parse it with Gson directly.
                            if (userBean.getSecure().equals("1")) {
                                userDataBean = BocResponse.getInstance().getContent(userBean.getContent(), UserDataBean.class);
                            } else {
                                userDataBean = gson.fromJson(userBean.getContent(), UserDataBean.class);
                            }
                            bindData(userDataBean);
                        } else {
                            hideLoading();
                            Toast.makeText(getApplication(), userBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (mType == 2) {
                        hideLoading();
                        // result is the page the widget request returned; it goes on as the html
                        // extra with the amount as typed, never parsed as a number.
                        Log.e("passwordWidghtResult", result);
                        Intent intent = new Intent(WithdrawalsActivity.this, YijifuPwdWidgetActivity.class);
                        intent.putExtra("html", result);
                        intent.putExtra("money", withdrawalsEtextMoney.getText().toString());
                        startActivity(intent);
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
    protected void initEvent() {
        titleRightName.setOnClickListener(this);
        withdrawalsBtnCommit.setOnClickListener(this);
        withdrawalsTxtBankName.setOnClickListener(this);
        withdrawalsTxtProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_name:
                Intent intent = new Intent(WithdrawalsActivity.this, MoneyRecordActivity.class);
                intent.putExtra("titleName", getResources().getString(R.string.title_name_tixian_record));
                startActivity(intent);
                break;
            case R.id.withdrawals_btn_commit:
                select(2);
                break;
            case R.id.withdrawals_txt_bank_name:
                Intent intent1 = new Intent(WithdrawalsActivity.this, AddCradActivity.class);
                // Started for a result so onActivityResult can reload the user data after a card
                // is added.
                startActivityForResult(intent1, REQUEST_CODE);
                break;
            case R.id.withdrawals_txt_protocol:
                Intent intent2 = new Intent(WithdrawalsActivity.this, WebActivity.class);
                String url = "https://www.app-server.example/index.php/text";
                intent2.putExtra("url", url);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other codes, such as a cancelled add-card screen, leave the shown data unchanged.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            select(1);
        }
    }
}
