/*
 * Robolectric tests that sign a user up on the stub server, seed its backend with purchases, trade
 * numbers and identity fields, then open the assets, gesture-lock, security and investment-record
 * screens and check what they show. The buy helper pairs a gateway payment with a productBuy call
 * so the backend records a purchase, then backdates it. The draw helper taps numbered gesture
 * points and confirms. When one screen starts another for a result, the test opens the second
 * screen and passes its result back with receiveResult. Expected income figures are recomputed
 * here as days × principal × rate / 100 / 365 and formatted to two decimals.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;

import stub.server.Backend;
import stub.server.Gateway;
import talleno.bocai.com.talleno.activity.CreateGesturePasswordActivity;
import talleno.bocai.com.talleno.activity.FinancialProductActivity;
import talleno.bocai.com.talleno.activity.HomeActivity;
import talleno.bocai.com.talleno.activity.InvestmentRecordActivity;
import talleno.bocai.com.talleno.activity.InvestmentRecordDetailActivity;
import talleno.bocai.com.talleno.activity.LoginActivity;
import talleno.bocai.com.talleno.activity.MyMiliActivity;
import talleno.bocai.com.talleno.activity.SafeguardActivity;
import talleno.bocai.com.talleno.activity.UnlockGesturePasswordActivity;
import talleno.bocai.com.talleno.activity.WebActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.fragment.AssetsFragment;

/** Assets, the gesture lock, the security profile and the investment records. */
public class AssetsJobsTest extends AppTestBase {

    /** Buys shares of a product as the app does (a gateway payment, then news/pro_pay), dated days ago. */
    private Backend.Purchase buy(String userid, String proid, int shares, int daysAgo) {
        // get() throws NoSuchElementException when no product has this id, which stops the test at
        // once.
        Backend.Product p = server.backend.products.stream().filter(x -> x.id.equals(proid)).findFirst().get();
        Gateway.Payment pay = new Gateway.Payment();
        pay.tradeNo = p.tradeNo;
        // The suffix is one more than the payments already queued, so the first payment gets
        // tradeNo plus "-1", the second "-2", and each payment in a test stays distinct.
        pay.subTradeNo = p.tradeNo + "-" + (server.gateway.payments.size() + 1);
        // The chained assignment gives the backend user and the payer the same id, "Y" followed by
        // the user id.
        pay.payerUserId = server.backend.users.get(userid).userId = "Y" + userid;
        // The amount is shares times the product's jiage, which must parse as a whole number; if
        // jiage is "100", 10 shares give "1000".
        pay.amount = String.valueOf(shares * Integer.parseInt(p.jiage));
        server.gateway.payments.add(pay);
        // call settles the looper and returns the reply envelope; "0000" is the success code these
        // tests check for.
        assertEquals("0000", call(h -> client.productBuy("http://www.shop.example/index.php/news/pro_pay", userid,
                proid, "" + shares, pay.subTradeNo, h)).getReturnNo());
        // The purchase just made is read as the last one in the backend's list.
        Backend.Purchase b = server.backend.purchases.get(server.backend.purchases.size() - 1);
        // Backdating the purchase is what makes the accrued income depend on daysAgo.
        b.date = LocalDate.now().minusDays(daysAgo).toString();
        return b;
    }

    /** Taps the points (1-9) in order, then 确定. */
    private static void draw(Activity a, int... points) {
        // View ids gesture_point_1 to gesture_point_9 are looked up by name at run time, so point
        // p is the view named with that number.
        for (int p : points) a.findViewById(a.getResources().getIdentifier("gesture_point_" + p, "id", a.getPackageName())).performClick();
        click(a, R.id.gesture_btn_confirm);
    }

    private static int image(Activity a, int id) {
        // The shadow records which resource the drawable was built from, so tests can compare it
        // against a mipmap id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String money(double v) {
        // Uses the default locale's number format, as the screens' text is expected to.
        return String.format("%.2f", v);
    }

