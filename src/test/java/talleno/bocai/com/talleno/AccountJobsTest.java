/*
 * Runs the account screens under Robolectric: splash and guide, login, registration, password
 * reset and change, the security screen, logout and identity confirmation. Each test types into
 * fields by id and clicks, then checks the toast, dialog, next started activity, values stored in
 * MyApplication, and the server backend's users and codes. account creates a user on the server
 * only, while signUp also leaves a login the screens can use, as the "请先登录" cases show. The
 * find-password and change-password screens reuse the register layout's field ids, so fill and
 * change work on several screens.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import talleno.bocai.com.talleno.activity.AboutTalleNoActivity;
import talleno.bocai.com.talleno.activity.ChangePsdActivity;
import talleno.bocai.com.talleno.activity.FingPsdActivity;
import talleno.bocai.com.talleno.activity.GuideActivity;
import talleno.bocai.com.talleno.activity.HomeActivity;
import talleno.bocai.com.talleno.activity.IdentityConfirmActivity;
import talleno.bocai.com.talleno.activity.LoginActivity;
import talleno.bocai.com.talleno.activity.RegisterActivity;
import talleno.bocai.com.talleno.activity.SafeguardActivity;
import talleno.bocai.com.talleno.activity.SplashActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.utils.MyUtils;

/** The account jobs driven from their screens against the stand-in server. */
public class AccountJobsTest extends AppTestBase {
    /**
     * CERT_NO is 18 characters, so dropping its first character gives an invalid number, and the
     * security screen's mask can be checked against it.
     */
    private static final String TEL = "13812345678", CERT_NO = "11010519491231002X";

    private static SharedPreferences config() {
        // The same "config" preferences that hold is_user_guide_shwed, which decides whether the
        // splash shows the guide.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static String stored(String key) {
        // Returns null for an absent key, as the logout test expects for userid.
        return MyApplication.getInstance().getUserData().get(key);
    }

    /** A user on the server only, nothing stored in the app. */
    private void account(String tel, String pwd) {
        // Type "0" is the registration code, read back from the backend under "0:" plus the phone.
        call(h -> client.verificationCode(USER_API + "createcode", tel, "0", h));
        String code = server.backend.codes.get("0:" + tel);
        call(h -> client.register(USER_API + "userRegist", tel, code, MyUtils.md5(pwd), "", h));
    }

    private String loginReply(String tel, String pwd) {
        return call(h -> client.login(USER_API + "userLogin", tel, MyUtils.md5(pwd), h)).getReturnNo();
    }

    private static void fill(Activity a, String tel, String code, String pwd, String confirm) {
        type(a, R.id.register_etext_phone_num, tel);
        type(a, R.id.register_etext_note_code, code);
        type(a, R.id.register_etext_input_psd, pwd);
        type(a, R.id.register_etext_confirm_psd, confirm);
    }

    /** The submit checks that the register and find-password forms share, after the code was asked for. */
    private static void formChecks(Activity a, String code) {
        // The wrong code only has to differ from the real one, so "000001" is used when the real
        // code happens to be "000000".
        String wrong = code.equals("000000") ? "000001" : "000000";
        // Each row breaks one field and names the toast it expects: a number starting with 2, an
        // empty code, a wrong code and a 5-character password.
        String[][] rows = {{"23812345678", code, "secret2", "请正确输入手机号"}, {TEL, "", "secret2", "请输入验证码"},
                {TEL, wrong, "secret2", "验证码错误"}, {TEL, code, "12345", "密码至少6位"}};
        CheckBox box = a.findViewById(R.id.cb_regist);
        // The agreement box starts checked so each row fails only on its broken field.
        box.setChecked(true);
        for (String[] r : rows) {
            fill(a, r[0], r[1], r[2], r[2]);
            assertEquals(r[3], commitToast(a));
        }
        // Every field is valid except the confirmation, so the mismatch toast is isolated.
        fill(a, TEL, code, "secret2", "secret3");
        assertEquals("两次输入的密码不一致", commitToast(a));
        box.setChecked(false);
        fill(a, TEL, code, "secret2", "secret2");
        assertEquals("请同意该协议", commitToast(a));
        // Re-checked so the caller's next valid submit passes the agreement check.
        box.setChecked(true);
    }

