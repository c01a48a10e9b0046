/*
 * Collects a name, an 18-character id card number and a date, checks them locally, then sends the
 * name and id number with the stored userid to the server. The reply arrives on handler, which
 * hides the loading indicator and shows either a success dialog or the server's message.
 * Confirming the dialog closes the screen. Result code 1 is set on every resume, so the caller
 * receives it whenever this screen closes after being shown.
 */
package talleno.bocai.com.talleno.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Times;

/**
 * 身份认证
 */
public class IdentityConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in setData fills these fields, so they are null before it runs.
     */
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;

    @Bind(R.id.identity_etext_name)
    EditText identityEtextName;
    @Bind(R.id.identity_etext_idcard)
    EditText identityEtextIdcard;
    @Bind(R.id.identity_etext_time)
    EditText identityEtextTime;
    @Bind(R.id.btn_addcard)
    Button btnAddcard;

    private AlertDialog dialog;

    private MyOkHttpClient mMyOkHttpClient;
    /**
     * The msg.what values that handler tells apart.
     */
    private static final int RESPONSE_SUCCEED = 1;
    private static final int RESPONSE_FAILED = 2;

    @Override
    protected int contentView() {
        return R.layout.activity_identityconfirm;
    }

    @Override
    protected void setData() {
        // bind must come first, because the lines after it use the bound views.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_identity);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        initEvent();
    }


    @Override
    protected void initEvent() {
        btnAddcard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        judgeData();
    }


    /**
     * Checks in order that all three fields are non-empty, that the id card is exactly 18
     * characters, and that Times.isDateFormat accepts the date. The first failing check shows its
     * toast and stops. The date is checked but not sent.
     */
    private void judgeData() {
        if (identityEtextName.length() != 0 && identityEtextIdcard.length() != 0 && identityEtextTime.length() != 0) {
            if (identityEtextIdcard.length() == 18) {
                if (Times.isDateFormat(identityEtextTime.getText().toString())) {
                    //数据全部正确，可以往下继续
                    String userid = ((MyApplication) getApplication()).getUserData().get("userid");
                    // A missing or empty userid means no one is logged in, so nothing is sent.
                    if (userid != null && !userid.equals("")) {
                        // A new client is created for each submit.
                        mMyOkHttpClient = new MyOkHttpClient(this);
                        mMyOkHttpClient.identityConfirm("https://www.app-server.example/index.php/userinfo/userInfoEdit", userid,
                                identityEtextName.getText().toString(), identityEtextIdcard.getText().toString(), handler);
                    } else {
                        Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(IdentityConfirmActivity.this, "时间格式不正确", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(IdentityConfirmActivity.this, "身份证不正确", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(IdentityConfirmActivity.this, "信息不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, success or failure.
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case RESPONSE_SUCCEED:
                    Log.e("tag", result);
                    Bean bean = gson.fromJson(result, Bean.class);
                    // Comparing from the constant side sends a null returnNo to the error branch
                    // instead of throwing.
                    if ("0000".equals(bean.getReturnNo())) {
                        showDialog();
                    } else {
                        Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RESPONSE_FAILED:
                    showWangluoToast();
                    break;
            }
        }
    };


    /**
     * Builds a dialog from dialog_mili_two with a fixed success title; confirming dismisses it and
     * finishes the activity.
     */
    public void showDialog() {
        dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mili_two, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.tv_mili_two_title);//标题
        TextView txtConfirm = (TextView) view.findViewById(R.id.tv_mili_two_true);
        txtTitle.setText("身份信息认证通过");
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                IdentityConfirmActivity.this.finish();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    private static final int RESULT_CODE=1;
    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume rather than at finish, so the result is already in place whether the
        // user presses back or confirms the dialog.
        setResult(RESULT_CODE);
    }
}
