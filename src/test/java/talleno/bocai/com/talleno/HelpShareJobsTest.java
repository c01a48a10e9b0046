/*
 * Drives the help, feedback, version, about, invitation, sharing and avatar screens under
 * Robolectric against the backend held by server, reaching several of them through the Home drawer
 * as a user does. Helpers at the top tap drawer rows, share-popup targets and list rows. Each test
 * then checks toasts, screen text, started intents and what the backend stored. Tests that need a
 * user call signUp first. The logged-out test skips it, to check that each entry either turns to
 * login or asks the user to log in.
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
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fennoto.net.BocResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import stub.server.Backend;
import talleno.bocai.com.talleno.activity.AboutTalleNoActivity;
import talleno.bocai.com.talleno.activity.GuideActivity;
import talleno.bocai.com.talleno.activity.HelpBackActivity;
import talleno.bocai.com.talleno.activity.HelpCenterActivity;
import talleno.bocai.com.talleno.activity.HelpDetailActivity;
import talleno.bocai.com.talleno.activity.HomeActivity;
import talleno.bocai.com.talleno.activity.InviteFriendActivity;
import talleno.bocai.com.talleno.activity.LoginActivity;
import talleno.bocai.com.talleno.activity.VersionInfoActivity;
import talleno.bocai.com.talleno.activity.WebActivity;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.fragment.MenuLeftFragment;

/** Help, feedback, version, about, invitation and sharing, and the avatar, from the drawer. */
public class HelpShareJobsTest extends AppTestBase {

    /** Opens Home and taps the drawer row with this text; gives the screen it starts. */
    private static <T extends Activity> T fromDrawer(String row, Class<T> screen) {
        HomeActivity home = open(HomeActivity.class);
        // Rows are matched by comparing the adapter's item with equals, so the adapter's items
        // must be the row strings themselves.
        ListView menu = home.findViewById(R.id.lv_slidingmenu);
        for (int i = 0; i < menu.getCount(); i++) {
            // Every row whose item equals the text is clicked, passing i as both the position and
            // the id; with no match, no row is clicked.
            if (row.equals(menu.getItemAtPosition(i))) menu.performItemClick(null, i, i);
        }
        return follow(home, screen);
    }

