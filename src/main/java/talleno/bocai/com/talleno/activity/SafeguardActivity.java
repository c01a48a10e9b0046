/*
 * Shows the account-security screen: masked phone, name and ID number, the avatar, a gesture-lock
 * switch, links to the password, gesture, ID and payment-account screens, and logout. setData
 * binds the views, reads the stored gesture flag and attaches one shared click listener, and every
 * onResume requests user data. The Handler parses the reply on the main thread and fills the views
 * through bindData. The gesture switch launches a lock screen for a result, and onActivityResult
 * stores the new state under "bl", keeps gestureOn in step and shows or hides the gesture row and
 * its divider.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.GlideCircleTransform;

public class SafeguardActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.safeguard_exchange_pwd)
    LinearLayout safeguardExchangePwd;//密码
    @Bind(R.id.safeguard_exchange_gesture)
    LinearLayout safeguardExchangeGesture;//手势
    @Bind(R.id.safeguard_exchange_dentity)
    LinearLayout safeguardExchangeDentity;//身份证换绑
    @Bind(R.id.safe_user_account)
    TextView safeUserAccount;//用户账号
    @Bind(R.id.safe_user_name)
    TextView safeUserName;//用户真实姓名
    @Bind(R.id.safe_user_idcard)
    TextView safeUserIdcard;//用户身份证
    @Bind(R.id.safe_iview_gesture_switch)
    ImageView safeIviewGestureSwitch;//手势密码开关
    @Bind(R.id.safe_img_head)
    ImageView safeImgHead;//用户头像
    @Bind(R.id.safeguard_account)
    LinearLayout safeguardAccount;//易极付账号
    @Bind(R.id.safeguard_realname)
    LinearLayout safeguardRealname;//易极付实名认证
    @Bind(R.id.safe_logout)
    Button safeLogout;//退出登录
    @Bind(R.id.safeguard_exchange_line)
    ImageView mViewLine;//手势view

    /**
     * Mirrors the stored "bl" flag. onClick reads it to choose between turning the lock off and
     * creating one, so it must change whenever the flag does.
     */
    private boolean gestureOn=true;

    /**
     * One request code serves both gesture launches; the two result codes below tell their
     * outcomes apart.
     */
    private static final int REQUEST_CODE = 0;
    private static final int RESULT_GESTURE_OFF = 2;
    private static final int RESULT_GESTURE_ON = 3;



    @Override
    protected int contentView() {
        return R.layout.activity_safeguard;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_safe_guard);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        initView();
        initEvent();
    }


    private void initView(){
        // A missing key yields false, so a user who never set a gesture sees the switch off and
        // the change-gesture row hidden.
        gestureOn = (boolean) MyApplication.getInstance().get("bl", false);
        if(gestureOn){
            safeIviewGestureSwitch.setImageResource(R.mipmap.img_68);
        }else{
            safeIviewGestureSwitch.setImageResource(R.mipmap.img_67);
            // The row and its divider are hidden together; onActivityResult restores both when the
            // lock is turned on.
            safeguardExchangeGesture.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initEvent() {
        safeguardExchangePwd.setOnClickListener(this);
        safeguardExchangeGesture.setOnClickListener(this);
        safeguardExchangeDentity.setOnClickListener(this);
        safeIviewGestureSwitch.setOnClickListener(this);
        safeguardAccount.setOnClickListener(this);
        safeguardRealname.setOnClickListener(this);
        safeLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.safeguard_account:
                startActivity(new Intent(this,YijifuAccountActivity.class));//易极付账号
                break;
            case R.id.safeguard_realname:
                startActivity(new Intent(this,YijifuRealNamePersonalActivity.class));//易极付实名认证
                break;
            case R.id.safeguard_exchange_pwd:
                startActivity(new Intent(this,ChangePsdActivity.class));//修改密码
                break;
            case R.id.safeguard_exchange_dentity:
                startActivity(new Intent(this,IdentityConfirmActivity.class));//身份证换绑
                break;
            case R.id.safeguard_exchange_gesture:
                // mark 4 opens the unlock screen to change the gesture; no result is awaited, so
                // the switch state here does not change.
                Intent intent4 = new Intent(this,UnlockGesturePasswordActivity.class);
                intent4.putExtra("mark",4);
                startActivity(intent4);
                break;
            case R.id.safe_iview_gesture_switch:
                // When the lock is on, the user must pass the unlock screen (mark 1) to turn it
                // off. When it is off, the create screen (type 1) sets a new pattern. Both report
                // back through onActivityResult.
                if(gestureOn){
                    Intent intent1 = new Intent(this,UnlockGesturePasswordActivity.class);
                    intent1.putExtra("mark",1);
                    startActivityForResult(intent1,REQUEST_CODE);
                }else{
                    Intent intent2 = new Intent(this,CreateGesturePasswordActivity.class);
                    intent2.putExtra("type",1);
                    startActivityForResult(intent2,REQUEST_CODE);
                }
                break;
            case R.id.safe_logout:
                showDialog("确定退出登录",this);
                break;
            case R.id.tv_mili_one_dismiss:
                promptDialog.dismiss();
                break;
            case R.id.tv_mili_one_true:
                logout();
                promptDialog.dismiss();
                break;
        }

    }

    /**
     * 退出登录
     */
    private void logout() {
        // 获得实例对象
       SharedPreferences sp = getSharedPreferences("userDataSp", Context.MODE_PRIVATE);
        // A null value removes the userid key, while pwd is kept as an empty string. commit writes
        // synchronously, so both changes are stored before the login screen opens.
        sp.edit()
        .putString("pwd", "")
        .putString("userid", null)
        .commit();

    // 跳转到登录界面
        startActivity(new Intent(this, LoginActivity.class));

    // 完全退出
        MyApplication.getInstance().exit();
    }



    /**
     * Receives the user-data reply: what 1 carries the response body as a String in obj, and what
     * 2 means the request failed.
     */
    private Handler  handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply may arrive after the screen has closed; returning early keeps it from
            // touching released views and the loading view.
            if (isDestroyed()) return; // 界面已关闭
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what){
                case 1:
                    Bean bean = gson.fromJson(result, Bean.class);
                    // "0000" is the success code; any other code shows the server's returnInfo as
                    // a toast.
                    if (bean.getReturnNo().equals("0000")){
                        //数据解密
                        if (bean.getSecure().equals("1")) {
                            // When secure is "1", the content is encrypted and BocResponse decodes
                            // it straight into a UserDataBean; otherwise it is parsed as plain
                            // JSON.
                            userDataBean = BocResponse.getInstance().getContent(bean.getContent(),UserDataBean.class);
                        } else {
                            userDataBean = gson.fromJson(bean.getContent(), UserDataBean.class);
                        }
                        bindData(userDataBean);
                    }else{
                        Toast.makeText(SafeguardActivity.this.getApplication(),bean.getReturnInfo(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    showWangluoToast();
                    break;
            }
        }
    };

    private MyOkHttpClient myOkHttpClient;


    private UserDataBean userDataBean;

    private void initData(){
        // The user id is read on each call, so a logout elsewhere is noticed on the next resume.
        // Both null and empty count as logged out.
        String userid = ((MyApplication) getApplication()).getUserData().get("userid");
        if(userid != null && !userid.equals("")){
            myOkHttpClient = new MyOkHttpClient(SafeguardActivity.this);
            // The client posts its reply to handler, which hides the loading view shown on the
            // next line.
            myOkHttpClient.queryUserData("https://www.app-server.example/index.php/userinfo/userGetInfo",userid,handler);
            showLoading();
        }else{
            Toast.makeText(this.getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the masked details after the user returns from the
        // password or ID screens.
        initData();

    }

    private void bindData(UserDataBean userDataBean){
        String tel = userDataBean.getData().getTel();
        String userName = userDataBean.getData().getRealName();
        String sfz = userDataBean.getData().getCertNo();
        String imgUrl = userDataBean.getData().getPhoto();
        // Masking runs only when phone, name and ID are all present and the ID has 18 characters.
        // Otherwise the three text views keep whatever the layout gives them.
        if (tel != null&&userName != null&&sfz != null){
            if (sfz.length()==18){
                // Keeps the first two characters and everything from index 7 on: "12345678901"
                // becomes "12*****8901".
                safeUserAccount.setText(tel.substring(0,2)+"*****"+tel.substring(7));
                // Replaces only the first character, so a three-character name shows as "*"
                // followed by its last two characters.
                safeUserName.setText("*"+userName.substring(1));
                // Keeps four leading and three trailing characters of the 18: "123456789012345678"
                // becomes "1234*****678".
                safeUserIdcard.setText(sfz.substring(0,4)+"*****"+sfz.substring(15));
            }
        }
        // The avatar loads independently of the masking check, cropped to a circle, with img_62
        // shown until the image arrives.
        if (imgUrl != null){
            Glide.with(this).load(imgUrl).crossFade().transform(new GlideCircleTransform(this)).placeholder(R.mipmap.img_62).into(safeImgHead);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gesture switch launches with REQUEST_CODE. Any result other than 2 or 3, such
        // as a cancelled lock screen, leaves the switch as it was.
        if (requestCode==REQUEST_CODE){
            switch (resultCode){
                case RESULT_GESTURE_OFF://手势密码已关闭
                    safeIviewGestureSwitch.setImageResource(R.mipmap.img_67);
                    gestureOn=false;
                    MyApplication.getInstance().put("bl",false);
                    // Besides flipping the flag, turning the lock off clears the stored pattern,
                    // so turning it back on goes through the create screen.
                    MyApplication.getInstance().getLockPatternUtils().clearLock();
                    safeguardExchangeGesture.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.GONE);
                    break;
                case RESULT_GESTURE_ON://手势密码已开启
                    safeIviewGestureSwitch.setImageResource(R.mipmap.img_68);
                    gestureOn=true;
                    MyApplication.getInstance().put("bl",true);
                    safeguardExchangeGesture.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
