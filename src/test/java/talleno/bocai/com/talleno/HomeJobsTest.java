/*
 * Exercises the Home screen and what hangs off it under Robolectric, against the backend held by
 * server. It covers the daily sign-in done on opening Home and on the sign-in screen, the user
 * fields Home copies into the application's store, tab switching and the double-Back exit, and the
 * drawer's targets. It also covers the home tab's product lists and their refresh, the paged news
 * list, and the web and agreement screens. Helpers at the bottom find the visible tab, run drawer
 * animation and Glide loads on the main looper, and read list rows as text. They also fire a tab's
 * pull-to-refresh listener, read from its SwipeRefreshLayout by reflection.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stub.server.Backend;
import talleno.bocai.com.talleno.activity.*;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.fragment.AssetsFragment;
import talleno.bocai.com.talleno.fragment.FinancingFragment;
import talleno.bocai.com.talleno.fragment.FindFragment;

/** Home, its tabs and drawer, the daily sign-in, the news tab and the web pages. */
public class HomeJobsTest extends AppTestBase {
    /**
     * PAGE is the prefix the app puts before product and news paths, as the url assertions below
     * show.
     */
    private static final String TEL = "13800001111", PAGE = "http://www.app-server.example/index.php/";

    @Test
    public void homeSignsInLoadsTheUserSwitchesTabsAndLeavesOnTheSecondBack() throws Exception {
        String id = signUp(TEL, "secret1");
        Backend.User u = server.backend.users.get(id);
        // The backend record is changed before Home opens, so the values checked below come from
        // the user info Home requests.
        u.userId = "20160001";
        u.tradeNo = "P100";
        u.yinhang = "招商银行";
        u.kahao = "6225880000001234";
        // The photo url points at the test server's own port, and a small JPEG is stored under
        // that path so Glide really loads an image.
        u.photo = "http://127.0.0.1:" + server.port() + "/upload/head/1.jpg";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        server.backend.images.put("/upload/head/1.jpg", jpeg.toByteArray());
        HomeActivity home = open(HomeActivity.class);
        // Opening Home signs the user in for the day: one point and a run of one day.
        assertEquals("签到成功，获得1米粒，已连续签到1天", toast());
        assertEquals(1, u.mili);
        // Home stores the server's fields in the application's user data under its own keys:
        // userId as yijifuUserId, kahao as bankNo and yinhang as bankName.
        assertEquals("20160001", pref("yijifuUserId"));
        assertEquals("P100", pref("tradeNo"));
        assertEquals("6225880000001234", pref("bankNo"));
        assertEquals("招商银行", pref("bankName"));
        ImageView head = (ImageView) home.findViewById(R.id.home_img_head), left = (ImageView) home.findViewById(R.id.left_menu_img_head);
        // Glide loads on its own threads and delivers through a crossfade, so the test waits until
        // both avatars hold a TransitionDrawable.
        await(() -> head.getDrawable() instanceof TransitionDrawable && left.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the crossfade is the incoming image, so a GlideDrawable there shows that the
        // server's picture was decoded.
        assertTrue(((TransitionDrawable) head.getDrawable()).getDrawable(1) instanceof GlideDrawable);

        // Each tab button puts its own fragment in the content area, as shown reports.
        click(home, R.id.rbtn_assets);
        assertTrue(shown(home) instanceof AssetsFragment);
        click(home, R.id.rbtn_find);
        assertTrue(shown(home) instanceof FindFragment);
        click(home, R.id.rbtn_financing);
        assertTrue(shown(home) instanceof FinancingFragment);
        click(home, R.id.home_ibtn_message);
        nextStarted(home, MessageCenterActivity.class);

        // Blanking tradeNo also empties bankNo locally even though kahao is unchanged on the
        // server, so the bank number is stored only when a trade number exists.
        u.tradeNo = "";
        open(HomeActivity.class);
        // Opening Home again the same day gives the already-signed toast and no extra point.
        assertEquals("今日已签到", toast());
        assertEquals(1, u.mili);
        assertEquals("", pref("tradeNo"));
        assertEquals("", pref("bankNo"));

        // The first Back only warns and Home stays open; untilExit then drives further presses
        // until Home is finishing.
        back(home);
        assertEquals("再按一次退出", toast());
        assertFalse(home.isFinishing());
        untilExit(() -> back(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerItemsLeadWhereTheMenuSays() {
        signUp(TEL, "secret1");
        HomeActivity home = open(HomeActivity.class);
        // OpenRightMenu opens the left drawer, as the check below shows, and frames lets the slide
        // finish.
        home.OpenRightMenu(null);
        frames(home);
        assertTrue(home.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        // The account line masks the phone number, keeping the first two and the last four of its
        // eleven digits.
        assertEquals("13*****1111", text(home, R.id.left_menu_txt_account));
        // Entry i is the screen that row i starts; row 0 has no screen and is checked after the
        // loop.
        Class<?>[] to = {null, SafeguardActivity.class, MyCardPackageActivity.class, InviteFriendActivity.class,
                MyMiliActivity.class, ProductTrailerActivity.class, VersionInfoActivity.class,
                HelpCenterActivity.class, AboutTalleNoActivity.class};
        ListView menu = (ListView) home.findViewById(R.id.lv_slidingmenu);
        for (int i = 1; i < to.length; i++) {
            menu.performItemClick(null, i, i);
            nextStarted(home, to[i]);
        }
        // Row 0 starts no screen: it switches Home to the assets tab and closes the drawer.
        menu.performItemClick(null, 0, 0);
        settle();
        frames(home);
        assertTrue(home.mRbtnassets.isChecked());
        assertTrue(shown(home) instanceof AssetsFragment);
        assertFalse(home.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        HomeActivity home = open(HomeActivity.class);
        // With no user, the sign-in Home tries on opening ends in a login prompt.
        assertEquals("请先登录", toast());
        assertEquals("登录注册", text(home, R.id.left_menu_txt_account));
        click(home, R.id.home_ibtn_message);
        nextStarted(home, LoginActivity.class);
        ListView menu = (ListView) home.findViewById(R.id.lv_slidingmenu);
        // Rows 1 to 4 need a user and send the user to login; the other rows aren't checked while
        // logged out.
        for (int i = 1; i <= 4; i++) {
            menu.performItemClick(null, i, i);
            nextStarted(home, LoginActivity.class);
        }
        click(home, R.id.left_menu_img_head);
        nextStarted(home, LoginActivity.class);

        SignInActivity sign = open(SignInActivity.class);
        assertEquals("请先登录", toast());
        // Logged out, the sign-in screen leaves the points count empty rather than showing 0.
        assertEquals("", text(sign, R.id.sign_mili_num));
    }

    @Test
    public void homeTabShowsTheServersProductsAndOpensThem() {
        HomeActivity home = open(HomeActivity.class);
        // The home tab needs no user; everything it shows below comes from the backend's home
        // content and product list.
        assertEquals(server.backend.home.get("content").getAsString(), text(home, R.id.home_txt_content));
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.home_ban_llayout)).getChildCount());
        ListView recommended = (ListView) home.findViewById(R.id.mlv_financing_one);
        // rows joins title, rate and type for each row; the second list's row has an empty type,
        // hence the trailing space.
        assertEquals("票据宝1号 7.2% 票|车贷宝2号 8.5% 车|房贷宝3号 9.0% 房", rows(recommended));
        assertEquals("房贷宝3号 9.0% ", rows((ListView) home.findViewById(R.id.mlv_financing_two)));
        assertEquals("票据宝0号", text(home, R.id.txt_home_sols_out_title));
        assertEquals("1000元起购", text(home, R.id.txt_home_complete_price2));

        recommended.performItemClick(null, 1, 1);
        Intent detail = nextStarted(home, ProductDetailActivity.class);
        assertEquals("2", detail.getStringExtra("id"));
        // The detail intent carries the product id and its page, built as PAGE plus money-info/
        // and the id: id 2 for the row at position 1.
        assertEquals(PAGE + "money-info/2", detail.getStringExtra("url"));
        click(home, R.id.flayout_sols_out2);
        assertEquals("5", nextStarted(home, ProductDetailActivity.class).getStringExtra("id"));
        click(home, R.id.flayout_compelet1);
        assertEquals("8", nextStarted(home, ProductDetailActivity.class).getStringExtra("id"));
        click(home, R.id.llayout_refund_product);
        // The repayment entry opens the product list with position 2.
        assertEquals(2, nextStarted(home, FinancialProductActivity.class).getIntExtra("position", 0));
        ViewPager banner = (ViewPager) home.findViewById(R.id.home_vpager_ban);
        // The banner is moved to page 1 and settled before its child 1 is clicked, and the link of
        // that banner starts WebActivity.
        banner.setCurrentItem(1);
        settle();
        banner.getChildAt(1).performClick();
        assertEquals("http://www.talleno.example/index.php/newsinfo/4", nextStarted(home, WebActivity.class).getStringExtra("url"));
        click(home, R.id.home_img_photo3);
        assertEquals("http://www.talleno.example/index.php/newsinfo/6", nextStarted(home, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void homeTabFollowsTheProductsOnRefreshAndReportsANetworkError() {
        HomeActivity home = open(HomeActivity.class);
        server.backend.products.get(2).type = 2;  // 房贷宝3号 sold out
        server.backend.products.get(4).type = 4;  // 车贷宝1号 completed
        server.backend.products.get(5).type = 4;
        server.backend.products.get(6).type = 4;  // nothing repaying
        // After the refresh, the sold-out product leaves the recommended lists and fills the
        // sold-out slot, the completed slot shows 车贷宝1号, and with nothing repaying the repayment
        // block is hidden.
        refresh(home);
        assertEquals("票据宝1号 7.2% 票|车贷宝2号 8.5% 车", rows((ListView) home.findViewById(R.id.mlv_financing_one)));
        assertEquals("车贷宝2号 8.5% ", rows((ListView) home.findViewById(R.id.mlv_financing_two)));
        assertEquals("房贷宝3号", text(home, R.id.txt_home_sols_out_title));
        assertEquals(View.GONE, home.findViewById(R.id.llayout_home_repayment).getVisibility());
        assertEquals("车贷宝1号", text(home, R.id.txt_home_complete_title));

        // Since && binds tighter than ||, this removes every sold-out product and every completed
        // one but id 5; the sold-out block then hides and the completed block shows with its
        // second slot gone.
        server.backend.products.removeIf(p -> p.type == 2 || p.type == 4 && !p.id.equals("5"));
        refresh(home);
        assertEquals(View.GONE, home.findViewById(R.id.llayout_home_sols_out).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llayout_home_complete).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.flayout_compelet2).getVisibility());

        // The server property is pointed at port 1, where nothing listens, so the refresh's
        // request fails and the network-error toast shows.
        System.setProperty("talleno.server", "http://127.0.0.1:1");
        refresh(home);
        assertEquals("网络正在开小差~稍后重试", toast());
    }

    @Test
    public void signInScreenShowsTheRunAndSignsInOnceADay() {
        String id = signUp(TEL, "secret1");
        Backend.User u = server.backend.users.get(id);
        SignInActivity sign = open(SignInActivity.class);
        // A new user starts with 0 points, a run of 0 days and 0% of the bar.
        assertEquals("0", text(sign, R.id.sign_mili_num));
        assertEquals("已连续签到0天", text(sign, R.id.sign_continus));
        assertEquals("0%", text(sign, R.id.sign_percent));

        click(sign, R.id.sign_button);
        assertEquals("签到成功，获得1米粒，已连续签到1天", toast());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.sign_add_one).getVisibility());
        assertEquals("1", text(sign, R.id.sign_mili_num));
        assertEquals("已连续签到1天", text(sign, R.id.sign_continus));
        // The percentage is the run over 30 days: 1 day is 3.3, shown as 3%, and 15 days is 50%.
        assertEquals("3%", text(sign, R.id.sign_percent));

        click(sign, R.id.sign_button);
        assertEquals("今日已签到", toast());
        assertEquals("1", text(sign, R.id.sign_mili_num));

        // With the last sign-in backdated to yesterday and a run of 14, today's sign-in continues
        // the run to 15.
        u.lastSign = LocalDate.now().minusDays(1).toString();
        u.num = 14;
        click(sign, R.id.sign_button);
        assertEquals("已连续签到15天", text(sign, R.id.sign_continus));
        assertEquals("50%", text(sign, R.id.sign_percent));
        float bar = sign.getResources().getDimension(R.dimen.sign_flayout_with);
        // At 50% the progress view is half the bar's dimension, rounded to whole pixels.
        assertEquals(Math.round(bar / 2), sign.findViewById(R.id.sign_progress).getLayoutParams().width);

        // A gap of two days breaks the run, so it restarts at 1.
        u.lastSign = LocalDate.now().minusDays(2).toString();
        click(sign, R.id.sign_button);
        assertEquals("已连续签到1天", text(sign, R.id.sign_continus));

        click(sign, R.id.sign_exchange);
        nextStarted(sign, MyMiliActivity.class);
    }

    @Test
    public void newsPagesByTenToTheEndAndOpenInWebActivity() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.rbtn_find);
        ListView news = (ListView) home.findViewById(R.id.find_fragment_lv);
        // The first page holds ten news items and the second load the other three, 13 in all; a
        // third load finds none.
        assertEquals(10, news.getAdapter().getCount());
        loadMore(news);
        assertEquals(13, news.getAdapter().getCount());
        loadMore(news);
        assertEquals("没有更多数据了", toast());
        assertEquals(13, news.getAdapter().getCount());
        TextView row = (TextView) news.getAdapter().getView(12, null, news).findViewById(R.id.find_item_title);
        assertEquals("平台上线一周年", row.getText().toString());
        news.performItemClick(null, 12, 12);
        // The url is PAGE plus newsinfo/ and the item's id, 13 for the last row at position 12.
        assertEquals(PAGE + "newsinfo/13", nextStarted(home, WebActivity.class).getStringExtra("url"));

        System.setProperty("talleno.server", "http://127.0.0.1:1");
        // A failed refresh shows the no-network image; once the property points back at the
        // server, tapping the image reloads the first page of ten.
        refresh(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_no_net).getVisibility());
        System.setProperty("talleno.server", "http://127.0.0.1:" + server.port());
        click(home, R.id.iv_no_net);
        assertEquals(View.GONE, home.findViewById(R.id.iv_no_net).getVisibility());
        assertEquals(10, news.getAdapter().getCount());

