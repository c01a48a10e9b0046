/*
 * Drives the payment-account screens end to end under Robolectric. Each test taps through real
 * activities and lets the backend and gateway answer, then checks toasts, finishing state and the
 * records in server.backend and server.gateway. The helpers build on one another. account seeds a
 * gateway record and stores its id under yijifuUserId in MyApplication; that is the shared value
 * the screens here check to decide whether a payment account exists. Password changes run as a
 * chain: a popup choice, a web screen carrying postData, the gateway page fetched and submitted,
 * and the resulting page handed to a fresh web screen's WebView.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stub.server.Backend;
import stub.server.Gateway;
import talleno.bocai.com.talleno.activity.SafeguardActivity;
import talleno.bocai.com.talleno.activity.YijifuAccountActivity;
import talleno.bocai.com.talleno.activity.YijifuExchEmailActivity;
import talleno.bocai.com.talleno.activity.YijifuRealNameInfoActivity;
import talleno.bocai.com.talleno.activity.YijifuRealNamePersonalActivity;
import talleno.bocai.com.talleno.activity.YijifuRegisterActivity;
import talleno.bocai.com.talleno.activity.YijifuUserInfoActivity;
import talleno.bocai.com.talleno.activity.YijifuWebActivity;
import talleno.bocai.com.talleno.base.MyApplication;

/** The payment-account jobs through their screens, the backend and the gateway stand-in. */
public class PayAccountJobsTest extends AppTestBase {

    /** A payment account on the gateway, its id stored as registration leaves it. */
    private Gateway.Account account(String realName, String certNo) {
        // Id, user name, mobile and email are fixed, and only the real name and certificate number
        // vary. The id goes into the gateway map and into MyApplication, so the app treats the
        // user as registered. Call it before opening any screen that reads yijifuUserId.
        Gateway.Account a = new Gateway.Account();
        a.userId = "20160000000099";
        a.userName = "lanhai";
        a.realName = realName;
        a.mobile = "13812345678";
        a.email = "old@mail.example";
        a.certNo = certNo;
        server.gateway.accounts.put(a.userId, a);
        MyApplication.getInstance().put("yijifuUserId", a.userId);
        return a;
    }

    /**
     * Taps a view inside the newest popup window the application shows. It then calls settle, so
     * the click's toasts, started activities and requests are done before the caller asserts.
     */
    private static void popupClick(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        settle();
    }

    /** The password popup's choice, the gateway page it posts, the form filled in; gives the page that follows. */
    private String passwordPage(YijifuAccountActivity screen, int button, int choice, String entries) throws IOException {
        // The button opens the popup, and the chosen item decides which gateway form the web
        // screen's postData asks for. The test pairs button5 with an old-password form and button4
        // with a certificate-number form.
        click(screen, button);
        popupClick(choice);
        // postData is what the app would post from its WebView. Fetching /gateway.html with it
        // renders the form, which submit fills from entries, written as key=value pairs joined by
        // &.
        String postData = nextStarted(screen, YijifuWebActivity.class).getStringExtra("postData");
        return submit(fetch("/gateway.html", postData), entries);
    }

    /** The web screen handed the URL the page navigates to, as the host's WebView would. */
    private static YijifuWebActivity redirect(String page) {
        // Any postData will do, because this screen is only used to react to the URL it is handed,
        // not to show the page it would load.
        YijifuWebActivity web = open(YijifuWebActivity.class, new Intent().putExtra("postData", "service=x"));
        // Once the web view has the redirect target, the screen decides the outcome; on success
        // the tests see a toast and the screen finishing.
        redirect((WebView) web.findViewById(R.id.yijifu_web_webView), page);
        return web;
    }

