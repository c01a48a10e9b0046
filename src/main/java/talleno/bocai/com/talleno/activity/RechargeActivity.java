/*
 * Recharge screen: loads the user's profile to show the bound bank card, then checks the amount
 * and the agreement before asking the server for a password widget page, which it hands to
 * YijifuPwdWidgetActivity. Both requests go through the same MyOkHttpClient and reply to one
 * handler, so mType records which request is in flight and decides how a success message is read.
 * setData must create the client before select(1) fires the first request. Returning from
 * AddCradActivity with result code 2 reloads the profile, so a newly added card appears.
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
 * 充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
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
     * This private constant hides the inherited Activity.RESULT_OK, so onActivityResult treats
     * result code 2 as success.
     */
    private static final int RESULT_OK = 2;
    private static final int REQUEST_CODE = 1;
    /**
     * Holds 1 while the profile request is pending and 2 for the password widget request; it is
     * set just before each request is sent and read when its reply arrives.
     */
    private int mType;
    private static final String SERVICE = "create.paytk";
    private UserDataBean userDataBean;


    @Override
    protected int contentView() {
        return R.layout.activity_money_recharge;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_recharge);
        titleRightName.setText(R.string.title_name_recharge_record);
        back(llTitleLeftBack);
        mMyOkHttpClient = new MyOkHttpClient(this);
        initEvent();
        select(1);
    }


    /**
     * Type 1 always fetches the profile. Type 2 checks in order that a card number is shown, an
     * amount is entered, the agreement box is ticked and yijifuUserId from the application's user
     * data is non-empty; the first failed check shows its toast and nothing is sent.
     */
    private void select(int type) {
        String yijifuUserId = ((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        switch (type) {
            case 1:
                mType = 1;
                mMyOkHttpClient.queryUserData("https://www.finance-portal.example/index.php/userinfo/userGetInfo", ((MyApplication) getApplication()).getUserData().get("userid"), handler);
                break;
            case 2:
                if (withdrawalsEtextCardno.getText().toString().equals("") || withdrawalsEtextCardno.getText() == null) {
                    Toast.makeText(getApplication(), "您还未绑定银行卡", Toast.LENGTH_SHORT).show();
                } else if (withdrawalsEtextMoney.getText().toString().equals("") || withdrawalsEtextMoney.getText() == null) {
                    Toast.makeText(getApplication(), "请输入充值金额", Toast.LENGTH_SHORT).show();
                } else if (!withdrawalsImgCbox.isChecked()) {
                    Toast.makeText(getApplication(), "请同意协议", Toast.LENGTH_SHORT).show();
                } else if (yijifuUserId != null && !yijifuUserId.equals("")) {
                    mType = 2;
                    // Only this branch shows the loading indicator, and a new call to
                    // Times.getOutTradeNo supplies the trade number on each attempt.
                    mMyOkHttpClient.yijifuPassWordWidget("http://bornapi.yiji.com/gateway.html", SERVICE, Times.getOutTradeNo(), "http://www.recharge.com", yijifuUserId, "http://www.cancel.com", "1", handler);
                    showLoading();
                } else {
                    Toast.makeText(getApplication(), "请注册易极付", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {

                // request succeeded
                case 1:
                    // For the profile reply, content marked secure "1" is turned into UserDataBean
                    // through BocResponse and other content is parsed directly as JSON; only
                    // return number "0000" reaches bindData, and anything else toasts the server's
                    // return info.
                    if (mType == 1) {
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                userDataBean = BocResponse.getInstance().getContent(bean.getContent(), UserDataBean.class);
                            } else {
                                userDataBean = gson.fromJson(bean.getContent(), UserDataBean.class);
                            }
                            bindData(userDataBean);
                        } else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (mType == 2) {
                        // The reply text is passed on as HTML together with the amount, which is
                        // read from the field at the moment the reply arrives.
                        hideLoading();
                        Log.e("passwordWidghtResult", result);
                        Intent intent = new Intent(RechargeActivity.this, YijifuPwdWidgetActivity.class);
                        intent.putExtra("html", result);
                        intent.putExtra("money", withdrawalsEtextMoney.getText().toString());
                        startActivity(intent);
                    }

                    break;

                // network failure
                case 2:
                    // A failure of either request lands here, so the indicator is hidden even
                    // though only the widget request shows it.
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

    /**
     * With no card number, the bank name text stays clickable so the user can go and add a card.
     * Otherwise only the last four digits are shown: a number ending in 4321 becomes "****  ****
     * ****  4321". The cursor then moves to the end, and the bank name row becomes a non-clickable
     * black label with the more arrow hidden.
     */
    private void bindData(UserDataBean userDataBean) {
        String bankCardNo=userDataBean.getData().getKahao();
        String bankName=userDataBean.getData().getYinhang();
        if (bankCardNo==null||bankCardNo.equals("")) {
           withdrawalsTxtBankName.setClickable(true);
        }else {
            withdrawalsEtextCardno.setText("****  ****  ****  " + bankCardNo.substring(bankCardNo.length() - 4));
            Editable etable = withdrawalsEtextCardno.getText();
            Selection.setSelection(etable, etable.length());
            withdrawalsTxtBankName.setClickable(false);
            withdrawalsTxtBankName.setText(bankName);
            withdrawalsTxtBankName.setTextColor(Color.BLACK);
            withdrawalsImgMore.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_name:
                Intent intent = new Intent(this, MoneyRecordActivity.class);
                intent.putExtra("titleName", getResources().getString(R.string.title_name_recharge_record));
                startActivity(intent);
                break;
            case R.id.withdrawals_txt_bank_name:
                Intent addCardIntent = new Intent(this, AddCradActivity.class);
                startActivityForResult(addCardIntent, REQUEST_CODE);
                break;
            case R.id.withdrawals_txt_protocol:
                Intent webIntent = new Intent(this, WebActivity.class);
                webIntent.putExtra("url", "http://www.finance-portal.example/index.php/text");
                startActivity(webIntent);
                break;
            case R.id.withdrawals_btn_commit:
                select(2);
                break;
            default:

                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode", resultCode + "");
        Log.e("requestCode", requestCode + "");
        // Both codes must match, with REQUEST_CODE marking the add-card launch and the child
        // finishing with code 2, before the profile is reloaded.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            select(1);
        }

    }

    @Override
    protected void initEvent() {
        // Registering a listener makes the bank name text clickable; bindData later turns that off
        // once a card is known, and the reply it handles always arrives after this call.
        titleRightName.setOnClickListener(this);
        withdrawalsBtnCommit.setOnClickListener(this);
        withdrawalsTxtBankName.setOnClickListener(this);
        withdrawalsTxtProtocol.setOnClickListener(this);

    }
}