        // Replies that come after the tabs' views are gone.
        Fragment find = shown(home), financing = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FinancingFragment).findFirst().get();
        // Both tabs start a refresh and are then removed at once with commitNow, so their replies
        // arrive after the views are gone; settle must complete, and the find tab's view is null
        // afterwards.
        listener(find).onRefresh();
        listener(financing).onRefresh();
        home.getSupportFragmentManager().beginTransaction().remove(find).remove(financing).commitNow();
        settle();
        assertNull(find.getView());
    }

    @Test
    public void webActivityOpensTheGivenPageWithItsTitleAndXieyiOpensByItsIntent() throws Exception {
        String url = PAGE + "newsinfo/1";
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", url));
        WebView view = (WebView) web.findViewById(R.id.yijifu_web_webView);
        // The page from the url extra is loaded, and a dialog shows until the progress reaches
        // 100.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The title is read from the page the server serves at that path and becomes the header
        // text.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title("/index.php/newsinfo/1"));
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals("平台累计成交额", text(web, R.id.title_mame));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A later title replaces the first, so the header follows each page the WebView reports.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title("/index.php/text"));
        assertEquals("服务协议", text(web, R.id.title_mame));
        // Links inside the page return true and are loaded in the same WebView.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "newsinfo/4"));
        assertEquals(PAGE + "newsinfo/4", shadowOf(view).getLastLoadedUrl());
        click(web, R.id.ll_title_left_back);
        assertTrue(web.isFinishing());

        XieyiActivity xieyi = open(XieyiActivity.class);
        // XieyiActivity opens with no extras, and its acknowledge button closes it.
        assertEquals("我知道了", text(xieyi, R.id.xieyi_txt_know));
        click(xieyi, R.id.xieyi_txt_know);
        assertTrue(xieyi.isFinishing());
    }

    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment in Home's content container counts, so the hidden tabs the
            // manager keeps are skipped; null when none is visible.
            if (f.getId() == R.id.id_homepage_content && f.isVisible()) return f;
        }
        return null;
    }

    /** Lets the drawer slide, drawing frames as the screen does. */
    private static void frames(HomeActivity home) {
        // Drawing the decor view onto a 480 by 800 bitmap runs the drawer's scrolling as a real
        // frame would; ten idles of 100 ms give the slide one second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Idles the main looper until done holds (images load on Glide's own threads). */
    private static void await(BooleanSupplier done) {
        // The condition is checked before each idle, so a load that is already done returns at
        // once; the 5 s limit is wall-clock time because Glide works off the main looper.
        for (long end = System.currentTimeMillis() + 5_000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) fail("not done within 5 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String pref(String key) {
        // Reads the application's user data, where Home copies the server's user fields.
        return MyApplication.getInstance().getUserData().get(key);
    }

    private static void back(HomeActivity home) {
        // Calls onKeyDown directly with a down event, the path that Home's double-Back exit
        // handles.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Each row as "title shouyi type", joined by "|". */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Row views are built fresh from the adapter for every position, so rows off screen
            // count too; the bar is written before every row except the first.
            out.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.financing_item_title)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.financing_item_shouyi)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.financing_item_type)).getText());
        }
        return out.toString();
    }

    /** Pulls the visible tab's list down, as the user's swipe does. */
    private static void refresh(HomeActivity home) {
        // The listener is fired directly instead of a swipe gesture, and settle follows so the
        // reply reaches the views before callers check them.
        listener(shown(home)).onRefresh();
        settle();
    }

    private static SwipeRefreshLayout.OnRefreshListener listener(Fragment tab) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.getView().findViewById(R.id.id_swipe_ly);
        // SwipeRefreshLayout offers only a setter for its listener, so the private mListener is
        // read by reflection.
        return (SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, swipe, "mListener");
    }

    /** The title of the page the stand-in server serves at path, as the WebView would report it. */
    private String title(String path) throws Exception {
        // The (?s) flag lets .* cross line breaks, so the whole page is replaced by the text of
        // its title element; a page with no title comes back unchanged.
        return fetch(path, null).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
    }
}
