/*
 * Runs the daily sign-in screen, which shows the user's points, the consecutive-day count and a
 * progress bar toward 30 days, plus a sign-in button. selectNet records the request kind in mType
 * and sends either a user-data query or a sign-in call; the same Handler answers both. The Handler
 * reads mType to decide how to parse each reply. A sign-in reply shows a toast, plays the +1
 * animation on success, and then always re-queries user data. bindData turns that user-data reply
 * into text and a bar width, and onResume triggers the query each time the screen appears.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import talleno.bocai.com.talleno.bean.SignInBean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

public class SignInActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.sign_exchange)
    TextView signExchange;
    @Bind(R.id.sign_progress)
    ImageView signProgress;
    @Bind(R.id.sign_percent)
    TextView signPercent;
    @Bind(R.id.sign_mili_num)
    TextView signMiliNum;
    @Bind(R.id.sign_continus)
    TextView signContinus;
    @Bind(R.id.sign_add_one)
    ImageView signAddOne;
    @Bind(R.id.sign_button)
    Button signButton;

    private MyOkHttpClient myOkHttpClient;
    private float progressBarPx;
    private int schedulePx;
    private float proportion;
    /**
     * The number of days that counts as 100 percent. It is a float so the division in bindData is
     * not integer division.
     */
    private  float totalDay = 30;
    private Animation mAnimation;
    private int mType;
    private String mili,num;

    @Override
    protected int contentView() {
        return R.layout.activity_sign_in;
    }

    private UserDataBean userDataBean;

    private void bindData(){
        mili = userDataBean.getData().getMili();
        num = userDataBean.getData().getNum();//签到天数
        signMiliNum.setText(mili);
        signContinus.setText("已连续签到"+num+"天");
        // 30/100 is 0.3, so 15 days gives 50.0 and 7 days gives 23.33. num arrives from the server
        // as text and is parsed as an integer.
        proportion = Integer.parseInt(num)/(totalDay/100);
        // Adding 0.5 before the cast rounds to the nearest whole number: 23.33 shows as "23%" and
        // 50.0 as "50%".
        signPercent.setText( (int)(proportion + 0.5f) + "%");
        progressBarPx = getResources().getDimension(R.dimen.sign_flayout_with);
        // Scales the bar's full width by the percentage: with a 300px dimension and 50.0 percent,
        // the bar is 150px wide. Counts above 30 give more than 100 percent and a bar wider than
        // the dimension.
        schedulePx = (int) (progressBarPx / 100 * proportion + 0.5f);
        ViewGroup.LayoutParams layoutParams = signProgress.getLayoutParams();
        // The changed params are set back on the view so that it re-lays out at the new width.
        layoutParams.width=schedulePx;
        signProgress.setLayoutParams(layoutParams);
    }


    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_sign_in);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        myOkHttpClient = new MyOkHttpClient(SignInActivity.this);
        // Loaded once here and reused for every successful sign-in.
        mAnimation = AnimationUtils.loadAnimation(SignInActivity.this, R.anim.alpha);
        initEvent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen refreshes the points and day count.
        selectNet(1);
    }

    @Override
    protected void initEvent() {
       signExchange.setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    private String userId;
    public void selectNet(int type){
        // The handler reads this field when a reply arrives, so it applies the kind of the most
        // recent request.
        mType=type;
        userId = ((MyApplication) getApplication()).getUserData().get("userid");
        // Only null counts as logged out here; in that case nothing is sent and a toast asks the
        // user to log in.
        if (userId!=null){
            switch (type){
                case 1://获取用户信息
                    myOkHttpClient.queryUserData("https://www.app-server.example/index.php/userinfo/userGetInfo",userId,handler);
                    showLoading();
                    break;
                case 2://签到
                    // The sign-in call shows no loading view. This matches the handler, which
                    // hides it only for a query reply or a failure.
                    myOkHttpClient.signIn("http://www.app-server.example/index.php/userinfo/qiandao",userId,handler);
                    break;
            }
        }else{
            Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
        }
    }


    private SignInBean signInBean;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what){
                case 1:
                    // what 1 carries the response text in obj. mType, not the message, tells a
                    // user-data reply from a sign-in reply.
                    if (mType==1){
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean.getReturnNo().equals("0000")){
                            //数据解密
                            if (bean.getSecure().equals("1")) {
                                // When secure is "1", the content is encrypted and BocResponse
                                // decodes it; otherwise it is plain JSON.
                                userDataBean = BocResponse.getInstance().getContent(bean.getContent(),UserDataBean.class);
                            } else {
                                userDataBean = gson.fromJson(bean.getContent(), UserDataBean.class);
                            }
                            bindData();
                        }else{
                            Toast.makeText(SignInActivity.this.getApplication(),bean.getReturnInfo(),Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    }else if(mType==2){
                        Log.e("signIn",result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean.getReturnNo().equals("0000")){
                            Toast.makeText(SignInActivity.this.getApplication(),bean.getReturnInfo(),Toast.LENGTH_SHORT).show();
                            // The +1 image is made visible and faded with the alpha animation only
                            // for success code "0000".
                            signAddOne.setVisibility(View.VISIBLE);
                            signAddOne.startAnimation(mAnimation);
                        }else{
                            Toast.makeText(SignInActivity.this.getApplication(),bean.getReturnInfo(),Toast.LENGTH_SHORT).show();
                        }
                        // Runs after either outcome, so the displayed points and day count are
                        // reloaded. It also sets mType back to 1 for that reply.
                        selectNet(1);
                    }
                    break;
                case 2:
                    // what 2 is a failed request, and the loading view is hidden whichever kind of
                    // request failed.
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sign_exchange:
                startActivity(new Intent(this,MyMiliActivity.class));
                break;
            case R.id.sign_button:
                // Sends the sign-in; the screen refreshes once its reply arrives.
                selectNet(2);
                break;
        }
    }
}
