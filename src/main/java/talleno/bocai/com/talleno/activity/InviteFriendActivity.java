/*
 * Lets the user edit an invitation text and share it through a bottom popup of four platform
 * choices, then asks a server to credit a reward once a share completes. setData binds views, sets
 * type to 1 and fetches the default text; the shared handler reads type to tell which request a
 * reply answers, filling the edit box for 1 and showing a reward toast for 2. Clicking the share
 * button opens the popup and animates its four radio buttons. Choosing one starts the share
 * through ShareUtil with this activity as listener, and onComplete sends the reward request with
 * type 2.
 */
package talleno.bocai.com.talleno.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;

import java.util.HashMap;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.ShareFriendBean;
import talleno.bocai.com.talleno.bean.YuwanBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.ShareUtil;

/**
 * 功能:邀请好友
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, PlatformActionListener {

    /**
     * These fields are set by ButterKnife.bind in setData, so nothing may touch them before that
     * call.
     */
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.share_friend_etext)
    EditText mEditText;
    @Bind(R.id.share_friend_btn)
    Button shareFriendBtn;
    @Bind(R.id.share_friend_img)
    ImageView shareFriendImg;

    /**
     * Non-null only while a popup exists, because closePopupWindow sets it back to null after
     * dismissing; getPopupWindow relies on that to decide whether to build a new one.
     */
    private PopupWindow popupWindow;
    /**
     * The four choices inside the popup, reassigned each time initPopuptWindow inflates a new
     * layout, so onClick can animate them only after getPopupWindow has run once.
     */
    private RadioButton popRadioButton;
    private RadioButton popRadioButton2;
    private RadioButton popRadioButton3;
    private RadioButton popRadioButton4;
    private MyOkHttpClient mMyOkHttpClient;

    /**
     * One slide-in animation per radio button, loaded once in initAnimation and reused every time
     * the popup opens.
     */
    private Animation mAnimationIn;
    private Animation mAnimationIn2;
    private Animation mAnimationIn3;
    private Animation mAnimationIn4;

    private ShareFriendBean mShareFriendBean;
    /**
     * Says which request the handler's next reply belongs to: 1 for the invitation text, 2 for the
     * reward; it is set just before each request is sent.
     */
    private int type;
    private YuwanBean mYuwanBean;

    /**
     * Receives network results: what 1 carries the response body as a String in obj, and what 2
     * shows a network toast. Both type branches parse a Bean envelope and treat return code "0000"
     * as success, unwrapping the content with BocResponse into the bean class for the current
     * type.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast happens before the switch, so every message, including what 2, must carry a
            // String or null in obj.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    if (type == 1) {
                        Log.e("shareFriendResult", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean != null) {
                            if (bean.getReturnNo().equals("0000")) {
                                mShareFriendBean = BocResponse.getInstance().getContent(bean.getContent(), ShareFriendBean.class);
                                Log.e("content", BocResponse.showJson());
                                bindData(mShareFriendBean);
                            } else {
                                Toast.makeText(getApplicationContext(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        hideLoading();
                    } else if (type == 2) {
                        Log.e("yuwanResult", result);
                        Bean bean = gson.fromJson(result, Bean.class);
                        if (bean != null) {
                            if (bean.getReturnNo().equals("0000")) {
                                mYuwanBean = BocResponse.getInstance().getContent(bean.getContent(), YuwanBean.class);
                                Log.e("content", BocResponse.showJson());
                                showChenggongToast("分享成功，并已获得鱼丸");
                            } else {
                                Toast.makeText(getApplicationContext(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                    // This runs for both types, so the loading indicator is cleared even when the
                    // envelope parses to null.
                    hideLoading();
                    break;
                case 2:
                    hideLoading();
                    showWangluoToast();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_invitefriend;
    }

    @Override
    protected void setData() {
        // Binding comes first because every following line uses bound views.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_invite_friends);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        // The client must exist before initData, which sends the first request with it.
        mMyOkHttpClient = new MyOkHttpClient(this);
        initAnimation();
        initData();
        initEvent();
    }

    private void initData() {
        type = 1;
        // type is set before the request so the handler routes this reply to bindData.
        mMyOkHttpClient.friendShare("http://www.share-app.example/index.php/news/friend", handler);
        showLoading();
    }

    private void bindData(ShareFriendBean mShareFriendBean) {
        if (mShareFriendBean != null) {
            // Replaces the box with the server's text and moves the cursor to its end; for a
            // 20-character text the cursor lands at position 20, so typing appends.
            mEditText.setText(mShareFriendBean.getData().getContent());
            Editable etable = mEditText.getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    private void initAnimation() {
        mAnimationIn = AnimationUtils.loadAnimation(this, R.anim.umeng_socialize_slide_in_from_bottom);
        mAnimationIn2 = AnimationUtils.loadAnimation(this, R.anim.umeng_socialize_slide_in_from_bottom2);
        mAnimationIn3 = AnimationUtils.loadAnimation(this, R.anim.umeng_socialize_slide_in_from_bottom3);
        mAnimationIn4 = AnimationUtils.loadAnimation(this, R.anim.umeng_socialize_slide_in_from_bottom4);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        shareFriendBtn.setOnClickListener(this);
        shareFriendImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_friend_img:
                mEditText.setText("");
                break;
            case R.id.share_friend_btn:
                // An empty box stops here with a toast, so no popup opens and no empty text can be
                // shared.
                if(TextUtils.isEmpty(mEditText.getText().toString())) {
                    Toast.makeText(this,"内容不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                // getPopupWindow assigns the radio button fields on the first open, and the
                // animation calls below need those fields set.
                getPopupWindow();
                popRadioButton.startAnimation(mAnimationIn);
                popRadioButton2.startAnimation(mAnimationIn2);
                popRadioButton3.startAnimation(mAnimationIn3);
                popRadioButton4.startAnimation(mAnimationIn4);
                break;
            default:
                break;
        }
    }

    /**
     * 填充popwindow
     */
    protected void initPopuptWindow() {
        // A new layout and popup are built on every open, so no state carries over from a previous
        // popup.
        View view = getLayoutInflater().inflate(R.layout.pop_window_share,
                null);
        RadioGroup popRgroup = (RadioGroup) view.findViewById(R.id.pop_rgroup);
        popRadioButton = (RadioButton) view.findViewById(R.id.pop_radioButton);
        popRadioButton2 = (RadioButton) view.findViewById(R.id.pop_radioButton2);
        popRadioButton3 = (RadioButton) view.findViewById(R.id.pop_radioButton3);
        popRadioButton4 = (RadioButton) view.findViewById(R.id.pop_radioButton4);

        popRgroup.setOnCheckedChangeListener(this);

        // Full-screen size makes the root view cover the screen; the touch listener below closes
        // the popup when that root is touched, and returning false leaves the event unconsumed.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(shareFriendBtn, Gravity.BOTTOM, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });
    }

    protected void getPopupWindow() {

        // Toggles the popup: a showing popup is closed, otherwise a fresh one is built and shown.
        if (null != popupWindow && popupWindow.isShowing()) {
            closePopupWindow();
        } else {
            initPopuptWindow();
        }
    }

    @Override
    protected void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Nulling the field marks the popup as gone for the check in getPopupWindow.
            popupWindow = null;
            // 当PopupWindow消失时，恢复背景的亮度
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The text is read when a choice is made, so it reflects the box at that moment.
        String shareStr = mEditText.getText().toString();
        switch (checkedId) {
            // Each case passes a platform key to ShareUtil along with an image address, text, the
            // app name and a site address; the third case passes the app name in the fourth
            // argument where the others pass the typed text.
            case R.id.pop_radioButton:  //QQ空间
                ShareUtil share = new ShareUtil();
                share.showShare(this, "qqzone", "http://www.share-app.example/upload/58.png", shareStr, shareStr, "示例应用",
                            "http://www.share-app.example/", this);
                break;
            case R.id.pop_radioButton2: //QQ
                ShareUtil share1 = new ShareUtil();
                share1.showShare(this, "qq", "http://www.share-app.example/upload/58.png", shareStr, shareStr, "示例应用",
                            "http://www.share-app.example/", this);
                break;

            case R.id.pop_radioButton3: //微信
                ShareUtil share2 = new ShareUtil();
                share2.showShare(this, "weixin", "http://www.share-app.example/upload/58.png","示例应用", shareStr, "示例应用",
                            "http://www.share-app.example/", this);
                break;
            case R.id.pop_radioButton4: //微信朋友圈
                ShareUtil share3 = new ShareUtil();
                share3.showShare(this, "weixinfriend", "http://www.share-app.example/upload/58.png", shareStr, shareStr, "示例应用",
                            "http://www.share-app.example/", this);
                break;
            default:
                break;
        }
        // The popup closes after any checked change, including ids no case matches.
        closePopupWindow();
    }

    /**
     * 指定平台分享成功调用此方法
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The reward request needs a logged-in user id; without one the share has still happened
        // but no reward is requested.
        String userid = MyApplication.getInstance().getUserData().get("userid");
        if (!TextUtils.isEmpty(userid)) {
            // type 2 routes the server reply to the reward branch of the handler.
            type = 2;
            mMyOkHttpClient.yuwan("http://www.share-app.example/index.php/userinfo/yuwan", userid, "1", null, handler);
            showLoading();
        } else {
            Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // String.valueOf keeps the log call from receiving a null message when the throwable has
        // none.
        Log.e("throwable", String.valueOf(throwable.getMessage()));
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(this, "分享已取消", Toast.LENGTH_SHORT).show();

    }
}
