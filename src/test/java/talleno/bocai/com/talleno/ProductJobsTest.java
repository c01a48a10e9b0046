/*
 * Runs the product screens against the server held by the base class. Each test seeds or edits
 * server.backend products and users and server.gateway accounts, opens an activity, then reads
 * what the screens show, toast or start next. Helpers use reflection to reach private state (the
 * base activity's dialog, the swipe layout's listener, a page's startTime) so they can see loading
 * state or fire a refresh as a gesture would. Any action that sends a request must be followed by
 * settle() or a helper that calls it, so replies arrive before the asserts. Pointing the
 * talleno.server property at an unreachable port between calls makes the next requests fail.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.Gateway;
import talleno.bocai.com.talleno.activity.CalculateActivity;
import talleno.bocai.com.talleno.activity.FinancialProductActivity;
import talleno.bocai.com.talleno.activity.LoginActivity;
import talleno.bocai.com.talleno.activity.ProductBuyActivity;
import talleno.bocai.com.talleno.activity.ProductBuyConfirmActivity;
import talleno.bocai.com.talleno.activity.ProductBuyFailedActivity;
import talleno.bocai.com.talleno.activity.ProductBuySuccessActivity;
import talleno.bocai.com.talleno.activity.ProductConfirmBettingActivity;
import talleno.bocai.com.talleno.activity.ProductDetailActivity;
import talleno.bocai.com.talleno.activity.ProductTrailerActivity;
import talleno.bocai.com.talleno.activity.RechargeActivity;
import talleno.bocai.com.talleno.activity.WebActivity;
import talleno.bocai.com.talleno.activity.YijifuPwdWidgetActivity;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;

/** Products by state, detail and calculator, upcoming products, and buying through the payment gateway. */
public class ProductJobsTest extends AppTestBase {

    /** A payment account with this balance, linked to the user on the server and in the app's preferences. */
    private Gateway.Account account(String userid, String balance) {
        Gateway.Account a = new Gateway.Account();
        // The gateway id is fixed, so a second call in one test puts its account under the same
        // key and replaces the first.
        a.userId = "20169999999999";
        a.userName = "buyer";
        // The string constructor keeps the scale as written: "100.10" has two decimals, which the
        // balance asserts rely on.
        a.balance = new BigDecimal(balance);
        server.gateway.accounts.put(a.userId, a);
        // Precondition: the user must already exist, e.g. from signUp, or get() returns null and
        // this line throws.
        server.backend.users.get(userid).userId = a.userId;
        // The id is set both on the server user and in the app; the confirm test gets the
        // no-account toast until this helper has run.
        MyApplication.getInstance().put("yijifuUserId", a.userId);
        return a;
    }

    private Backend.Product product(String id) {
        // get() throws if no product has this id, so a mistyped id fails the test here.
        return server.backend.products.stream().filter(p -> p.id.equals(id)).findFirst().get();
    }

    /** What the host's WebView reports once its page has loaded. */
    private static void pageLoaded(Activity a, int webView) {
        WebView web = a.findViewById(webView);
        // Progress 100 stands for a finished load; the detail screen only shows its buy or
        // sold-out panel after this, and settle() lets any request it starts come back.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        settle();
    }

    private static boolean loading(Activity a) {
        // Reads BaseActivity's private dialog, since the activity exposes no loading flag; false
        // means it was closed or never shown.
        return ((Dialog) field(BaseActivity.class, a, "mDialog")).isShowing();
    }

    private static View page(FinancialProductActivity a, int position) {
        // ViewPager pages are tagged "android:switcher:<pager id>:<position>"; the view is null
        // once the pager has torn the page down, and f itself is null for a position never
        // created, which throws here.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.financial_vpager + ":" + position);
        return f.getView();
    }

    private static SwipeRefreshLayout.OnRefreshListener listener(SwipeRefreshLayout swipe) {
        // SwipeRefreshLayout has no getter for its listener, so the private field is read to
        // trigger the page's own refresh.
        return (SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, swipe, "mListener");
    }

