/*
 * Robolectric tests that drive bank card binding, unbinding, recharge, withdrawal and money
 * records through their screens while the stub server's backend and payment gateway hold the
 * state. Each test calls signUp first, then payAccount and boundCard, since each helper reads the
 * user the previous one created. payAccount creates a gateway account and stores its id on the
 * backend user and in the preferences; boundCard writes a signed pact and the card fields to the
 * gateway, the backend and the preferences together. move fills the form shared by the recharge
 * and withdrawal screens and follows it to the pay-password widget. pay then posts the gateway
 * page with the password and hands the next URL to the widget's web view client.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.util.List;

import stub.server.Backend;
import stub.server.Gateway;
import talleno.bocai.com.talleno.activity.AddCradActivity;
import talleno.bocai.com.talleno.activity.BankCardDetailActivity;
import talleno.bocai.com.talleno.activity.ChooseBankActivity;
import talleno.bocai.com.talleno.activity.MoneyRecordActivity;
import talleno.bocai.com.talleno.activity.MyCardPackageActivity;
import talleno.bocai.com.talleno.activity.RechargeActivity;
import talleno.bocai.com.talleno.activity.WithdrawalsActivity;
import talleno.bocai.com.talleno.activity.YijifuPwdWidgetActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.MyListItem;
import talleno.bocai.com.talleno.bean.YijifuMoneyRecordBean;

/** Bank card and money jobs through their screens, the backend and the payment gateway. */
public class CardMoneyJobsTest extends AppTestBase {
    /**
     * A 19-digit number whose last four, 5678, are the only digits the masked fields show.
     */
    private static final String CARD = "6222020200112345678"; // an ICBC number
    /**
     * Both screens use the same withdrawals_* view ids, so the loops below drive them the same
     * way.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(RechargeActivity.class, WithdrawalsActivity.class);

    /** A payment account for the user, its id stored as the app stores it after registering. */
    private Gateway.Account payAccount(String uid) {
        Gateway.Account a = new Gateway.Account();
        // The account id is a fixed prefix followed by the user id, so each signed-up user gets a
        // distinct one.
        a.userId = "20160000000" + uid;
        a.userName = "u" + uid;
        server.gateway.accounts.put(a.userId, a);
        // The backend user, the gateway account and the preference "yijifuUserId" all carry the
        // same id.
        server.backend.users.get(uid).userId = a.userId;
        MyApplication.getInstance().put("yijifuUserId", a.userId);
        return a;
    }

    /** A card signed on the gateway and recorded on the backend and in the preferences, as binding a card leaves it. */
    private void boundCard(String uid, Gateway.Account a) {
        Gateway.Pact pact = new Gateway.Pact();
        // A fixed trade number; the unbind test stores it again to replay the update reply.
        pact.tradeNo = "P0000000042";
        pact.userId = a.userId;
        pact.cardNo = CARD;
        pact.bankShort = "ICBC";
        // Marked signed, as a finished binding leaves the pact.
        pact.signed = true;
        server.gateway.pacts.put(pact.tradeNo, pact);
        Backend.User u = server.backend.users.get(uid);
        u.tradeNo = pact.tradeNo;
        u.kahao = CARD;
        u.yinhang = "工商银行";
        u.sheng = "江苏省";
        u.cheng = "南京市";
        // The preference keys the card screens read: trade number, card number and bank name.
        MyApplication.getInstance().put("tradeNo", pact.tradeNo).put("bankNo", CARD).put("bankName", "工商银行");
    }

    /**
     * Dialog counterpart of AppTestBase.text, for the app's alert dialogs.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void pick(Activity a, int label, String name) {
        click(a, label);
        // The label's click opens a popup window; the latest one recorded by the application's
        // shadow is taken.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.popupwindow_lview);
        for (int i = 0; i < lv.getCount(); i++) {
            // Each item whose name matches is clicked with a null view; the assert below checks
            // the label took the name.
            if (((MyListItem) lv.getItemAtPosition(i)).getName().equals(name)) lv.performItemClick(null, i, i);
        }
        assertEquals(name, text(a, label));
    }

    /** Submits the pay-password page as the WebView would and hands its next URL to the widget screen. */
    private void pay(YijifuPwdWidgetActivity widget) throws Exception {
        String html = widget.getIntent().getStringExtra("html");
        // submit posts the page's hidden fields plus the password to the form's action; redirect
        // finds location.href in the reply and passes it to the web view client.
        redirect((WebView) widget.findViewById(R.id.yijifu_web_webView),
                submit(html, "payPassword=" + Gateway.DEFAULT_PASSWORD));
    }