    /**
     * Photo choice goes through an ACTION_PICK intent, and the assertion fails if the image tap
     * started anything else. The test answers it with RESULT_OK and a file URI, as a gallery app
     * would.
     */
    private static void pick(Activity screen, int image, File file) {
        click(screen, image);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /**
     * Real name and ID number are fixed, while user name, phone and email vary so each validation
     * branch can be reached. An empty email passes validation, as the refusal test shows when a
     * blank email gets past to the name check.
     */
    private static void fillRegister(Activity r, String user, String phone, String email) {
        type(r, R.id.register_etext_username, user);
        type(r, R.id.register_etext_realname, "张小明");
        type(r, R.id.register_etext_phone, phone);
        type(r, R.id.register_etext_email, email);
        type(r, R.id.register_etext_idcard, "11010119900307123X");
        click(r, R.id.register_btn_regiter);
    }

    @Test
    public void registerPaymentAccount() {
        // The id returned by signUp keys the Backend.User that registration must update.
        String id = signUp("13800000001", "secret1");
        SafeguardActivity safeguard = open(SafeguardActivity.class);
        click(safeguard, R.id.safeguard_account);
        YijifuAccountActivity accountScreen = follow(safeguard, YijifuAccountActivity.class);
        click(accountScreen, R.id.account_button2);
        YijifuRegisterActivity r = follow(accountScreen, YijifuRegisterActivity.class);
        fillRegister(r, "lanhai", "13812345678", "xm@mail.example");

        // Success does two things: it creates the gateway account and writes its id, user name, ID
        // number and phone onto the app user.
        assertEquals("注册成功", toast());
        assertTrue(r.isFinishing());
        String yid = MyApplication.getInstance().getUserData().get("yijifuUserId");
        Gateway.Account a = server.gateway.accounts.get(yid);
        assertEquals("张小明", a.realName);
        assertEquals("xm@mail.example", a.email);
        Backend.User u = server.backend.users.get(id);
        assertEquals(yid, u.userId);
        assertEquals("lanhai", u.yusername);
        assertEquals("11010119900307123X", u.certNo);
        assertEquals("13812345678", u.mobileNo);

        // A second tap is refused now that yijifuUserId is set.
        click(accountScreen, R.id.account_button2);
        assertEquals("您已注册易极付", toast());
        // reply hands the register screen a raw response body, and an empty body yields the
        // network-error toast.
        reply(r, ""); // an empty answer to the save request
        assertEquals("网络正在开小差~稍后重试", toast());
    }

    @Test
    public void registerRefusesMissingOrBadFieldsTakenNamesAndLoggedOut() {
        YijifuRegisterActivity r = open(YijifuRegisterActivity.class);
        // Nobody is logged in yet, so the login check fires before any field validation.
        fillRegister(r, "lanhai", "13812345678", "");
        assertEquals("请先登录", toast());

        signUp("13800000001", "secret1");
        // Each attempt breaks one rule: a blank user name, a ten-digit phone, and an email with no
        // dotted domain.
        fillRegister(r, "", "13812345678", "");
        assertEquals("请完善信息", toast());
        fillRegister(r, "lanhai", "1381234567", "");
        assertEquals("请正确输入手机号", toast());
        fillRegister(r, "lanhai", "13812345678", "xm@mail");
        assertEquals("请正确输入邮箱", toast());
        // No refused attempt may create a gateway account.
        assertTrue(server.gateway.accounts.isEmpty());

        account("张小明", "11010119900307123X");
        // With the stored id cleared, the app no longer counts as registered, so the next attempt
        // reaches the gateway and collides with the user name account just stored.
        MyApplication.getInstance().put("yijifuUserId", "");
        fillRegister(r, "lanhai", "13812345678", "");
        assertEquals("用户名已存在", toast());
        assertFalse(r.isFinishing());
        assertEquals(1, server.gateway.accounts.size());
        // A refusal from the gateway keeps the screen open and the stored id empty.
        assertEquals("", MyApplication.getInstance().getUserData().get("yijifuUserId"));
    }

    @Test
    public void accountInfoShowsTheGatewayAccountMasked() {
        // With no yijifuUserId the info screen prompts for registration and leaves its fields
        // blank.
        YijifuUserInfoActivity none = open(YijifuUserInfoActivity.class);
        assertEquals("请先注册易极付", toast());
        assertEquals("", text(none, R.id.yijifu_userinfo_username));

        Gateway.Account a = account("张小明", "11010119900307123X");
        // The balance is shown with its scale kept, so 1250.50 displays as 1250.50 and not 1250.5.
        a.balance = new BigDecimal("1250.50");
        YijifuAccountActivity accountScreen = open(YijifuAccountActivity.class);
        click(accountScreen, R.id.account_button3);
        YijifuUserInfoActivity info = follow(accountScreen, YijifuUserInfoActivity.class);
        assertEquals("lanhai", text(info, R.id.yijifu_userinfo_username));
        assertEquals("1250.50", text(info, R.id.yijifu_userinfo_balance));
        assertEquals("old@mail.example", text(info, R.id.yijifu_userinfo_email));
        assertEquals("未认证", text(info, R.id.yijifu_userinfo_isrealname));
        // Masking works like this. The name loses its first character to one star. The 11-digit
        // phone keeps its first 2 and last 4 digits, with 5 stars between them.
        assertEquals("*小明", text(info, R.id.yijifu_userinfo_realname));
        assertEquals("13*****5678", text(info, R.id.yijifu_userinfo_phone));

        a.realName = null; // no verified name, no phone on file
        a.mobile = null;
        // A null name and phone show as empty text while the rest of the screen still fills.
        info = open(YijifuUserInfoActivity.class);
        assertEquals("lanhai", text(info, R.id.yijifu_userinfo_username));
        assertEquals("", text(info, R.id.yijifu_userinfo_realname));
        assertEquals("", text(info, R.id.yijifu_userinfo_phone));
    }

    @Test
    public void changeLoginPasswordAndRecoverPayPasswordThroughTheGatewayPages() throws IOException {
        Gateway.Account a = account("张小明", "11010119900307123X");
        YijifuAccountActivity screen = open(YijifuAccountActivity.class);
        // The loop runs twice, so the second tap proves the popup shows again after a dismissal.
        for (int i = 0; i < 2; i++) {
            click(screen, R.id.account_button5);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("the popup opens again after Back closed it", popup.isShowing());
            popup.dismiss(); // Back
        }

        // DEFAULT_PASSWORD is the account's starting login and pay password. Changing the login
        // password must leave the pay password as it was.
        YijifuWebActivity web = redirect(passwordPage(screen, R.id.account_button5, R.id.popupwindow_login,
                "oldPassword=" + Gateway.DEFAULT_PASSWORD + "&newPassword=654321"));
        assertEquals("成功", toast());
        assertTrue(web.isFinishing());
        // The log for tag "tag" must stay empty, so the signed request never reaches logcat.
        assertTrue("the signed request stays out of the log", ShadowLog.getLogsForTag("tag").isEmpty());
        assertEquals("654321", a.loginPassword);
        assertEquals(Gateway.DEFAULT_PASSWORD, a.payPassword);

        // The certificate number is typed with a lowercase x while the account stores an uppercase
        // X. The gateway must accept the match regardless of case.
        web = redirect(passwordPage(screen, R.id.account_button4, R.id.popupwindow_pay,
                "certNo=11010119900307123x&newPassword=888888"));
        assertTrue(web.isFinishing());
        assertEquals("888888", a.payPassword);
    }

    @Test
    public void passwordPagesRefuseWrongAnswersAndNeedAnAccount() throws IOException {
        // Without an account, the pay choice toasts and starts no web screen.
        YijifuAccountActivity none = open(YijifuAccountActivity.class);
        click(none, R.id.account_button5);
        popupClick(R.id.popupwindow_pay);
        assertEquals("请先注册易极付", toast());
        assertNull(shadowOf(none).getNextStartedActivity());

        Gateway.Account a = account("张小明", "11010119900307123X");
        YijifuAccountActivity screen = open(YijifuAccountActivity.class);
        // A wrong old password and a wrong certificate number each come back as error text on the
        // rendered page, and neither stored password changes.
        String page = passwordPage(screen, R.id.account_button5, R.id.popupwindow_pay, "oldPassword=000000&newPassword=654321");
        assertTrue(page.contains("原密码错误"));
        page = passwordPage(screen, R.id.account_button4, R.id.popupwindow_login, "certNo=110101199003070000&newPassword=654321");
        assertTrue(page.contains("证件号码不正确"));
        assertEquals(Gateway.DEFAULT_PASSWORD, a.payPassword);
        assertEquals(Gateway.DEFAULT_PASSWORD, a.loginPassword);
    }

    @Test
    public void changeEmail() {
        Gateway.Account a = account("张小明", "11010119900307123X");
        YijifuAccountActivity accountScreen = open(YijifuAccountActivity.class);
        click(accountScreen, R.id.account_button6);
        YijifuExchEmailActivity e = follow(accountScreen, YijifuExchEmailActivity.class);
        // The current gateway email appears as the field's hint, not as its text.
        assertEquals("old@mail.example", ((EditText) e.findViewById(R.id.email_etext)).getHint().toString());

        // The inputs run empty, then malformed, then valid, and the screen stays open until the
        // valid one.
        type(e, R.id.email_etext, "");
        click(e, R.id.email_txt_comfir);
        assertEquals("请输入邮箱", toast());
        type(e, R.id.email_etext, "new@mail");
        click(e, R.id.email_txt_comfir);
        assertEquals("邮箱格式不正确", toast());
        assertFalse(e.isFinishing());

        type(e, R.id.email_etext, "new@mail.example");
        click(e, R.id.email_txt_comfir);
        assertEquals("邮箱修改成功", toast());
        assertTrue(e.isFinishing());
        assertEquals("new@mail.example", a.email);
        // A fresh screen shows the new address, so the hint is read from the gateway again on
        // open.
        YijifuExchEmailActivity again = open(YijifuExchEmailActivity.class);
        assertEquals("new@mail.example", ((EditText) again.findViewById(R.id.email_etext)).getHint().toString());

        // With the stored id cleared, the screen prompts for registration as soon as it opens.
        MyApplication.getInstance().put("yijifuUserId", "");
        open(YijifuExchEmailActivity.class);
        assertEquals("请注册易极付", toast());
    }

    @Test
    public void realNameVerificationUploadsThePhotosAndVerifiesOnTheGateway() throws IOException {
        String id = signUp("13800000001", "secret1");
        Gateway.Account a = account("张小明", "11010119900307123X");
        Backend.User u = server.backend.users.get(id);
        // Copying id, name, certificate number and phone links the app user to the gateway
        // account, as a finished registration would. The verification screen prefills name and
        // phone from these.
        u.userId = a.userId;
        u.realName = a.realName;
        u.certNo = a.certNo;
        u.mobileNo = a.mobile;
        SafeguardActivity safeguard = open(SafeguardActivity.class);
        click(safeguard, R.id.safeguard_realname);
        YijifuRealNamePersonalActivity p = follow(safeguard, YijifuRealNamePersonalActivity.class);
        assertEquals("张小明", text(p, R.id.realname_personal_etext_realname));
        assertEquals("13812345678", text(p, R.id.realname_personal_etext_phone));

        type(p, R.id.realname_personal_etext_address, "北京市东城区1号");
        type(p, R.id.realname_personal_etext_tiemelimit, "2030-12-31");
        // Occupation and both photos are still missing, so the form is refused.
        click(p, R.id.realname_personal_btn_confirm);
        assertEquals("请将信息填完整", toast());

        click(p, R.id.realname_choose_work);
        ListView works = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow_lview);
        // Picks the third occupation in the popup; both the position and the row id are 2.
        works.performItemClick(null, 2, 2);
        assertEquals("会计/金融/银行/保险", text(p, R.id.realname_choose_work));
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File front = new File(dir, "front.png"), back = new File(dir, "back.png");
        // The byte arrays are arbitrary but distinct, so the uploaded back photo can be told apart
        // on the server.
        Files.write(front.toPath(), new byte[]{1, 2, 3});
        Files.write(back.toPath(), new byte[]{4, 5, 6});
        pick(p, R.id.realname_personal_img_front, front);
        pick(p, R.id.realname_personal_img_back, back);

        // February 30 is refused, so the check tests real calendar dates, not just the yyyy-MM-dd
        // shape.
        type(p, R.id.realname_personal_etext_tiemelimit, "2030-02-30");
        click(p, R.id.realname_personal_btn_confirm);
        assertEquals("日期格式不正确", toast());

        type(p, R.id.realname_personal_etext_tiemelimit, "2030-12-31");
        click(p, R.id.realname_personal_btn_confirm);
        assertEquals("实名申请成功", toast());
        assertTrue(p.isFinishing());
        // ATP is the passed status (see the status test). The address lands on the gateway
        // account, while occupation and validity date land on the app user.
        assertEquals("ATP", a.status);
        assertEquals("北京市东城区1号", a.address);
        assertEquals("会计/金融/银行/保险", u.occupation);
        assertEquals("2030-12-31", u.certValidTime);
        // certBackPath is a URL the server serves, and reading it back proves the picked file's
        // bytes were uploaded.
        try (InputStream in = new URL(u.certBackPath).openStream()) {
            assertArrayEquals(new byte[]{4, 5, 6}, in.readAllBytes());
        }

        // again, with the stored photos now the server's addresses: they are picked anew
        YijifuRealNamePersonalActivity again = open(YijifuRealNamePersonalActivity.class);
        // The stored front path is now the server's URL, and the screen will not resend that as a
        // local photo.
        assertEquals(u.certFrontPath, MyApplication.getInstance().get("front", ""));
        click(again, R.id.realname_personal_btn_confirm);
        assertEquals("请重新选择身份证照片", toast());
        try {
            // mType is private, so it is set to 3 by reflection. The reply below is then handled
            // in that stage of the screen.
            java.lang.reflect.Field type = YijifuRealNamePersonalActivity.class.getDeclaredField("mType");
            type.setAccessible(true);
            type.setInt(again, 3);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A refused answer shows its returnInfo as the toast.
        reply(again, "{\"returnNo\":\"0001\",\"returnInfo\":\"保存失败\"}"); // the last save refused
        assertEquals("保存失败", toast());
    }

    @Test
    public void realNameVerificationNeedsLoginAndAccount() {
        // Logged out, the screen shows the login prompt both on open and on confirm. Once logged
        // in but without an account, confirm asks for registration instead.
        YijifuRealNamePersonalActivity p = open(YijifuRealNamePersonalActivity.class);
        assertEquals("请先登录", toast());
        click(p, R.id.realname_personal_btn_confirm);
        assertEquals("请先登录", toast());

        signUp("13800000001", "secret1");
        click(p, R.id.realname_personal_btn_confirm);
        assertEquals("请先注册易极付", toast());
    }

    @Test
    public void realNameStatusWordsTheGatewayState() {
        // With no account the status screen only prompts for registration.
        open(YijifuRealNameInfoActivity.class);
        assertEquals("请先注册易极付", toast());

        Gateway.Account a = account("张小明", "11010119900307123X");
        YijifuAccountActivity accountScreen = open(YijifuAccountActivity.class);
        click(accountScreen, R.id.account_button7);
        YijifuRealNameInfoActivity info = follow(accountScreen, YijifuRealNameInfoActivity.class);
        // A new account has no status, which reads as unverified, and the screen leaves its result
        // at RESULT_CANCELED.
        assertEquals("认证状态：未认证", text(info, R.id.realname_info_txt_approve));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());

        // Each gateway status code gets its own wording, and a fresh screen is opened per code so
        // the text is read anew.
        for (String[] s : Arrays.asList(new String[]{"AUT", "认证状态：认证中"}, new String[]{"ATN", "认证状态：认证失败"},
                new String[]{"ATP", "认证状态：认证通过"})) {
            a.status = s[0];
            info = open(YijifuRealNameInfoActivity.class);
            assertEquals(s[1], text(info, R.id.realname_info_txt_approve));
        }
        assertEquals("认证方式：个人普通认证", text(info, R.id.realname_info_txt_time));
        // After the ATP case the screen's result is 2.
        assertEquals(2, shadowOf(info).getResultCode());
        click(info, R.id.realname_info_txt_comfir);
        assertTrue(info.isFinishing());

        // With an occupation on file, the verification screen shows the status at once; result 2 locks it.
        String id = signUp("13800000001", "secret1");
        server.backend.users.get(id).occupation = "职员";
        YijifuRealNamePersonalActivity p = open(YijifuRealNamePersonalActivity.class);
        Intent shown = nextStarted(p, YijifuRealNameInfoActivity.class);
        // Delivers result 2 with no data, as the status screen sets it after ATP; the confirm
        // button then turns disabled.
        shadowOf(p).receiveResult(shown, 2, null);
        assertFalse(p.findViewById(R.id.realname_personal_btn_confirm).isEnabled());
    }
}