    /** Moves the page's last load a minute back, as when the user comes back to it over a minute later. */
    private static void minuteLater(Fragment page) throws Exception {
        // getDeclaredField only looks at the page's own class, so startTime must be declared
        // there, not in a superclass.
        Field start = page.getClass().getDeclaredField("startTime");
        start.setAccessible(true);
        // 61 000 ms puts the last load just past one minute, clear of the boundary a 60 000 ms
        // shift would land on.
        start.setLong(page, start.getLong(page) - 61_000);
    }

    /** Pulls the list down, as the user's swipe does: the spinner shows, then the page reloads. */
    private static void pull(SwipeRefreshLayout swipe) {
        // The spinner is turned on first so a test can check afterwards that the page turned it
        // off again.
        swipe.setRefreshing(true);
        listener(swipe).onRefresh();
        settle();
    }

    private static String row(ListView list, int position) {
        StringBuilder out = new StringBuilder();
        // A null convertView makes the adapter build a new row; texts appends each text view's
        // text followed by a newline, hence the trailing "\n" in expected rows.
        texts(list.getAdapter().getView(position, null, list), out);
        return out.toString();
    }

    /** Adds count products on sale, 新品0 and on, to the server. */
    private void newProducts(int count) {
        for (int i = 0; i < count; i++) {
            Backend.Product p = new Backend.Product();
            // Ids start at 100 so they stay apart from the seeded products "1" to "4".
            p.id = String.valueOf(100 + i);
            // Type 1 puts the product in the on-sale tab, which is why these rows appear in the
            // first page's list.
            p.type = 1;
            p.title = "新品" + i;
            p.jiage = "100";
            p.shouyi = "6.0";
            p.qixian = "30";
            p.num = 100;
            server.backend.products.add(p);
        }
    }