    private static PopupWindow popup() {
        // Robolectric records popups on the application's shadow; this returns the latest one, or
        // null when none was shown, which emptyOrUnknownInputIsRefused relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a target of the open share popup. */
    private static void shareTo(int target) {
        ((RadioButton) popup().getContentView().findViewById(target)).performClick();
        // settle runs after the tap, so the toast that callers read afterwards reflects the
        // outcome of the share.
        settle();
    }

    /** The page navigates to a link with "share" in it, as its WebView would report. */
    private static void shareLink(WebActivity web) {
        WebView view = web.findViewById(R.id.yijifu_web_webView);
        // This calls the client the activity installed directly, so nothing is actually loaded;
        // callers look only at the popup it opens, not at the boolean it returns.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.talleno.example/share/5");
    }

    private static MenuLeftFragment menu(HomeActivity home) {
        // The drawer menu is looked up by its fragment tag, so this gives null if Home adds the
        // menu under another tag.
        return (MenuLeftFragment) home.getSupportFragmentManager().findFragmentByTag("LEFT");
    }

    private static String row(ListView list, int position) {
        // A fresh row view is built from the adapter at the position rather than read from a
        // visible child, so rows off screen can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.help_item_title)).getText().toString();
    }

    @Test
    public void helpCenterListsByPagesOfTenAndOpensTheArticles() throws Exception {
        // Eight articles, ids 5 to 12, are added after those the backend already holds; ten rows
        // on the first page and twelve in all mean the backend starts with four.
        for (int i = 5; i <= 12; i++) {
            Backend.Help h = new Backend.Help();
            h.id = String.valueOf(i);
            h.title = "问题" + i;
            h.content = "解答" + i;
            server.backend.help.add(h);
        }
        HelpCenterActivity help = fromDrawer("帮助", HelpCenterActivity.class);
        ListView list = help.findViewById(R.id.help_center_lview);
        // The first page holds ten rows with the backend's own articles first, so row 0 is one of
        // those.
        assertEquals(10, list.getCount());
        assertEquals("如何注册账户？", row(list, 0));
        loadMore(list);
        // The second page adds only the two remaining articles, and the last added one, id 12,
        // lands at position 11.
        assertEquals(12, list.getCount());
        assertEquals("问题12", row(list, 11));
        loadMore(list);
        // A third load finds nothing: the list keeps its 12 rows and a toast says no more data.
        assertEquals("没有更多数据了", toast());
        assertEquals(12, list.getCount());

        list.performItemClick(null, 2, 2);
        String url = nextStarted(help, WebActivity.class).getStringExtra("url");
        // The page the server serves at the path of the started url must contain the content of
        // the tapped article, the third in the backend list.
        assertTrue(fetch(new URL(url).getPath(), null).contains(server.backend.help.get(2).content));

        // The detail screen loads an article by its fid extra; fid 4 is the fourth entry, index 3.
        HelpDetailActivity detail = open(HelpDetailActivity.class, new Intent().putExtra("fid", "4"));
        assertEquals("收益如何计算？", text(detail, R.id.msg_details_title));
        assertEquals(server.backend.help.get(3).content, text(detail, R.id.msg_details_content));
    }

    @Test
    public void feedbackIsStoredForTheUserAndTheFieldClears() {
        // signUp returns the new user's id, compared below with the userid stored on the feedback.
        String id = signUp("13800000025", "secret1");
        HelpCenterActivity help = open(HelpCenterActivity.class);
        // With a user signed in, this button leads to the feedback screen; logged out, it starts
        // LoginActivity, as loggedOutUsersAreSentToLoginOrAskedToLogIn shows.
        click(help, R.id.help_center_btn);
        HelpBackActivity back = follow(help, HelpBackActivity.class);
        type(back, R.id.help_etext, "希望增加夜间模式");
        click(back, R.id.help_btn_send);
        assertEquals("反馈已送达", toast());
        // The field is emptied once the feedback is accepted, and exactly one record is stored,
        // holding the user id and the text as its title.
        assertEquals("", text(back, R.id.help_etext));
        assertEquals(1, server.backend.feedback.size());
        assertEquals(id, server.backend.feedback.get(0).userid);
        assertEquals("希望增加夜间模式", server.backend.feedback.get(0).title);
    }

    @Test
    public void versionShowsTheLatestAndDownloadOpensItsPage() {
        // The backend's version object is changed before the screen opens, so the title shown is
        // whatever the server returns at load time.
        server.backend.version.getAsJsonObject("android").addProperty("title", "2.0.0");
        VersionInfoActivity version = fromDrawer("版本信息", VersionInfoActivity.class);
        assertEquals("最新版本:2.0.0", text(version, R.id.version_txt_new_version));
        click(version, R.id.download);
        // Download passes on the url from the same version object, so the started page follows the
        // server.
        assertEquals(server.backend.version.getAsJsonObject("android").get("url").getAsString(),
                nextStarted(version, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void aboutShowsItsTextsAndItsRowsCallMailOpenTheSiteAndReplayTheGuide() {
        AboutTalleNoActivity about = fromDrawer("关于蓝海金服", AboutTalleNoActivity.class);
        // The body text is compared with the backend's about content, so it is loaded from the
        // server.
        assertEquals(server.backend.about.get("content").getAsString(), text(about, R.id.txt_about_content));
        assertEquals("热线服务：400-800-1234", text(about, R.id.about_txt_call));
        assertEquals("客服邮箱：service@talleno.example", text(about, R.id.about_txt_email));
        assertEquals("客服QQ群：123456789", text(about, R.id.about_txt_QQ));
        assertEquals("网站：www.talleno.example", text(about, R.id.about_txt_web));

        click(about, R.id.about_llayout_call);
        // The call row starts ACTION_CALL directly, with the hotline's digits (dashes dropped) as
        // a tel: URI.
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
        click(about, R.id.about_llayout_email);
        // The mail row wraps an ACTION_SENDTO mailto intent inside a chooser, so the inner intent
        // is read from EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());
        click(about, R.id.about_llayout_web);
        assertEquals("http://www.talleno.example", nextStarted(about, WebActivity.class).getStringExtra("url"));

        click(about, R.id.about_llayout_welcome);
        GuideActivity guide = follow(about, GuideActivity.class);
        guide.onPageSelected(2); // swiped to the last page
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        // A drag that settles to idle on the last page finishes the guide, and it starts nothing,
        // so the user is left back on About.
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void invitationIsSharedToEachTargetAndTheDaysFirstShareEarnsPoints() {
        String id = signUp("13800000023", "secret1");
        InviteFriendActivity invite = fromDrawer("邀请好友", InviteFriendActivity.class);
        // The invitation field is filled with the backend's friend text.
        assertEquals(server.backend.friend, text(invite, R.id.share_friend_etext));
        // Points are read before any share, so the final check measures only the share reward.
        int points = server.backend.users.get(id).mili;
        int[] targets = {R.id.pop_radioButton, R.id.pop_radioButton2, R.id.pop_radioButton3, R.id.pop_radioButton4};
        // The four targets are shared in turn, reopening the popup each time; only the first share
        // of the day earns the reward, and the other three get the already-claimed toast.
        for (int i = 0; i < targets.length; i++) {
            click(invite, R.id.share_friend_btn);
            assertTrue(popup().isShowing());
            shareTo(targets[i]);
            assertFalse(popup().isShowing());
            assertEquals(i == 0 ? "分享成功，并已获得鱼丸" : "今日分享奖励已领取", toast());
        }
        click(invite, R.id.share_friend_btn);
        popup().dismiss(); // Back
        // After a dismissal the button must show the popup again, so closing the popup leaves
        // nothing that blocks the next share.
        click(invite, R.id.share_friend_btn);
        assertTrue(popup().isShowing());
        // Four shares add 5 points in total: 5 from the first share and nothing from the next
        // three.
        assertEquals(points + 5, server.backend.users.get(id).mili);
    }

    @Test
    public void aShareLinkInAPageOpensTheSamePopup() {
        String id = signUp("13800000024", "secret1");
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", "http://www.talleno.example/index.php/newsinfo/5"));
        // A share link in a page opens the same popup as the invite button, and a new user's first
        // share takes the points from 0 to 5.
        shareLink(web);
        shareTo(R.id.pop_radioButton3);
        assertEquals("分享成功，并已获得鱼丸", toast());
        assertEquals(5, server.backend.users.get(id).mili);
        shareLink(web);
        popup().dismiss(); // Back
        shareLink(web);
        assertTrue(popup().isShowing());
    }

    @Test
    public void avatarPickedAndCroppedIsUploadedAndUserInfoGivesItsUrl() throws Exception {
        String id = signUp("13800000021", "secret1");
        HomeActivity home = open(HomeActivity.class);
        // The drawer opens without animation, so it is open at once; the checks after the upload
        // then show that the upload closes it.
        home.mDrawerLayout.openDrawer(Gravity.LEFT, false);
        assertTrue(home.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        menu(home).leftMenuImgHead.performClick();
        View pop = popup().getContentView();
        // The popup's first row is the take-photo choice; the second row, tapped next, is the
        // album choice.
        assertEquals("拍照", ((TextView) pop.findViewById(R.id.popupwindow_pay)).getText().toString());
        pop.findViewById(R.id.popupwindow_login).performClick(); // 从相册中获取
        // The album pick is started for a result, so the test plays the gallery by feeding a
        // result back to Home.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // the gallery hands back the chosen photo, the cropper writes the square it cut where asked
        File photo = new File(home.getFilesDir(), "photo.png");
        // An 8 by 6 PNG is written as the picked photo, and its file URI is returned as the pick's
        // result data.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The pick result makes Home start the crop action on that same URI, with the output file
        // given in EXTRA_OUTPUT.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 6 by 6 square is written where the crop was told to write; the crop's result intent is
        // empty, so Home has to read the crop from that file.
        ImageIO.write(new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB), "png", cropped);
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("上传头像成功", toast());
        for (int frame = 0; frame < 60; frame++) { // the frames drawn while the drawer slides shut
            // Each 16 ms step advances the looper and computeScroll moves the drawer one frame; 60
            // frames cover 960 ms of closing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.mDrawerLayout.computeScroll();
        }
        assertFalse(home.mDrawerLayout.isDrawerOpen(Gravity.LEFT));

        String url = server.backend.users.get(id).photo;
        // The bytes stored under the path of the photo url must equal the 6 by 6 crop, so the
        // upload sends the crop and not the 8 by 6 photo.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.backend.images.get(new URL(url).getPath()));
        // The user info is fetched through the client and decoded with the response reader to show
        // that the app receives the same url back.
        UserDataBean info = BocResponse.getInstance().getContent(
                call(h -> client.queryUserData(USER_API + "userGetInfo", id, h)).getContent(), UserDataBean.class);
        assertEquals(url, info.getData().getPhoto());
    }

    @Test
    public void loggedOutUsersAreSentToLoginOrAskedToLogIn() {
        HelpCenterActivity help = open(HelpCenterActivity.class);
        // With no user signed in, this button starts LoginActivity instead of the feedback screen.
        click(help, R.id.help_center_btn);
        nextStarted(help, LoginActivity.class);
        HelpBackActivity back = open(HelpBackActivity.class);
        type(back, R.id.help_etext, "希望增加夜间模式");
        click(back, R.id.help_btn_send);
        // Sending from the feedback screen opened directly is refused with a login prompt, and
        // nothing is stored.
        assertEquals("请先登录", toast());
        assertTrue(server.backend.feedback.isEmpty());

        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", "http://www.talleno.example/index.php/newsinfo/5"));
        shareLink(web);
        // Choosing a share target while logged out gives the same login prompt.
        shareTo(R.id.pop_radioButton2);
        assertEquals("请先登录", toast());

        HomeActivity home = open(HomeActivity.class);
        // The avatar in the drawer leads to login instead of the photo popup.
        menu(home).leftMenuImgHead.performClick();
        nextStarted(home, LoginActivity.class);
    }

    @Test
    public void emptyOrUnknownInputIsRefused() {
        signUp("13800000026", "secret1");
        HelpBackActivity back = open(HelpBackActivity.class);
        click(back, R.id.help_btn_send);
        assertEquals("请输入反馈内容", toast());
        assertTrue(server.backend.feedback.isEmpty());

        InviteFriendActivity invite = open(InviteFriendActivity.class);
        // The image button empties the invitation field, and an empty field stops the share button
        // before any popup exists, hence the null.
        click(invite, R.id.share_friend_img);
        assertEquals("", text(invite, R.id.share_friend_etext));
        click(invite, R.id.share_friend_btn);
        assertEquals("内容不能为空", toast());
        assertNull(popup());

        // An fid the backend does not hold, 99, gives the not-found toast.
        open(HelpDetailActivity.class, new Intent().putExtra("fid", "99"));
        assertEquals("文章不存在", toast());

        // With a blank version url, download starts nothing.
        server.backend.version.getAsJsonObject("android").addProperty("url", "");
        VersionInfoActivity version = open(VersionInfoActivity.class);
        click(version, R.id.download);
        assertNull(shadowOf(version).getNextStartedActivity());
    }
}
