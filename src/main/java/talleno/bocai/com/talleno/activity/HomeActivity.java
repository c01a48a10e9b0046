/*
 * Runs the home screen: three tab fragments share one content frame, a drawer menu shrinks and
 * slides the content as it opens, and the header shows an avatar. Setup builds the views, shows
 * the first tab, then sends a sign-in request. The reply handler shows the result and chains a
 * user-info query through select(2). That query's parsed reply fills both avatars and stores user
 * and bank values in MyApplication when they differ from the stored ones. One Handler serves both
 * requests, and the mType field tells it which reply it is reading.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.fennoto.net.BocResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.fragment.AssetsFragment;
import talleno.bocai.com.talleno.fragment.FinancingFragment;
import talleno.bocai.com.talleno.fragment.FindFragment;
import talleno.bocai.com.talleno.fragment.MenuLeftFragment;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.GlideCircleTransform;
import talleno.bocai.com.talleno.utils.MyUtils;

public class HomeActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Set in setData and static, so other classes can reach the running home screen without
     * holding a reference to it.
     */
    public static HomeActivity instance = null;

    public LinearLayout mLlayoutTitle;
    public View mView;
    private ImageButton mIBtnMassage;
    private RadioGroup mRgroup;
    public RadioButton mRbtnfinancing, mRbtnassets, mRbtnfind;
    public DrawerLayout mDrawerLayout;
    /**
     * Static, so each new HomeActivity overwrites it in initView; the tab fragments are added into
     * this frame.
     */
    public static FrameLayout id_homepage_content;
    public static ImageView mImgHead;//头像
    private Fragment financingFragment, assetsFragment, findFragment;
    /**
     * Last user data parsed from a successful user-info reply; it stays null until one arrives.
     */
    public static UserDataBean userDataBean;

    /**
     * Sends the sign-in and user-info requests; their replies come back through handler.
     */
    private MyOkHttpClient mMyOkHttpClient;

    @Override
    protected int contentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void setData() {
        instance = this;
        mMyOkHttpClient = new MyOkHttpClient(this);
        // initView runs before select(1), so the views that the reply handler writes to already
        // exist.
        initView();
        // Starts the chain: sign-in first, and its reply then triggers the user-info query.
        select(1);
        initEvents();
        MyUtils.measureScreen(this);
    }

    /**
     * Which request was sent last: 1 for sign-in, 2 for user info. handler reads it to pick how to
     * parse a reply, so each reply is read according to the latest select call.
     */
    private int mType;

    /**
     * Sends a request only when a non-empty userid is stored; otherwise it shows a log-in prompt
     * and sends nothing. When logged in, a type other than 1 or 2 does nothing.
     */
    public void select(int type) {
        String userid = ((MyApplication) getApplication()).getUserData().get("userid");
        if (userid != null && !userid.equals("")) {
            if (type == 1) {
                mType = 1;
                mMyOkHttpClient.signIn("https://www.app-server.example/index.php/userinfo/qiandao", userid, handler);
            } else if (type == 2) {
                mType = 2;
                mMyOkHttpClient.queryUserData("https://www.app-server.example/index.php/userinfo/userGetInfo", userid, handler);
            }
        } else {
            Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created in a field initializer, so it is tied to the main thread's Looper and may update
     * views. A what of 1 carries the JSON reply string in obj; a what of 2 shows the network
     * toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    if (mType == 1) {
                        //签到
                        Log.e("signIn", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        // Both branches show the server's returnInfo; the return number only
                        // changes the outcome for the user-info reply.
                        if (bean.getReturnNo().equals("0000")) {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        // Whatever the sign-in result, the user-info query follows, and it
                        // switches mType to 2.
                        select(2);
                    } else if (mType == 2) {
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean.getReturnNo().equals("0000")) {
                            // Only when returnNo is "0000" is the content parsed into UserDataBean
                            // and bound; otherwise the server message is shown and the static bean
                            // keeps its old value.
                            userDataBean = BocResponse.getInstance().getContent(bean.getContent(), UserDataBean.class);
                            bindData(userDataBean);
                        } else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    showWangluoToast();
                    break;
            }
        }
    };

    /**
     * Updates both avatars, then writes to MyApplication only the values that differ from those
     * already stored. Example: stored tradeNo "A", reply "B" means all three bank values are
     * saved; reply "A" means nothing is saved; an empty reply clears all three to empty strings.
     */
    private void bindData(UserDataBean userDataBean) {
        String photo = userDataBean.getData().getPhoto();
        String yijifuUserId = userDataBean.getData().getUserId();
        setUserHead(photo);
        // The yijifu user id is saved only when it differs from the stored one.
        if (!yijifuUserId.equals(((MyApplication) getApplication()).getUserData().get("yijifuUserId"))) {
            saveYijifuUserData(userDataBean);
        }
        //银行卡信息
        String tradeNo = userDataBean.getData().getTradeNo();
        String bankName = userDataBean.getData().getYinhang();
        String bankNo = userDataBean.getData().getKahao();
        if (!TextUtils.isEmpty(tradeNo)) {
            if (!tradeNo.equals(((MyApplication) getApplication()).getUserData().get("tradeNo"))) {
                saveYijifuBankInfo(tradeNo, bankNo, bankName);
            }
        } else {
            saveYijifuBankInfo("", "", "");
        }
    }

    /**
     * 设置个人信息头像
     */
    public void setUserHead(String photo) {
        // A null photo leaves both images unchanged.
        if (photo != null) {
            // The left menu fragment is found by its tag "LEFT". The same photo is loaded into
            // both the header and that fragment's leftMenuImgHead, cropped to a circle, with
            // img_28 shown while it loads.
            MenuLeftFragment menuLeftFragment = (MenuLeftFragment) getSupportFragmentManager().findFragmentByTag("LEFT");
            Glide.with(this)
                    .load(photo)
                    .crossFade()
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.img_28)
                    .into(mImgHead);
            Glide.with(this)
                    .load(photo)
                    .crossFade()
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.img_28)
                    .into(menuLeftFragment.leftMenuImgHead);
        }
    }

    /**
     * Opens the drawer at Gravity.LEFT and unlocks that side so it also responds to swipes.
     */
    public void OpenRightMenu(View view) {
        mDrawerLayout.openDrawer(Gravity.LEFT);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED
                , Gravity.LEFT);
    }

    private void initEvents() {
        //监听
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu = drawerView;
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;
                if (drawerView.getTag().equals("LEFT")) {
                    float leftScale = 1 - 0.3f * scale;
                    ViewHelper.setScaleX(mMenu, leftScale);
                    ViewHelper.setScaleY(mMenu, leftScale);
                    ViewHelper.setAlpha(mMenu, 0.6f + 0.4f * (1 - scale));
                    ViewHelper
                            .setTranslationX(
                                    mContent,
                                    mMenu.getMeasuredWidth() * (1 - scale));
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);
                } else {
                    // Any other drawer shifts the content left by the menu width times the offset
                    // and shrinks it about its right-middle point, by the same 1-to-0.8 factor.
                    ViewHelper.setTranslationX(mContent,
                            -mMenu.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                    ViewHelper.setPivotY(mContent,
                            mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // On every close, of either drawer, the right side is locked closed again, as
                // initView first set it.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                        , Gravity.RIGHT);
            }
        });
    }

    private void initView() {
        mLlayoutTitle = (LinearLayout) findViewById(R.id.home_llayout_title);
        mView = findViewById(R.id.home_line_ban);
        mImgHead = (ImageView) findViewById(R.id.home_img_head);
        mIBtnMassage = (ImageButton) findViewById(R.id.home_ibtn_message);

        id_homepage_content = (FrameLayout) findViewById(R.id.id_homepage_content);
        mRbtnfinancing = (RadioButton) findViewById(R.id.rbtn_financing);
        mRbtnassets = (RadioButton) findViewById(R.id.rbtn_assets);
        mRbtnfind = (RadioButton) findViewById(R.id.rbtn_find);
        mRgroup = (RadioGroup) findViewById(R.id.home_rgroup);
        mRgroup.setOnCheckedChangeListener(this);

        mIBtnMassage.setOnClickListener(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                , Gravity.RIGHT);//侧滑菜单默认禁止

        // Shows the first tab at start-up; after that the radio group listener switches tabs.
        selection(0);
    }

    /**
     * Hides every created tab fragment, then adds the chosen one on first use or shows it again,
     * all in one committed transaction. An index outside 0–2 leaves every tab hidden.
     */
    public void selection(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFramgnet(transaction);
        switch (index) {
            case 0:
                if (financingFragment == null) {
                    financingFragment = new FinancingFragment();
                    // Created lazily and afterwards only hidden or shown, so the fragment keeps
                    // its state across tab switches.
                    transaction.add(R.id.id_homepage_content, financingFragment);
                } else {
                    transaction.show(financingFragment);
                }
                break;
            case 1:
                if (assetsFragment == null) {
                    assetsFragment = new AssetsFragment();
                    transaction.add(R.id.id_homepage_content, assetsFragment);
                } else {
                    transaction.show(assetsFragment);
                }
                break;
            case 2:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.id_homepage_content, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Only fragments already created are hidden; the others were never added to the transaction's
     * manager.
     */
    private void hideAllFramgnet(FragmentTransaction fragmentTransaction) {
        if (financingFragment != null) {
            fragmentTransaction.hide(financingFragment);
        }
        if (assetsFragment != null) {
            fragmentTransaction.hide(assetsFragment);
        }
        if (findFragment != null) {
            fragmentTransaction.hide(findFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button id to tab index 0, 1 or 2; other ids are ignored.
        switch (checkedId) {
            case R.id.rbtn_financing:
                selection(0);
                break;
            case R.id.rbtn_assets:
                selection(1);
                break;
            case R.id.rbtn_find:
                selection(2);
                break;
        }
    }

    private void saveYijifuUserData(UserDataBean userDataBean) {
        if (userDataBean != null) {
            MyApplication.getInstance().put("yijifuUserId", userDataBean.getData().getUserId());
        }
    }

    /**
     * MyApplication's put calls are chained, so all three keys are written together, including
     * empty strings when bindData clears them.
     */
    private void saveYijifuBankInfo(String tradeNo, String bankNo, String bankName) {
        MyApplication.getInstance()
                .put("tradeNo", tradeNo)
                .put("bankNo", bankNo)
                .put("bankName", bankName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ibtn_message:
                // A non-empty userid opens the message centre; otherwise the log-in screen opens.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
                    startActivity(new Intent(this, MessageCenterActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes only to exit, and super isn't called for it, so the default back handling
        // doesn't run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A press more than 2000 ms after the recorded one shows the hint and restarts the window; a
     * press within the window finishes and ends the process. Example: presses at 10000 and 11500
     * ms exit; presses at 10000 and 12500 ms only show the hint again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