    @Test
    public void assetsAskForThePatternThenShowTheServersFigures() throws IOException {
        String id = signUp("13812345678", "secret1");
        server.backend.users.get(id).tradeNo = "P0000000001";
        buy(id, "1", 10, 40);
        // Saved indexes are zero-based, so this pattern is drawn as points 1, 2, 3, 6.
        MyApplication.getInstance().getLockPatternUtils().saveLockPattern(Arrays.asList(0, 1, 2, 5));
        // With "bl" true the assets tab asks for the pattern before showing figures.
        MyApplication.getInstance().put("bl", true);

        HomeActivity home = open(HomeActivity.class); // signs in: 1 米粒
        click(home, R.id.rbtn_assets);
        click(home, R.id.account_more);
        // Before the figures are revealed, tapping 更多 starts no screen.
        assertNull("更多 works only after the reveal", shadowOf(home).getNextStartedActivity());
        click(home, R.id.account_check);
        Intent ask = nextStarted(home, UnlockGesturePasswordActivity.class);
        // Mark 2 is the mode the unlock screen gets when it guards the assets figures.
        assertEquals(2, ask.getIntExtra("mark", 0));

        UnlockGesturePasswordActivity lock = open(UnlockGesturePasswordActivity.class, ask);
        // A wrong pattern leaves the screen open and shows the retry tip.
        draw(lock, 1, 2, 3);
        assertEquals("手势密码错误，请重新绘制", text(lock, R.id.gesture_txt_tip));
        assertFalse(lock.isFinishing());
        // Points 1, 2, 3, 6 are indexes 0, 1, 2, 5, which match the saved pattern, so the screen
        // finishes.
        draw(lock, 1, 2, 3, 6);
        assertTrue(lock.isFinishing());
        // The unlock result is handed back to the home screen by hand.
        shadowOf(home).receiveResult(ask, shadowOf(lock).getResultCode(), null);

        assertTrue(home.findViewById(R.id.account_rlayout_income).isShown());
        WebView chart = home.findViewById(R.id.account_wview_income);
        String url = shadowOf(chart).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/index.php/chart/" + id));
        assertTrue(fetch("/index.php/chart/" + id, null).contains("票据宝1号"));
        // The figure checks below come after the chart reports full progress and the looper
        // settles.
        shadowOf(chart).getWebChromeClient().onProgressChanged(chart, 100);
        settle();

        LocalDate today = LocalDate.now(), bought = today.minusDays(40), month = today.withDayOfMonth(1);
        // This month's income counts from the later of the purchase date and the 1st; on the 15th,
        // a purchase 40 days back predates the 1st, so monthDays is 14.
        long monthDays = today.toEpochDay() - (bought.isAfter(month) ? bought : month).toEpochDay();
        // 40 days on 1000 at 7.2% is 2880 / 365 ≈ 7.89, so the count shows "7" (int cast
        // truncates) and the balance "1007.89".
        double total = 40 * 1000 * 7.2 / 100 / 365;
        assertEquals(money(monthDays * 1000 * 7.2 / 100 / 365), text(home, R.id.account_income));
        assertEquals(String.valueOf((int) total), text(home, R.id.account_income_num));
        assertEquals(money(1000 + total), text(home, R.id.account_money));
        // One 米粒 from the sign-in, as the comment on the open call says.
        assertEquals("1", text(home, R.id.account_mili_num));
        assertEquals("1", text(home, R.id.account_card_num));

        click(home, R.id.account_more);
        nextStarted(home, InvestmentRecordActivity.class);
        click(home, R.id.account_llayout_mili_num);
        nextStarted(home, MyMiliActivity.class);
        click(home, R.id.account_btn_improve);
        // The improve button opens the product list at position 0.
        assertEquals(0, nextStarted(home, FinancialProductActivity.class).getIntExtra("position", -1));

        shadowOf(chart).getWebChromeClient().onProgressChanged(chart, 100); // its reply comes after the tab's view is gone
        home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AssetsFragment).findFirst().get()).commitNow();
        settle();
        // After removal the tab's views are gone; the late reply must be handled without them.
        assertNull(home.findViewById(R.id.account_income));
    }

    @Test
    public void loggedOutTheScreensSendToLoginOrAskForIt() {
        // No signUp here, so no user id is stored.
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.rbtn_assets);
        click(home, R.id.account_check);
        nextStarted(home, LoginActivity.class);

        open(SafeguardActivity.class);
        assertEquals("请先登录", toast());
        open(InvestmentRecordActivity.class);
        assertEquals("请先登录", toast());
    }

    @Test
    public void gestureLockIsSetChangedAndTurnedOffFromTheSecurityScreen() {
        signUp("13812345678", "secret1");
        SafeguardActivity safe = open(SafeguardActivity.class);
        // img_67 is the switch's off image; img_68 below is its on image.
        assertEquals(R.mipmap.img_67, image(safe, R.id.safe_iview_gesture_switch));
        assertFalse(safe.findViewById(R.id.safeguard_exchange_gesture).isShown());

        click(safe, R.id.safe_iview_gesture_switch);
        Intent create = nextStarted(safe, CreateGesturePasswordActivity.class);
        // Type 1 asks the drawing screen to create a new pattern.
        assertEquals(1, create.getIntExtra("type", 0));
        CreateGesturePasswordActivity draw = open(CreateGesturePasswordActivity.class, create);
        draw(draw, 1, 2, 3, 6);
        assertEquals("请再次绘制手势密码", text(draw, R.id.gesture_txt_tip));
        draw(draw, 1, 2, 3);
        // A different second drawing resets the screen to the first step, which is why 1, 5, 9 is
        // then drawn twice.
        assertEquals("两次绘制不一致，请重新绘制", text(draw, R.id.gesture_txt_tip));
        draw(draw, 1, 5, 9);
        draw(draw, 1, 5, 9);
        assertTrue(draw.isFinishing());
        shadowOf(safe).receiveResult(create, shadowOf(draw).getResultCode(), null);
        assertEquals(R.mipmap.img_68, image(safe, R.id.safe_iview_gesture_switch));
        assertTrue(safe.findViewById(R.id.safeguard_exchange_gesture).isShown());
        assertEquals(true, MyApplication.getInstance().get("bl", false));

        click(safe, R.id.safeguard_exchange_gesture); // 修改手势
        UnlockGesturePasswordActivity lock = follow(safe, UnlockGesturePasswordActivity.class);
        // Mark 4 makes the unlock screen check the current pattern before opening the drawing
        // screen to change it.
        assertEquals(4, lock.getIntent().getIntExtra("mark", 0));
        draw(lock, 1, 5, 9);
        CreateGesturePasswordActivity change = follow(lock, CreateGesturePasswordActivity.class);
        // Type 2 is the change mode.
        assertEquals(2, change.getIntent().getIntExtra("type", 0));
        draw(change, 3, 5, 7, 8);
        draw(change, 3, 5, 7, 8);
        assertTrue(change.isFinishing());

        click(safe, R.id.safe_iview_gesture_switch);
        Intent off = nextStarted(safe, UnlockGesturePasswordActivity.class);
        // Mark 1 checks the pattern before turning the lock off.
        assertEquals(1, off.getIntExtra("mark", 0));
        lock = open(UnlockGesturePasswordActivity.class, off);
        draw(lock, 1, 5, 9);
        assertFalse("the old pattern no longer opens", lock.isFinishing());
        draw(lock, 3, 5, 7, 8);
        assertTrue(lock.isFinishing());
        shadowOf(safe).receiveResult(off, shadowOf(lock).getResultCode(), null);
        assertEquals(R.mipmap.img_67, image(safe, R.id.safe_iview_gesture_switch));
        assertFalse(safe.findViewById(R.id.safeguard_exchange_gesture).isShown());
        assertEquals(false, MyApplication.getInstance().get("bl", true));
        // Indexes 2, 4, 6, 7 are points 3, 5, 7, 8, the last pattern set, which no longer checks
        // after the lock is off.
        assertFalse(MyApplication.getInstance().getLockPatternUtils().checkPattern(Arrays.asList(2, 4, 6, 7)));
    }

    @Test
    public void securityProfileShowsMaskedPhoneNameAndIdOnlyFor18DigitIds() {
        String id = signUp("13812345678", "secret1");
        Backend.User u = server.backend.users.get(id);
        u.realName = "张三丰";
        u.certNo = "110101199001011234";
        SafeguardActivity safe = open(SafeguardActivity.class);
        // The phone keeps its first 2 and last 4 digits, with 5 stars between.
        assertEquals("13*****5678", text(safe, R.id.safe_user_account));
        // Only the name's first character is masked.
        assertEquals("*三丰", text(safe, R.id.safe_user_name));
        // An 18-digit id keeps its first 4 and last 3 digits, with 5 stars between.
        assertEquals("1101*****234", text(safe, R.id.safe_user_idcard));

        // With a 15-digit id, both the account and the id fields are left empty.
        u.certNo = "110101900101123";
        safe = open(SafeguardActivity.class);
        assertEquals("", text(safe, R.id.safe_user_account));
        assertEquals("", text(safe, R.id.safe_user_idcard));
    }

    @Test
    public void investmentRecordsListTheUsersPurchasesWithDetailAndContract() throws IOException {
        String id = signUp("13812345678", "secret1");
        Backend.Purchase open = buy(id, "1", 10, 40);
        buy(id, "2", 2, 200);
        // A purchase by a second user, which must not appear in the first user's list.
        buy(signUp("13900000000", "secret2"), "1", 1, 1); // another user's
        // signUp stored the second user's id, so the first user's id is put back.
        MyApplication.getInstance().put("userid", id);

        InvestmentRecordActivity list = open(InvestmentRecordActivity.class);
        ListView rows = list.findViewById(R.id.lv_mili_exchange_record);
        // Only the first user's two purchases are listed.
        assertEquals(2, rows.getAdapter().getCount());
        StringBuilder repaid = new StringBuilder(), running = new StringBuilder();
        texts(rows.getAdapter().getView(0, null, rows), repaid);
        texts(rows.getAdapter().getView(1, null, rows), running);
        // Product 2 was bought 200 days ago but accrues for 180 days only, so this row shows 已还款.
        assertEquals("车贷宝2号\n本金：200.00元\n累计收益：" + money(180 * 200 * 8.5 / 100 / 365) + "元\n已还款", repaid.toString().trim());
        // Product 1 runs 90 days; 40 have passed, leaving 50天 before repayment.
        assertEquals("票据宝1号\n本金：1000.00元\n累计收益：" + money(40 * 1000 * 7.2 / 100 / 365) + "元\n50天\n后还款", running.toString().trim());
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Coming to rest at the end asks for page 2; both rows fit on page 1, so the toast says
        // there is no more.
        assertEquals("没有更多数据了", toast()); // 2 rows, all on page 1

        View row = rows.getAdapter().getView(1, null, rows);
        // Row 1, the product 1 purchase, opens its detail.
        rows.performItemClick(row, 1, 1);
        InvestmentRecordDetailActivity detail = follow(list, InvestmentRecordDetailActivity.class);
        assertEquals(open.pid, detail.getIntent().getStringExtra("pid"));
        assertEquals("票据宝1号", text(detail, R.id.invest_detail_name));
        assertEquals("10份/1000.0元", text(detail, R.id.invest_detail_yigou));
        assertEquals(money(40 * 1000 * 7.2 / 100 / 365) + "元", text(detail, R.id.invest_detail_shouyi));
        assertEquals("90天", text(detail, R.id.invest_detail_limit));

        click(detail, R.id.btn);
        String contract = nextStarted(detail, WebActivity.class).getStringExtra("url");
        assertTrue(contract, contract.endsWith("/index.php/c_text/" + open.pid));
        // The contract page the web screen would load states the 10 shares bought.
        assertTrue(fetch("/index.php/c_text/" + open.pid, null).contains("份额：10份"));
    }
}