    private static void change(Activity a, String old, String pwd, String again) {
        type(a, R.id.register_etext_input_psd, old);
        type(a, R.id.register_etext_confirm_psd, pwd);
        // Old and new passwords go into the register password ids, and the repeat goes into the
        // change screen's own field.
        type(a, R.id.etext_new_confirm_psd, again);
        click(a, R.id.register_btn_commit);
    }

    private static void confirm(Activity a, String name, String id, String date) {
        type(a, R.id.identity_etext_name, name);
        type(a, R.id.identity_etext_idcard, id);
        type(a, R.id.identity_etext_time, date);
        click(a, R.id.btn_addcard);
    }

    private static String commitToast(Activity a) {
        click(a, R.id.register_btn_commit);
        return toast();
    }

    private static AlertDialog dialog() {
        // Null when no alert dialog has been shown, which the check tests assert.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** A drag that ends where it began, as a swipe past the last page does. */
    private static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        // A negative offset drags toward the next page.
        pager.fakeDragBy(-40);
        pager.endFakeDrag();
    }

    @Test
    public void launchLogsInByItself() {
        // With the guide marked as shown the splash skips it and logs in with the login signUp
        // stored.
        config().edit().putBoolean("is_user_guide_shwed", true).commit();
        signUp(TEL, "secret1");
        nextStarted(open(SplashActivity.class), HomeActivity.class);
    }