    @Test
    public void productTabsListByStatePageRefreshAndOpenTheDetail() throws Exception {
        // Eight new plus three seeded on-sale products make 11, with a page size of 10.
        newProducts(8);
        FinancialProductActivity a = open(FinancialProductActivity.class, new Intent().putExtra("position", 0));
        assertEquals("在售中", text(a, R.id.financial_rbtn0));
        assertEquals("已完成", text(a, R.id.financial_rbtn3));
        ListView selling = page(a, 0).findViewById(R.id.lv_completefrag);
        assertEquals(10, selling.getCount());
        assertEquals("票据宝1号\n100元起购\n7.2%\n8人\n24%\n", row(selling, 0));

        // The second page holds only the 11th product, the last one added.
        loadMore(selling);
        assertEquals(11, selling.getCount());
        assertTrue(row(selling, 10).startsWith("新品7\n"));
        // An empty page shows the no-more toast and leaves the list as it was.
        loadMore(selling);
        assertEquals("没有更多数据了", toast());
        assertEquals(11, selling.getCount());

        // Removing the first new product and refreshing reloads only the first page: 10 rows, with
        // the second new product now fourth after the three seeded ones.
        server.backend.products.removeIf(p -> p.id.equals("100"));
        SwipeRefreshLayout swipe = page(a, 0).findViewById(R.id.id_swipe_ly);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, swipe, "mListener")).onRefresh();
        settle();
        assertEquals(10, selling.getCount());
        assertTrue(row(selling, 3).startsWith("新品1\n"));

        // Each other tab has two seeded products, listed in this order.
        String[][] tabs = {{"票据宝0号", "车贷宝1号"}, {"房贷宝2号", "票据宝-1号"}, {"车贷宝0号", "房贷宝1号"}};
        int[] buttons = {R.id.financial_rbtn1, R.id.financial_rbtn2, R.id.financial_rbtn3};
        for (int t = 1; t <= 3; t++) {
            // Clicking a tab switches the pager, so page(a, t) exists before its list is read.
            click(a, buttons[t - 1]);
            ListView list = page(a, t).findViewById(R.id.lv_completefrag);
            assertEquals(2, list.getCount());
            assertTrue(row(list, 0).startsWith(tabs[t - 1][0] + "\n"));
            assertTrue(row(list, 1).startsWith(tabs[t - 1][1] + "\n"));
        }

        // Row 2 is the third seeded product; its id goes into the intent together with a detail
        // URL ending in that id.
        selling.performItemClick(null, 2, 2);
        Intent detail = nextStarted(a, ProductDetailActivity.class);
        assertEquals("3", detail.getStringExtra("id"));
        assertTrue(detail.getStringExtra("url").endsWith("/index.php/money-info/3"));
    }

    @Test
    public void productPagesStayInStepAfterFailuresReturnsAndRepliesToAPageLeft() throws Exception {
        // 22 new plus 3 seeded products make 25, which arrive as pages of 10, 10 and 5.
        newProducts(22);
        // Port 1 on loopback refuses connections; the real address is kept so it can be restored.
        String up = System.getProperty("talleno.server"), down = "http://127.0.0.1:1";
        System.setProperty("talleno.server", down);
        FinancialProductActivity a = open(FinancialProductActivity.class, new Intent().putExtra("position", 0));
        ListView selling = page(a, 0).findViewById(R.id.lv_completefrag);
        // When the first load has failed, a load-more shows the same toast as an empty page.
        loadMore(selling);
        assertEquals("没有更多数据了", toast());
        System.setProperty("talleno.server", up);
        // The no-network image retries the first page, which now loads 10 rows.
        page(a, 0).findViewById(R.id.iv_no_net).performClick();
        settle();
        assertEquals(10, selling.getCount());

        // A failed load-more must not move the page counter on: the next one still fetches page 2,
        // so row 10 is the eighth new product.
        System.setProperty("talleno.server", down);
        loadMore(selling);
        System.setProperty("talleno.server", up);
        loadMore(selling);
        assertEquals(20, selling.getCount());
        assertTrue(row(selling, 10).startsWith("新品7\n"));
        // After the third page fails, the retry image ends with all 25 rows rather than a reset to
        // page one.
        System.setProperty("talleno.server", down);
        loadMore(selling);
        System.setProperty("talleno.server", up);
        page(a, 0).findViewById(R.id.iv_no_net).performClick();
        settle();
        assertEquals(25, selling.getCount());

        // Leaving the tab, backdating its last load past a minute and coming back makes it reload
        // from the first page: 10 rows, ending with the seventh new product.
        click(a, R.id.financial_rbtn1);
        minuteLater(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.financial_vpager + ":0"));
        click(a, R.id.financial_rbtn0);
        assertEquals(10, selling.getCount());
        assertTrue(row(selling, 9).startsWith("新品6\n"));

        click(a, R.id.financial_rbtn2);
        // A copy of every product is kept so the repaying ones can be put back after the empty
        // case.
        List<Backend.Product> repaying = new ArrayList<>(server.backend.products);
        // Type 3 products fill the third tab; with none, a pull must clear the spinner, empty the
        // list and show the no-data text.
        server.backend.products.removeIf(p -> p.type == 3);
        SwipeRefreshLayout swipe = page(a, 2).findViewById(R.id.id_swipe_ly);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(0, ((ListView) page(a, 2).findViewById(R.id.lv_completefrag)).getCount());
        assertEquals(View.VISIBLE, page(a, 2).findViewById(R.id.product_txt_nodata).getVisibility());
        server.backend.products.clear();
        server.backend.products.addAll(repaying);
        // A failed pull, then a retry, must show the two rows again and hide both the no-data text
        // and the no-network image.
        System.setProperty("talleno.server", down);
        pull(swipe);
        System.setProperty("talleno.server", up);
        page(a, 2).findViewById(R.id.iv_no_net).performClick();
        settle();
        assertEquals(2, ((ListView) page(a, 2).findViewById(R.id.lv_completefrag)).getCount());
        assertEquals(View.GONE, page(a, 2).findViewById(R.id.product_txt_nodata).getVisibility());
        assertEquals(View.GONE, page(a, 2).findViewById(R.id.iv_no_net).getVisibility());

        // Replies that come after their page's view is gone (the pager keeps one page on each side).
        System.setProperty("talleno.server", down);
        // This refresh fails while page 2 is still alive; jumping to page 0 puts it two pages
        // away, so its view is destroyed before the reply is handled.
        listener(swipe).onRefresh();
        System.setProperty("talleno.server", up);
        ViewPager pager = a.findViewById(R.id.financial_vpager);
        pager.setCurrentItem(0, false);
        settle();
        assertNull(page(a, 2));
        // Page 0's refresh is started, then a jump to page 3 destroys its view while the reply is
        // still due.
        listener((SwipeRefreshLayout) page(a, 0).findViewById(R.id.id_swipe_ly)).onRefresh();
        pager.setCurrentItem(3, false);
        settle();
        assertNull(page(a, 0));

        pager.setCurrentItem(0, false);
        settle();
        // Page 0 is rebuilt; a load-more reaching 20 rows shows its page counter still matches the
        // 10 rows it holds.
        selling = page(a, 0).findViewById(R.id.lv_completefrag);
        loadMore(selling);
        assertEquals(20, selling.getCount());
        // Going to page 2 and back rebuilds page 0 once more, and it shows its first page again.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        settle();
        selling = page(a, 0).findViewById(R.id.lv_completefrag);
        assertEquals(10, selling.getCount());
        assertTrue(row(selling, 0).startsWith("票据宝1号\n"));
    }

    @Test
    public void detailShowsBuyOrSoldOutPanelAndTheCalculatorEstimatesEarnings() throws Exception {
        String url = "http://www.host.example/index.php/money-info/";
        // A signed-in user is needed for the buy panel; the logged-out case is tested below.
        signUp("13800000001", "secret1");
        ProductDetailActivity selling = open(ProductDetailActivity.class, new Intent().putExtra("id", "1").putExtra("url", url + "1"));
        assertEquals(url + "1", shadowOf((WebView) selling.findViewById(R.id.produce_webview)).getLastLoadedUrl());
        assertTrue(fetch("/index.php/money-info/1", null).contains("票据宝1号"));
        pageLoaded(selling, R.id.produce_webview);
        assertEquals(View.VISIBLE, selling.findViewById(R.id.produce_buy).getVisibility());
        assertEquals("购买(￥100起)", text(selling, R.id.produce_txt_buy));
        assertEquals(View.GONE, selling.findViewById(R.id.produce_sold_out).getVisibility());
        // Without an id the page still loads, and the loading dialog must close.
        ProductDetailActivity noId = open(ProductDetailActivity.class, new Intent().putExtra("url", url + "1"));
        pageLoaded(noId, R.id.produce_webview);
        assertFalse(loading(noId));

        // Product 4 is sold out, so the sold-out panel shows in place of the buy panel.
        ProductDetailActivity soldOut = open(ProductDetailActivity.class, new Intent().putExtra("id", "4").putExtra("url", url + "4"));
        pageLoaded(soldOut, R.id.produce_webview);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.produce_sold_out).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.produce_buy).getVisibility());
        click(soldOut, R.id.produce_txt_soldout);
        assertEquals("已售罄", toast());

        click(soldOut, R.id.produce_img_soldout_calculate);
        // The calculator opened from the detail screen gets that product's 7.0% rate.
        CalculateActivity calc = follow(soldOut, CalculateActivity.class);
        assertEquals("7.0%", text(calc, R.id.calculate_txt_shouyilv));
        click(calc, R.id.btn_addcard_confirm);
        assertEquals("请输入金额", toast());
        type(calc, R.id.calculate_etext_money, "10000");
        click(calc, R.id.btn_addcard_confirm);
        assertEquals("115.07", text(calc, R.id.calculate_txt_shouyi)); // 10000 × 7.0% × 60 / 365
        assertEquals("5.75", text(calc, R.id.calculate_txt_bank_shouyilv)); // 10000 × 0.35% × 60 / 365
        // The multiple is the rate ratio, 7.0 / 0.35 = 20; the rounded amounts would give 115.07 /
        // 5.75 ≈ 20.01.
        assertEquals("20.00倍", text(calc, R.id.calculate_txt_beishu));
        // A lone "." is not a number, so it is refused with its own toast.
        type(calc, R.id.calculate_etext_money, ".");
        click(calc, R.id.btn_addcard_confirm);
        assertEquals("请输入正确的金额", toast());
    }

    @Test
    public void detailLoggedOutAsksToLogInAndCalculatorWithoutRatesRefuses() {
        // Nobody signed up, so the detail screen is opened logged out.
        ProductDetailActivity a = open(ProductDetailActivity.class,
                new Intent().putExtra("id", "1").putExtra("url", "http://www.host.example/index.php/money-info/1"));
        pageLoaded(a, R.id.produce_webview);
        assertEquals("请先登录", toast());
        assertEquals(View.GONE, a.findViewById(R.id.produce_buy).getVisibility());
        // The buy text still responds while its panel is hidden, and it leads to login.
        click(a, R.id.produce_txt_buy);
        nextStarted(a, LoginActivity.class);

        // Opened without a product, the calculator has no rate and refuses to compute.
        CalculateActivity calc = open(CalculateActivity.class);
        type(calc, R.id.calculate_etext_money, "10000");
        click(calc, R.id.btn_addcard_confirm);
        assertEquals("数据错误", toast());
    }

    @Test
    public void upcomingProductsShowAsTilesAndATileOpensItsPage() throws Exception {
        ProductTrailerActivity a = open(ProductTrailerActivity.class);
        GridView grid = a.findViewById(R.id.gv_product_trailer);
        assertEquals(3, grid.getCount());
        StringBuilder tile = new StringBuilder();
        texts(grid.getAdapter().getView(0, null, grid), tile);
        assertEquals("10\n周日\n7.3%\n期限90天\n", tile.toString()); // starts 2027-01-10
        // Tile 2 opens a page on the server; fetching that path shows it lists the product.
        grid.performItemClick(null, 2, 2);
        String url = nextStarted(a, WebActivity.class).getStringExtra("url");
        assertTrue(url.endsWith("/index.php/month/12"));
        assertTrue(fetch(url.substring(url.indexOf("/index.php")), null).contains("房贷宝4号"));
    }

    @Test
    public void buyingWithBalanceEqualToTheAmountPaysThroughTheGatewayAndRecordsThePurchase() throws Exception {
        String userid = signUp("13800000002", "secret1");
        // The balance equals the price, so an exact match must count as enough to pay.
        Gateway.Account account = account(userid, "100.10");
        product("2").jiage = "100.1";

        ProductDetailActivity detail = open(ProductDetailActivity.class,
                new Intent().putExtra("id", "2").putExtra("url", "http://www.host.example/index.php/money-info/2"));
        pageLoaded(detail, R.id.produce_webview);
        click(detail, R.id.produce_txt_buy);
        ProductBuyActivity buy = follow(detail, ProductBuyActivity.class);
        // Three hundred shares remain before any sale.
        assertEquals("300份", text(buy, R.id.txt_product_buy_shengyu));
        click(buy, R.id.btn_addcard_confirm);
        assertEquals("请填写投注份额", toast());
        // 301 is one share more than remain, so it is refused.
        type(buy, R.id.etxt_product_buy_msg_fene, "301");
        click(buy, R.id.btn_addcard_confirm);
        assertEquals("份额不足", toast());
        type(buy, R.id.etxt_product_buy_msg_fene, "1");
        click(buy, R.id.btn_addcard_confirm);

        ProductBuyConfirmActivity confirm = follow(buy, ProductBuyConfirmActivity.class);
        assertEquals("1份/100.1元", text(confirm, R.id.product_buy_confirm_buy));
        // The whole remainder is priced at 300 × 100.1 = 30030.0.
        assertEquals("300.0份/30030.0元", text(confirm, R.id.product_buy_confirm_shengyu));
        assertEquals("180天", text(confirm, R.id.product_buy_confirm_limit));
        assertEquals("可用余额：100.10元", text(confirm, R.id.product_buy_txt_balance));
        click(confirm, R.id.btn_addcard_confirm);

        ProductConfirmBettingActivity betting = follow(confirm, ProductConfirmBettingActivity.class);
        assertEquals("100.1", text(betting, R.id.txt_money));
        click(betting, R.id.btn_addcard_confirm);
        assertEquals("请同意协议", toast());
        ((CheckBox) betting.findViewById(R.id.product_buy_confirm_cbox)).setChecked(true);
        click(betting, R.id.btn_addcard_confirm);

        YijifuPwdWidgetActivity widget = follow(betting, YijifuPwdWidgetActivity.class);
        // The widget receives the gateway's HTML form; submit fills in the password and redirect
        // loads the gateway's reply into the widget's WebView.
        String html = widget.getIntent().getStringExtra("html");
        redirect((WebView) widget.findViewById(R.id.yijifu_web_webView),
                submit(html, "payPassword=" + Gateway.DEFAULT_PASSWORD));

        assertEquals("投标成功", toast());
        assertTrue(widget.isFinishing());
        // 100.10 − 100.1 leaves 0.00, and the order is recorded once for this user.
        assertEquals("0.00", account.balance.toPlainString());
        assertEquals(1, product("2").sold);
        assertEquals(1, server.backend.purchases.size());
        assertEquals(userid, server.backend.purchases.get(0).userid);
    }

    @Test
    public void confirmRefusesMissingDataNoPaymentAccountSharesGoneAndTooLittleBalance() {
        String userid = signUp("13800000003", "secret1");
        // A complete order, as the confirm screen would pass it on.
        Intent order = new Intent().putExtra("money", "100.1").putExtra("title", "车贷宝2号")
                .putExtra("tradeNo", "T2024000002").putExtra("id", "2").putExtra("fene", "1");
        product("2").jiage = "100.1";
        // Opened before any payment account exists: the no-account toast appears, the dialog is
        // closed, and 3 × 100.1 = 300.3 is still shown.
        ProductBuyConfirmActivity confirm = open(ProductBuyConfirmActivity.class, new Intent().putExtra("id", "2").putExtra("fene", "3"));
        assertEquals("请注册易极付", toast());
        assertFalse(loading(confirm));
        assertEquals("3份/300.3元", text(confirm, R.id.product_buy_confirm_buy));

        // Without the share count the order is refused as a data error.
        Intent noShares = new Intent(order);
        noShares.removeExtra("fene");
        ProductConfirmBettingActivity a = open(ProductConfirmBettingActivity.class, noShares);
        ((CheckBox) a.findViewById(R.id.product_buy_confirm_cbox)).setChecked(true);
        click(a, R.id.btn_addcard_confirm);
        assertEquals("数据出错啦，请检查网络", toast());

        a = open(ProductConfirmBettingActivity.class, order);
        ((CheckBox) a.findViewById(R.id.product_buy_confirm_cbox)).setChecked(true);
        click(a, R.id.btn_addcard_confirm);
        assertEquals("请注册易极付", toast());

        // One cent below the price; with all 300 shares sold, the share check fails first and the
        // toast gives 0 remaining.
        Gateway.Account account = account(userid, "100.09");
        product("2").sold = 300;
        click(a, R.id.btn_addcard_confirm);
        assertEquals("份额不足，剩余0份", toast());

        // With shares back, the balance check fails and its dialog leads to recharge; no payment
        // is made and the balance stays at 100.09.
        product("2").sold = 0;
        click(a, R.id.btn_addcard_confirm);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的余额不足，请充值", ((TextView) dialog.findViewById(R.id.tv_mili_one_title)).getText().toString());
        dialog.findViewById(R.id.tv_mili_one_true).performClick();
        nextStarted(a, RechargeActivity.class);
        assertEquals("100.09", account.balance.toPlainString());
        assertTrue(server.gateway.payments.isEmpty());
    }

    @Test
    public void buyResultScreensOpenWithTheirTitles() {
        assertEquals("购买成功", text(open(ProductBuySuccessActivity.class), R.id.title_mame));
        assertEquals("购买失败", text(open(ProductBuyFailedActivity.class), R.id.title_mame));
    }
}
