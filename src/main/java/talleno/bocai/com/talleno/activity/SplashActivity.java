/*
 * Shows the splash layout, waits three seconds on a background thread, then picks the next screen.
 * If the "config" preferences have no record of the guide being shown, it opens GuideActivity;
 * otherwise it reads the saved tel, pwd and userid from the application's user data. With all
 * three present it sends a login request, and the reply comes back through handler, which opens
 * HomeActivity on success or LoginActivity on a rejected login. Every startActivity here is
 * followed by finish(), so Back never returns to the splash.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.LoginBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;

public class SplashActivity extends BaseActivity {
    /**
     * Filled from the content of an accepted login reply, by one of two parsing paths chosen by
     * the secure flag.
     */
    private LoginBean loginBean;

    private MyOkHttpClient myOkHttpClient;

    @Override
    protected int contentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setData() {
        intentActivty();
    }

    /**
     * 启动程序
     */
    private void intentActivty() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The pause runs off the main thread so the splash stays on screen; an
                    // interrupt only ends the wait early, and the jump still happens.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                jumpNextPage();
            }
        }).start();
    }

    /**
     * 跳转到下一个页面
     */
    private void jumpNextPage() {
        // 得到共享参数中是否显示过引导页面的信息
        boolean isUserGuideShowed = getSharedPreferences("config", MODE_PRIVATE)
                .getBoolean("is_user_guide_shwed", false);

        // The flag is read with a default of false, so a fresh install with nothing stored always
        // goes to the guide first.
        if (!isUserGuideShowed) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("mark", 1);
            startActivity(intent);
            finish();
        } else {
            takeLoginData();
        }
    }

    private void autoLogin(String tel,String pwd) {
        myOkHttpClient = new MyOkHttpClient(this);
        // The stored password is passed through MyUtils.md5 before sending, and the client reports
        // its result by posting a message to handler instead of returning it.
        myOkHttpClient.login("https://www.p2papp.example/index.php/userinfo/userLogin", tel, MyUtils.md5(pwd), handler);
    }

    private void takeLoginData(){
        String tel = MyApplication.getInstance().getUserData().get("tel");
        String pwd = MyApplication.getInstance().getUserData().get("pwd");
        String userid = MyApplication.getInstance().getUserData().get("userid");
        // Three cases: tel, pwd and userid all present means auto-login; tel and userid present
        // with pwd empty sends the user to log in by hand; any other mix, including nothing saved,
        // opens HomeActivity without logging in.
        if(!TextUtils.isEmpty(tel)&&!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(userid)){
            autoLogin(tel,pwd);
        }else if(!TextUtils.isEmpty(tel)&&TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(userid)){
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }else{
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }
    }


    /**
     * msg.obj is cast to String before the switch, so a non-String payload throws straight into
     * the catch, which sends the user home.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            try {
                // what 1 carries a reply body to parse, and what 2 opens HomeActivity without
                // parsing. Any other value is ignored and leaves the splash open.
                switch (msg.what) {
                    case 1:
                        Log.e("autologin", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean != null) {
                            // Only returnNo "0000" counts as accepted; a missing returnNo makes
                            // equals throw, and the catch then opens HomeActivity.
                            if (bean.getReturnNo().equals("0000")) {
                                // A secure value of "1" routes the content through BocResponse;
                                // any other value parses it directly with Gson as LoginBean.
                                if(bean.getSecure().equals("1")){
                                    loginBean = BocResponse.getInstance().getContent(bean.getContent(), LoginBean.class);
                                    Log.e("Content", BocResponse.showJson());
                                }else {
                                    loginBean = gson.fromJson(bean.getContent(), LoginBean.class);
                                }
                                startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                                finish();
                            }else{
                                // A rejected login shows the server's returnInfo as a toast and
                                // opens the login screen.
                                startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                                Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            // Gson returns null for an empty body, so a blank reply ends here and
                            // opens HomeActivity.
                            startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                            finish();
                        }
                        break;

                    case 2:
                        startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                        finish();
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(SplashActivity.this,HomeActivity.class)); // 读不懂的回复同空回复
                finish();
            }
        }
    };
}