    /** Fills a recharge or withdrawal form, submits it and pays on the page it opens. */
    private YijifuPwdWidgetActivity move(Class<? extends Activity> screen, String money) throws Exception {
        Activity a = open(screen);
        // The masked card number keeps only its last four digits, with two spaces between the
        // groups.
        assertEquals("****  ****  ****  5678", text(a, R.id.withdrawals_etext_Cardno));
        assertEquals("工商银行", text(a, R.id.withdrawals_txt_bank_name));
        type(a, R.id.withdrawals_etext_money, money);
        // The agreement box must be ticked before the commit is taken.
        click(a, R.id.withdrawals_img_cbox);
        click(a, R.id.withdrawals_btn_commit);
        YijifuPwdWidgetActivity widget = follow(a, YijifuPwdWidgetActivity.class);
        // The amount typed is passed on to the widget as the "money" extra.
        assertEquals(money, widget.getIntent().getStringExtra("money"));
        pay(widget);
        return widget;
    }

    @Test
    public void bindACardFromTheCardPackage() {
        String uid = signUp("13800000001", "secret1");
        Gateway.Account a = payAccount(uid);
        MyCardPackageActivity cards = open(MyCardPackageActivity.class);
        click(cards, R.id.ll_cardpackage_add_card);
        AddCradActivity add = follow(cards, AddCradActivity.class);

        click(add, R.id.addcard_llayout_bankname);
        Intent choose = nextStarted(add, ChooseBankActivity.class);
        ChooseBankActivity banks = open(ChooseBankActivity.class, choose);
        // Item 5 is the bank chosen here, 工商银行 as the next assert shows.
        shadowOf((ListView) banks.findViewById(R.id.choose_bank_lv)).performItemClick(5);
        // The chosen bank comes back as a result passed by hand.
        shadowOf(add).receiveResult(choose, shadowOf(banks).getResultCode(),
                shadowOf(banks).getResultIntent());
        assertEquals("工商银行", text(add, R.id.addcard_txt_bankname));
        // The card-number row is visible once a bank is chosen.
        assertEquals(View.VISIBLE, add.findViewById(R.id.addcard_llayout_card_num).getVisibility());
        pick(add, R.id.addcard_txt_choose_province, "江苏省");
        pick(add, R.id.addcard_txt_choose_city, "南京市");
        type(add, R.id.addcard_etext_cardno, CARD);
        type(add, R.id.addcard_etext_phone, "13800000001");
        click(add, R.id.addcard_btn_obtain);
        // The obtain click creates the gateway's only pact, which holds the code sent.
        Gateway.Pact pact = server.gateway.pacts.values().iterator().next();
        // The stub's toast shows the code, so the test can read it from the pact.
        assertEquals("验证码已发送至13800000001：" + pact.code, toast());

        // Any code other than the real one; "000000" unless that is the real code.
        type(add, R.id.addcard_etext_note_code, pact.code.equals("000000") ? "111111" : "000000");
        click(add, R.id.btn_addcard);
        assertEquals("验证码错误", toast());
        type(add, R.id.addcard_etext_note_code, pact.code);
        click(add, R.id.btn_addcard);
        assertEquals("绑定银行卡成功", toast());
        // Result code 2 is what the card package gets after a successful binding.
        assertEquals(2, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        assertTrue(pact.signed);
        Backend.User u = server.backend.users.get(uid);
        // The backend user now holds the card, bank, province, city and trade number, joined here
        // for one comparison.
        assertEquals(CARD + "|工商银行|江苏省|南京市|" + pact.tradeNo, u.kahao + "|" + u.yinhang + "|" + u.sheng + "|" + u.cheng + "|" + u.tradeNo);
        assertEquals(pact.tradeNo, MyApplication.getInstance().getUserData().get("tradeNo"));
        assertEquals(a.userId, pact.userId);
    }

    @Test
    public void cardScreensRefuseWithoutLoginAccountOrCode() {
        // Logged out: the obtain click refuses before anything else.
        AddCradActivity add = open(AddCradActivity.class);
        click(add, R.id.addcard_btn_obtain);
        assertEquals("请先登录", toast());
        open(MyCardPackageActivity.class);
        assertEquals("请先登录", toast());

        String uid = signUp("13800000002", "secret1");
        click(add, R.id.addcard_btn_obtain);
        // Logged in but with no payment account yet.
        assertEquals("请先注册易极付", toast());
        open(MyCardPackageActivity.class);
        assertEquals("您还未注册易极付，是否前往注册？", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.tv_mili_one_title));

        payAccount(uid);
        type(add, R.id.addcard_etext_cardno, CARD);
        type(add, R.id.addcard_etext_phone, "13800000002");
        click(add, R.id.addcard_btn_obtain);
        // Bank, province and city are left empty, so the form is incomplete.
        assertEquals("信息请填完整", toast());
        click(add, R.id.btn_addcard);
        // Binding without a code obtained first is refused.
        assertEquals("请先获取验证码", toast());
        // None of the refused steps created a pact on the gateway.
        assertTrue(server.gateway.pacts.isEmpty());
    }