    @Test
    public void refusedOrPasswordlessLaunchOpensLogin() {
        config().edit().putBoolean("is_user_guide_shwed", true).commit();
        signUp(TEL, "secret1");
        // A stored password the server refuses sends the splash to login with the refusal toast.
        MyApplication.getInstance().put("pwd", "changed");
        nextStarted(open(SplashActivity.class), LoginActivity.class);
        assertEquals("密码错误", toast());

        // With an empty stored password the splash opens login with the phone already filled in.
        MyApplication.getInstance().put("pwd", "");
        LoginActivity login = follow(open(SplashActivity.class), LoginActivity.class);
        assertEquals(TEL, text(login, R.id.login_etext_phone));

        // a reply the splash cannot read takes it on, as an empty one does
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        reply(splash, "{}");
        nextStarted(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunGuideStoresItWasShownAndOpensHome() {
        // Without the stored flag the first launch opens the guide.
        GuideActivity guide = follow(open(SplashActivity.class), GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last of the three pages without animation before swiping past it.
        pager.setCurrentItem(2, false);
        swipe(pager);
        // The flag is written, so the next launch skips the guide.
        assertTrue(config().getBoolean("is_user_guide_shwed", false));
        nextStarted(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideFromAboutJustCloses() {
        AboutTalleNoActivity about = open(AboutTalleNoActivity.class);
        click(about, R.id.about_llayout_welcome);
        // Opened from the about screen, the guide finishes on a swipe past its last page but
        // starts nothing and leaves the flag unset.
        GuideActivity guide = follow(about, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        swipe(pager);
        assertFalse("not on the last page yet", guide.isFinishing());
        pager.setCurrentItem(2, false);
        swipe(pager);
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(config().getBoolean("is_user_guide_shwed", false));
    }

    @Test
    public void loginStoresTheUserAndOpensHome() {
        account(TEL, "secret1");
        // Opened first so the test can see a successful login finish this older home screen.
        HomeActivity home = open(HomeActivity.class);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_etext_phone, TEL);
        type(login, R.id.login_etext_pwd, "secret1");
        ((CheckBox) login.findViewById(R.id.login_remember_cbox)).setChecked(true);
        click(login, R.id.login_btn_login);
        nextStarted(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        assertTrue("the old home screen gives way to the new one", home.isFinishing());
        // The only account on the server has id "1", and the password is stored as typed.
        assertEquals("1", stored("userid"));
        assertEquals(TEL, stored("tel"));
        assertEquals("secret1", stored("pwd"));
        assertEquals(true, MyApplication.getInstance().get("isRememberPwd", false));
    }

    @Test
    public void loginRefusalsAndForgettingThePassword() {
        account(TEL, "secret1");
        HomeActivity home = open(HomeActivity.class);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_etext_phone, TEL);
        // Only the phone is filled, so the empty-field check gives the toast.
        click(login, R.id.login_btn_login);
        assertEquals("用户名或密码不能为空", toast());

        type(login, R.id.login_etext_pwd, "wrong11");
        click(login, R.id.login_btn_login);
        assertEquals("密码错误", toast());
        // The button shows its normal label again after the refusal.
        assertEquals("登          录", text(login, R.id.login_btn_login));
        assertFalse("a refused login keeps the home screen", home.isFinishing());

        // A remembered password fills the field the next time login opens.
        MyApplication.getInstance().put("tel", TEL).put("pwd", "secret1").put("isRememberPwd", true);
        login = open(LoginActivity.class);
        assertEquals("secret1", text(login, R.id.login_etext_pwd));
        ((CheckBox) login.findViewById(R.id.login_remember_cbox)).setChecked(false);
        // Remember was unchecked before this login, so the stored password and the flag are
        // cleared.
        click(login, R.id.login_btn_login);
        nextStarted(login, HomeActivity.class);
        assertEquals("", stored("pwd"));
        assertEquals(false, MyApplication.getInstance().get("isRememberPwd", true));
    }

    @Test
    public void registerReturnsToLoginWithThePhone() {
        LoginActivity login = open(LoginActivity.class);
        // Typed so the test can see it cleared when registration returns.
        type(login, R.id.login_etext_pwd, "typed");
        click(login, R.id.login_btn_register);
        // The start intent is kept so that its result can be delivered back to login below.
        Intent request = nextStarted(login, RegisterActivity.class);
        RegisterActivity register = open(RegisterActivity.class, request);
        type(register, R.id.register_etext_phone_num, TEL);
        click(register, R.id.register_btn_obtain);
        assertEquals("已发送", toast());
        // During the countdown the button shows seconds, and idling the main looper for 61 seconds
        // runs it out and restores the button's text.
        assertTrue(text(register, R.id.register_btn_obtain).endsWith("（s）"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("再次获取", text(register, R.id.register_btn_obtain));

        // The registration code is stored under "0:" plus the phone.
        String code = server.backend.codes.get("0:" + TEL);
        fill(register, TEL, code, "secret1", "secret1");
        type(register, R.id.register_etext_referrer_phone, "13900000000");
        ((CheckBox) register.findViewById(R.id.cb_regist)).setChecked(true);
        assertEquals("注册成功", commitToast(register));
        assertTrue(register.isFinishing());
        assertEquals("0000", loginReply(TEL, "secret1"));

        // Result code 2 and its intent, delivered by hand, fill the phone on login and empty the
        // password typed earlier.
        assertEquals(2, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(request, 2, shadowOf(register).getResultIntent());
        assertEquals(TEL, text(login, R.id.login_etext_phone));
        assertEquals("", text(login, R.id.login_etext_pwd));
    }

    @Test
    public void registerChecksAndRefusals() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.register_etext_phone_num, "1381234567");
        click(register, R.id.register_btn_obtain);
        assertEquals("手机号错误", toast());
        fill(register, TEL, "123456", "secret1", "secret1");
        assertEquals("验证码错误", commitToast(register)); // no code asked for yet

        type(register, R.id.register_etext_phone_num, TEL);
        click(register, R.id.register_btn_obtain);
        String code = server.backend.codes.get("0:" + TEL);
        // None of the refused submits inside formChecks created a user.
        formChecks(register, code);
        assertTrue(server.backend.users.isEmpty());

        // someone registers the phone first: the server refuses and the form is cleared
        call(h -> client.register(USER_API + "userRegist", TEL, code, MyUtils.md5("other11"), "", h));
        fill(register, TEL, code, "secret1", "secret1");
        assertEquals("该手机号已注册", commitToast(register));
        assertEquals("", text(register, R.id.register_etext_phone_num));
        assertFalse(register.isFinishing());
        reply(register, ""); // an empty reply to the registration
        // An empty reply gives the network toast and leaves the screen open.
        assertEquals("网络正在开小差~稍后重试", toast());
    }

    @Test
    public void resetAForgottenPassword() {
        account(TEL, "secret1");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_txt_find);
        FingPsdActivity find = follow(login, FingPsdActivity.class);
        type(find, R.id.register_etext_phone_num, TEL);
        click(find, R.id.register_btn_obtain);
        assertEquals("已发送", toast());
        // The reset code is stored under "1:" plus the phone.
        fill(find, TEL, server.backend.codes.get("1:" + TEL), "secret2", "secret2");
        ((CheckBox) find.findViewById(R.id.cb_regist)).setChecked(true);
        assertEquals("找回密码成功", commitToast(find));
        assertTrue(find.isFinishing());
        // After the reset only the new password logs in.
        assertEquals("0001", loginReply(TEL, "secret1"));
        assertEquals("0000", loginReply(TEL, "secret2"));
    }

    @Test
    public void resetChecksAndRefusals() {
        account(TEL, "secret1");
        FingPsdActivity find = open(FingPsdActivity.class);
        type(find, R.id.register_etext_phone_num, "13900000000");
        click(find, R.id.register_btn_obtain);
        // An unregistered phone is refused when the code is requested, and "139" fails the phone
        // check.
        assertEquals("该手机号未注册", toast());
        type(find, R.id.register_etext_phone_num, "139");
        click(find, R.id.register_btn_obtain);
        assertEquals("手机号错误", toast());

        type(find, R.id.register_etext_phone_num, TEL);
        click(find, R.id.register_btn_obtain);
        String code = server.backend.codes.get("1:" + TEL);
        formChecks(find, code);
        // The refused submits left the old password in place.
        assertEquals("0000", loginReply(TEL, "secret1"));

        // the code was used up elsewhere: the server refuses and the form is cleared
        call(h -> client.forgetPwd(USER_API + "userforgetpwd", TEL, code, MyUtils.md5("other11"), null, h));
        fill(find, TEL, code, "secret2", "secret2");
        assertEquals("验证码错误", commitToast(find));
        assertEquals("", text(find, R.id.register_etext_phone_num));
        assertFalse(find.isFinishing());
    }

    @Test
    public void changePasswordThenLogInAgain() {
        signUp(TEL, "secret1");
        SafeguardActivity safe = open(SafeguardActivity.class);
        click(safe, R.id.safeguard_exchange_pwd);
        ChangePsdActivity change = follow(safe, ChangePsdActivity.class);
        change(change, "secret1", "secret2", "secret2");
        // Success shows a one-button dialog, clears the stored password and leaves only the new
        // password valid on the server.
        assertEquals("修改密码成功，请重新登录", dialogText(R.id.tv_mili_one_title));
        assertEquals(View.GONE, dialog().findViewById(R.id.tv_mili_one_dismiss).getVisibility());
        assertEquals("", stored("pwd"));
        assertEquals("0001", loginReply(TEL, "secret1"));
        assertEquals("0000", loginReply(TEL, "secret2"));

        // Confirming opens login and finishes both the change screen and the security screen under
        // it.
        untilExit(() -> dialog().findViewById(R.id.tv_mili_one_true).performClick());
        nextStarted(change, LoginActivity.class);
        assertTrue(change.isFinishing());
        assertTrue(safe.isFinishing());
    }

    @Test
    public void changePasswordChecksAndRefusals() {
        ChangePsdActivity change = open(ChangePsdActivity.class);
        change(change, "secret1", "", "");
        // Login is checked before any field, since empty new passwords still give "请先登录".
        assertEquals("请先登录", toast());

        signUp(TEL, "secret1");
        // Each case breaks one rule and names its toast; "12345" is one character short of the
        // six-character minimum.
        String[][] cases = {
                {"", "secret2", "secret2", "原密码不能为空"},
                {"12345", "secret2", "secret2", "原密码至少6位"},
                {"secret1", "", "", "新密码不能为空"},
                {"secret1", "12345", "12345", "新密码至少6位"},
                {"secret1", "secret2", "", "请确认密码"},
                {"secret1", "secret1", "secret1", "原密码与新密码不能相同"},
                {"secret1", "secret2", "secret3", "两次新密码不一致"},
                {"wrong11", "secret2", "secret2", "原密码错误"},
        };
        for (String[] c : cases) {
            change(change, c[0], c[1], c[2]);
            assertEquals(c[3], toast());
        }
        // No success dialog appeared, and the server still accepts the old password.
        assertNull(dialog());
        assertEquals("0000", loginReply(TEL, "secret1"));
    }

    @Test
    public void securityScreenLogsNoProfileAndLetsALateReplyGo() {
        String id = signUp(TEL, "secret1");
        // The profile the screen loads carries this number, a name and a photo URL on the test
        // server's port.
        server.backend.users.get(id).certNo = CERT_NO;
        server.backend.users.get(id).realName = "张三";
        server.backend.users.get(id).photo = "http://127.0.0.1:" + server.port() + "/head.jpg";
        List<String> logged = new ArrayList<>();
        // Collects every message sent to the "json" logger while the screen loads, and
        // Robolectric's log lines are added afterward.
        java.util.logging.Handler json = new java.util.logging.Handler() {
            @Override public void publish(LogRecord r) { logged.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("json").addHandler(json);
        ActivityController<SafeguardActivity> screen = Robolectric.buildActivity(SafeguardActivity.class).setup();
        settle();
        Logger.getLogger("json").removeHandler(json);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) logged.add(item.msg);
        // The 18-character number shows its first 4 and last 3 characters with 5 stars between
        // them, and no collected log line may contain it whole.
        assertEquals("1101*****02X", text(screen.get(), R.id.safe_user_idcard));
        for (String line : logged) assertFalse(line, line.contains(CERT_NO));

        // the user leaves before the next profile reply arrives
        String profile = new Gson().toJson(call(h -> client.queryUserData(USER_API + "userGetInfo", id, h)));
        // A real profile reply arrives after destroy; the test fails if handling it throws.
        screen.pause().stop().destroy();
        reply(screen.get(), profile);
    }

    @Test
    public void logOutForgetsTheLoginAndOpensLogin() {
        signUp(TEL, "secret1");
        SafeguardActivity safe = open(SafeguardActivity.class);
        click(safe, R.id.safe_logout);
        assertEquals("确定退出登录", dialogText(R.id.tv_mili_one_title));
        untilExit(() -> dialog().findViewById(R.id.tv_mili_one_true).performClick());
        // Logout clears the password and removes userid but keeps the phone for the next login
        // form.
        assertEquals("", stored("pwd"));
        assertNull(stored("userid"));
        assertEquals(TEL, stored("tel"));
        nextStarted(safe, LoginActivity.class);
        assertTrue(safe.isFinishing());
    }

    @Test
    public void confirmIdentityStoresItOnTheServer() {
        String id = signUp(TEL, "secret1");
        SafeguardActivity safe = open(SafeguardActivity.class);
        click(safe, R.id.safeguard_exchange_dentity);
        IdentityConfirmActivity identity = follow(safe, IdentityConfirmActivity.class);
        // Name, certificate number and a date in yyyy-MM-dd form.
        confirm(identity, "张三", CERT_NO, "2030-12-31");
        assertEquals("身份信息认证通过", dialogText(R.id.tv_mili_two_title));
        // The server keeps the name as username and the number as sfz.
        assertEquals("张三", server.backend.users.get(id).username);
        assertEquals(CERT_NO, server.backend.users.get(id).sfz);
        dialog().findViewById(R.id.tv_mili_two_true).performClick();
        assertTrue(identity.isFinishing());
        // Confirming the two-button dialog finishes the screen with result code 1.
        assertEquals(1, shadowOf(identity).getResultCode());
    }

    @Test
    public void identityChecks() {
        IdentityConfirmActivity identity = open(IdentityConfirmActivity.class);
        // A blank field gives one shared toast, a 17-character number and month 13 fail their own
        // checks, and a fully valid form is refused only because no one is logged in.
        String[][] cases = {
                {"", CERT_NO, "2030-12-31", "信息不能为空"},
                {"张三", "", "2030-12-31", "信息不能为空"},
                {"张三", CERT_NO, "", "信息不能为空"},
                {"张三", CERT_NO.substring(1), "2030-12-31", "身份证不正确"},
                {"张三", CERT_NO, "2030-13-31", "时间格式不正确"},
                {"张三", CERT_NO, "2030-12-31", "请先登录"},
        };
        for (String[] c : cases) {
            confirm(identity, c[0], c[1], c[2]);
            assertEquals(c[3], toast());
        }
        assertNull(dialog());
    }
}
