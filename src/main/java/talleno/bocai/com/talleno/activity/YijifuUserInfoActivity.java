/*
 * Shows the user's yijifu account by running two gateway queries in a fixed order. setData calls
 * select(1), which needs the stored yijifu user id and asks for the real-name level. When that
 * reply's success flag is "T", the handler keeps the level text and calls select(2) for the
 * account details. bindData then writes those details into the views, masking the real name and
 * the phone. The shared mType field tells the handler which reply it is parsing, and one loading
 * indicator spans both calls.
 */
package talleno.bocai.com.talleno.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.YijifuRealNameGradeBean;
import talleno.bocai.com.talleno.bean.YijifuUserInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

public class YijifuUserInfoActivity extends BaseActivity {


    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;

    @Bind(R.id.yijifu_userinfo_username)
    TextView yijifuUserinfoUsername;
    @Bind(R.id.yijifu_userinfo_balance)
    TextView yijifuUserinfoBalance;
    @Bind(R.id.yijifu_userinfo_email)
    TextView yijifuUserinfoEmail;
    @Bind(R.id.yijifu_userinfo_isrealname)
    TextView yijifuUserinfoIsrealname;
    @Bind(R.id.yijifu_userinfo_realname)
    TextView yijifuUserinfoRealname;
    @Bind(R.id.yijifu_userinfo_phone)
    TextView yijifuUserinfoPhone;
    @Bind(R.id.yijifu_userinfo_address)
    TextView yijifuUserinfoAddress;

    private MyOkHttpClient mMyOkHttpClient;
    private static final String SERVICE_ACCOUNT_QUERY = "yzzUserAccountQuery";
    private static final String SERVICE_CERT_LEVEL_QUERY = "yzzUserCertLevelQuery";
    private YijifuUserInfoBean mYijifuUserInfoBean;
    private YijifuRealNameGradeBean mYijifuRealNameGradeBean;
    /**
     * Holds 1 while the level query is pending and 2 while the account query is pending. It is set
     * right before each call, so the handler parses the reply with the matching bean.
     */
    private int mType;//标识访问的是哪一个网络请求
    /**
     * Filled from the level reply before the account query is sent, so bindData can show it
     * together with the account fields.
     */
    private String mCertifyRankDesc;


    @Override
    protected int contentView() {
        return R.layout.activity_yijifu_check_userinfo;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_yijifu_userdata);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        // The client must exist before select(1) below, which sends the first query at once.
        mMyOkHttpClient = new MyOkHttpClient(this);

        //先查询实名等级
        select(1);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // obj holds the reply body only when what is 1. A what of 2 is handled as a network
            // failure, and other values do nothing.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    if (mType == 1) {
                        Log.e("yjfRealNameGradeResult", result);
                        mYijifuRealNameGradeBean = gson.fromJson(result, YijifuRealNameGradeBean.class);
                        if (mYijifuRealNameGradeBean != null) {
                            if (mYijifuRealNameGradeBean.getSuccess().equals("T")) {
                                mCertifyRankDesc = mYijifuRealNameGradeBean.getCertifyRankDesc();
                                // Chains the account query. The loading indicator shown by
                                // select(1) stays up and is hidden when the account reply arrives.
                                select(2);
                            } else {
                                hideLoading();
                                Toast.makeText(getApplicationContext(), mYijifuRealNameGradeBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hideLoading();
                            showWangluoToast();
                        }
                    } else if (mType == 2) {
                        //用户信息查询
                        Log.e("yijifuUserInfoResult", result);
                        mYijifuUserInfoBean = gson.fromJson(result, YijifuUserInfoBean.class);
                        if (mYijifuUserInfoBean != null) {
                            if (mYijifuUserInfoBean.getSuccess().equals("T")) {
                                bindData(mYijifuUserInfoBean);
                            } else {
                                Toast.makeText(getApplication(), mYijifuUserInfoBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showWangluoToast();
                        }
                        // Runs for every outcome of the account reply and closes the indicator
                        // opened by the level query.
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
     * Only called after a "T" account reply, so mCertifyRankDesc already holds the level from the
     * first query. Balance, email and address are shown exactly as the bean returns them.
     */
    private void bindData(YijifuUserInfoBean mYijifuUserInfoBean) {

        String phone = mYijifuUserInfoBean.getMobile();
        yijifuUserinfoUsername.setText(mYijifuUserInfoBean.getUserName());
        yijifuUserinfoBalance.setText(mYijifuUserInfoBean.getAvailableBalance());
        yijifuUserinfoEmail.setText(mYijifuUserInfoBean.getEmail());
        yijifuUserinfoIsrealname.setText(mCertifyRankDesc);
        // Masks the first character. For example, a three-character name shows as "*" plus its
        // last two characters. No name (not yet verified) shows nothing.
        String realName = mYijifuUserInfoBean.getRealName();
        yijifuUserinfoRealname.setText(TextUtils.isEmpty(realName) ? "" : "*" + realName.substring(1));
        // Keeps the first two characters and everything from index 7. For example, 13812345678
        // shows as 13*****5678. A number under 7 characters (or none) shows as it is.
        yijifuUserinfoPhone.setText(phone == null || phone.length() < 7 ? phone : phone.substring(0, 2) + "*****" + phone.substring(7));
        yijifuUserinfoAddress.setText(mYijifuUserInfoBean.getAddress());
    }

    /**
     * type == 1 queries the real-name level and type == 2 the account info. Any other value does
     * nothing.
     */
    private void select(int type) {
        // Read under the same key name that the register screen stores its id under. An empty
        // value stops the level query with a toast, and nothing is sent.
        String yijifuUserId = ((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        if (type == 1) {
            if (!TextUtils.isEmpty(yijifuUserId)) {
                mType = 1;
                mMyOkHttpClient.yijifuRealRealNameGrade("https://bornapi.yiji.com/gateway.html", SERVICE_CERT_LEVEL_QUERY, Times.getOutTradeNo(), yijifuUserId, handler);
                showLoading();
            } else {
                Toast.makeText(this, "请先注册易极付", Toast.LENGTH_SHORT).show();
            }
        } else if (type == 2) {
            // There is no empty-id check here, because select(2) is reached only after a
            // successful level query, and that query required a non-empty id.
            mType = 2;
            mMyOkHttpClient.yijifuUserInfo("https://bornapi.yiji.com/gateway.html", SERVICE_ACCOUNT_QUERY, Times.getOutTradeNo(), yijifuUserId, handler);
        }
    }
}