    @Test
    public void cardPackageShowsTheBoundCardAndItsDetail() {
        String uid = signUp("13800000003", "secret1");
        boundCard(uid, payAccount(uid));
        String[][] cards = {{CARD, "工商银行", "5678"}, {"6225880112344321", "招商银行", "4321"}}; // 19 and 16 digits
        for (String[] c : cards) {
            server.backend.users.get(uid).kahao = c[0];
            server.backend.users.get(uid).yinhang = c[1];
            MyCardPackageActivity list = open(MyCardPackageActivity.class);
            // With a card bound, the add row hides and the title's right button reads 解约.
            assertEquals(View.GONE, list.findViewById(R.id.ll_cardpackage_add_card).getVisibility());
            assertEquals("解约", text(list, R.id.title_right_name));
            ListView lv = list.findViewById(R.id.lv_cardpackage);
            assertEquals(1, lv.getCount());
            StringBuilder row = new StringBuilder();
            texts(lv.getAdapter().getView(0, null, lv), row);
            assertTrue(row.toString(), row.toString().startsWith(c[1] + "\n"));
            // Both the 19-digit and the 16-digit numbers show only their last four digits.
            assertTrue(row.toString(), row.toString().contains("****  ****  ****  " + c[2]));

            shadowOf(lv).performItemClick(0);
            BankCardDetailActivity detail = follow(list, BankCardDetailActivity.class);
            // Province and city come from boundCard; the card type is shown as 储蓄卡.
            assertEquals(c[1] + "|****  ****  ****  " + c[2] + "|江苏省|南京市|储蓄卡", text(detail, R.id.bank_card_detail_name) + "|"
                    + text(detail, R.id.bank_card_detail_no) + "|" + text(detail, R.id.bank_card_detail_provice) + "|"
                    + text(detail, R.id.bank_card_detail_city) + "|" + text(detail, R.id.bank_card_detail_type));
        }
    }

    @Test
    public void unbindRemovesTheCardOnBothServers() throws Exception {
        String uid = signUp("13800000004", "secret1");
        boundCard(uid, payAccount(uid));
        MyCardPackageActivity cards = open(MyCardPackageActivity.class);
        // The title's right button, 解约, opens the confirmation dialog.
        click(cards, R.id.title_right_name);
        Dialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认解绑该银行卡？", text(ask, R.id.tv_mili_one_title));
        ask.findViewById(R.id.tv_mili_one_true).performClick();
        settle();
        assertEquals("解绑成功", toast());
        assertTrue(server.gateway.pacts.isEmpty());
        // The backend's card number is emptied rather than removed.
        assertEquals("", server.backend.users.get(uid).kahao);
        assertEquals("", MyApplication.getInstance().getUserData().get("tradeNo"));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.ll_cardpackage_add_card).getVisibility());
        assertEquals(0, ((ListView) cards.findViewById(R.id.lv_cardpackage)).getCount());

        // The backend's update may also answer success without encrypting its content.
        MyApplication.getInstance().put("tradeNo", "P0000000042");
        // With mType at 3, the handler is expected to treat the message below as the reply to the
        // backend update.
        Field type = MyCardPackageActivity.class.getDeclaredField("mType");
        type.setAccessible(true);
        type.setInt(cards, 3);
        ((Handler) field(MyCardPackageActivity.class, cards, "handler"))
                .obtainMessage(1, "{\"returnNo\":\"0000\",\"returnInfo\":\"操作成功\",\"secure\":\"0\",\"content\":\"{}\"}").sendToTarget();
        settle();
        // The stored trade number is cleared by the plain-content reply as well.
        assertEquals("", MyApplication.getInstance().getUserData().get("tradeNo"));
    }

    @Test
    public void rechargeRaisesTheGatewayBalance() throws Exception {
        String uid = signUp("13800000005", "secret1");
        Gateway.Account a = payAccount(uid);
        boundCard(uid, a);
        YijifuPwdWidgetActivity widget = move(RechargeActivity.class, "100");
        assertEquals("操作成功", toast());
        assertTrue(widget.isFinishing());
        // The gateway balance rises from zero by the 100 paid.
        assertEquals("100.00", a.balance.toPlainString());
        // One deposit record per recharge.
        assertEquals(1, server.gateway.deposits.size());
    }

    @Test
    public void withdrawLowersTheBalanceAndTheGatewayRefusesMoreThanIt() throws Exception {
        String uid = signUp("13800000006", "secret1");
        Gateway.Account a = payAccount(uid);
        boundCard(uid, a);
        a.balance = new BigDecimal("100.00");
        move(WithdrawalsActivity.class, "30");
        assertEquals("操作成功", toast());
        // 100.00 less the 30 withdrawn.
        assertEquals("70.00", a.balance.toPlainString());
        move(WithdrawalsActivity.class, "500");
        // 500 is more than the 70.00 left, so the gateway refuses and the balance stays.
        assertEquals("余额不足", toast());
        assertEquals("70.00", a.balance.toPlainString());
        // Only the withdrawal that went through is recorded.
        assertEquals(1, server.gateway.withdrawals.size());
    }

    @Test
    public void rechargeAndWithdrawCheckTheirFormsInOrder() {
        String uid = signUp("13800000007", "secret1");
        Gateway.Account acc = payAccount(uid);
        for (Class<? extends Activity> screen : SCREENS) {
            click(open(screen), R.id.withdrawals_btn_commit);
            // No card is bound yet, so the commit is refused on both screens.
            assertEquals("您还未绑定银行卡", toast());
        }
        YijifuPwdWidgetActivity widget = open(YijifuPwdWidgetActivity.class,
                new Intent().putExtra("html", "<p></p>").putExtra("money", "10"));
        WebView web = widget.findViewById(R.id.yijifu_web_webView);
        // The URL carries orderNo and paytk; with no trade number stored, the widget asks for a
        // card.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.recharge.com?orderNo=1&paytk=x");
        assertEquals("请先绑定银行卡", toast());

        boundCard(uid, acc);
        WithdrawalsActivity early;
        // The test expects the backend not to answer while this thread holds its lock, so the
        // click lands before the card data reply is handled.
        synchronized (server.backend) { // submitted before the user's card data has come
            early = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
            early.findViewById(R.id.withdrawals_btn_commit).performClick();
        }
        settle();
        assertEquals("****  ****  ****  5678", text(early, R.id.withdrawals_etext_Cardno));
        // Once the data arrives the card shows, but the early click starts nothing.
        assertNull(shadowOf(early).getNextStartedActivity());
        for (Class<? extends Activity> screen : SCREENS) {
            Activity a = open(screen);
            click(a, R.id.withdrawals_btn_commit);
            // An empty amount is refused first, worded for the screen's own job.
            assertEquals("请输入" + (screen == RechargeActivity.class ? "充值" : "提现") + "金额", toast());
            type(a, R.id.withdrawals_etext_money, "10");
            click(a, R.id.withdrawals_btn_commit);
            assertEquals("请同意协议", toast());
            click(a, R.id.withdrawals_img_cbox);
            // Clearing the payment id shows the check that comes after the agreement box.
            MyApplication.getInstance().put("yijifuUserId", "");
            click(a, R.id.withdrawals_btn_commit);
            assertEquals("请注册易极付", toast());
            assertEquals(null, shadowOf(a).getNextStartedActivity());
            // The id is restored so the next screen in the loop passes that check.
            MyApplication.getInstance().put("yijifuUserId", acc.userId);
        }
    }

    @Test
    public void moneyRecordsPageThroughTheGatewayRecordsOrShowTheEmptyImage() {
        String uid = signUp("13800000008", "secret1");
        Gateway.Account a = payAccount(uid);
        boundCard(uid, a);
        // Twelve deposits with amounts 1.00 to 12.00 and pay times on days 11 to 22.
        for (int i = 1; i <= 12; i++) {
            Gateway.Record r = new Gateway.Record();
            r.orderNo = "O" + i;
            r.userId = a.userId;
            r.amountIn = i + ".00";
            r.payTime = "2016-05-" + (10 + i) + " 10:00:00";
            server.gateway.deposits.add(r);
        }
        // Index 10 is the 11.00 record; the list shows newest first, so it is row 2.
        server.gateway.deposits.get(10).status = "充值中"; // the second row, still under way
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.title_right_name);
        MoneyRecordActivity records = follow(recharge, MoneyRecordActivity.class);
        assertEquals("充值记录", text(records, R.id.title_mame));
        ListView lv = records.findViewById(R.id.lv_mili_exchange_record);
        // The first page holds 10 rows.
        assertEquals(10, lv.getCount());
        StringBuilder row = new StringBuilder(), recycled = new StringBuilder();
        View first = lv.getAdapter().getView(0, null, lv);
        texts(first, row);
        // Row 0 is the newest record, 12.00 on the 22nd.
        assertEquals("充值\n2016-05-22 10:00:00\n12.00\n充值成功", row.toString().trim());
        // Passing the first row's view as convertView checks that a reused row takes the new
        // record's text and status.
        texts(lv.getAdapter().getView(1, first, lv), recycled);
        assertEquals("充值\n2016-05-21 10:00:00\n11.00\n充值中", recycled.toString().trim());

        loadMore(lv);
        // Page 2 adds the two oldest records, making 12.
        assertEquals(12, lv.getCount());
        assertEquals("1.00", ((YijifuMoneyRecordBean.DataEntity) lv.getItemAtPosition(11)).getAmountIn());
        loadMore(lv);
        // A third request finds nothing, toasts and leaves the count at 12.
        assertEquals("没有更多数据了", toast());
        assertEquals(12, lv.getCount());

        MoneyRecordActivity none = open(MoneyRecordActivity.class,
                new Intent().putExtra("titleName", records.getString(R.string.title_name_tixian_record)));
        assertEquals(View.VISIBLE, none.findViewById(R.id.iv_mili_exchange_record).getVisibility());
        assertEquals(0, ((ListView) none.findViewById(R.id.lv_mili_exchange_record)).getCount());

        MoneyRecordActivity untitled = open(MoneyRecordActivity.class);
        SwipeRefreshLayout swipe = untitled.findViewById(R.id.id_swipe_ly);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, swipe, "mListener")).onRefresh();
        settle();
        // Without a title, the refreshed list stays empty.
        assertEquals(0, ((ListView) untitled.findViewById(R.id.lv_mili_exchange_record)).getCount());
    }
}
