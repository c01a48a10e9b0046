/*
 * Drives the points screens and the message center under Robolectric, against the records in
 * server.backend. Lists are read through their adapters with row, and paging runs through
 * loadMore. Pull-to-refresh is reached by reading the SwipeRefreshLayout's private listener
 * through field and calling it directly. The tests check list counts, row text, icons and toasts,
 * along with the backend's points balance, exchanges, messages and read marks. They also cover
 * replies that overlap or arrive after the lists' views are gone.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;

import talleno.bocai.com.talleno.activity.MessageCenterActivity;
import talleno.bocai.com.talleno.activity.MessageDetailsActivity;
import talleno.bocai.com.talleno.activity.MiliExchangeRecordActivity;
import talleno.bocai.com.talleno.activity.MyMiliActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.fragment.SystemMsgFragment;
import talleno.bocai.com.talleno.fragment.TerraceMsgFragment;

/** My points and gifts, the exchange records, and the system and platform messages. */
public class PointsMessagesJobsTest extends AppTestBase {
    private static final String TEL = "13800001111";

    /** The row the list's adapter makes for position, as the ListView gets it. */
    private static View row(ListView lv, int position) {
        // Passing null as the recycled view builds a fresh row, which reflects the adapter's data
        // at the moment of the call.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Reads the resource id the row's drawable was created from, so read and unread icons can
        // be compared as R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.item_system_msg_readImg)).getDrawable()).getCreatedFromResId();
    }

    private static SwipeRefreshLayout.OnRefreshListener listener(SwipeRefreshLayout swipe) {
        // mListener is the private field holding the listener the screen registered; it is read by
        // reflection.
        return (SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, swipe, "mListener");
    }

    /** Pulls the screen's list down, as the user's swipe does; the reply is left on its way. */
    private static void refresh(Activity a) {
        listener(a.findViewById(R.id.id_swipe_ly)).onRefresh();
    }

    /** Pulls the list down, as the user's swipe does: the spinner shows, then the list reloads. */
    private static void pull(SwipeRefreshLayout swipe) {
        // The spinner is turned on first so the test can check that the screen turns it off when
        // the reload ends.
        swipe.setRefreshing(true);
        listener(swipe).onRefresh();
        settle();
    }

    /** Taps the exchange button of the gift at position and gives the confirmation dialog. */
    private static AlertDialog exchange(ListView lv, int position) {
        row(lv, position).findViewById(R.id.mili_item_btn_exchange).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title makes the helper fail if the tap opened some other dialog.
        assertEquals("确认兑换?", text(dialog.getWindow().getDecorView(), R.id.tv_mili_one_title));
        return dialog;
    }

    @Test
    public void myPointsExchangeAGiftAfterLoadingTheSecondPage() {
        String id = signUp(TEL, "secret1");
        // The 1200 points are set on the backend user before the screen loads them.
        server.backend.users.get(id).mili = 1200;
        MyMiliActivity mili = open(MyMiliActivity.class);
        assertEquals("1200", text(mili, R.id.mymili_num));
        // The screen sets result 3 on open.
        assertEquals(3, shadowOf(mili).getResultCode());
        ListView lv = mili.findViewById(R.id.lv_mymili_count);
        // The first page holds 7 gifts and the second adds 2, for 9. A third request finds
        // nothing, toasts, and leaves the count at 9.
        assertEquals(7, lv.getCount());
        loadMore(lv);
        assertEquals(9, lv.getCount());
        assertEquals("100元京东卡", text(row(lv, 8), R.id.mili_item_title));
        loadMore(lv);
        assertEquals("没有更多数据了", toast());
        assertEquals(9, lv.getCount());

        assertEquals("5元话费", text(row(lv, 1), R.id.mili_item_title));
        AlertDialog dialog = exchange(lv, 1);
        synchronized (server.backend) { // a pull to refresh is still on its way when the exchange is sent
            // Both the refresh and the exchange are sent inside this block, before settle lets
            // either reply be handled.
            refresh(mili);
            dialog.findViewById(R.id.tv_mili_one_true).performClick();
        }
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("兑换成功", toast());
        // Gift 2 costs 50, so 1200 becomes 1150. Once both replies are in, the list is back to its
        // first 7 rows, since the refresh reset paging.
        assertEquals("1150", text(mili, R.id.mymili_num));
        assertEquals(7, lv.getCount());
        assertEquals(1150, server.backend.users.get(id).mili);
        assertEquals("2", server.backend.exchanges.get(0).hid);
    }

    @Test
    public void tooFewPointsIsRefusedAndCancelSendsNothing() {
        String id = signUp(TEL, "secret1");
        // With 60 points, the gift at position 2 is refused as too dear. The gift at position 1 is
        // then cancelled, so no exchange is sent and the balance stays at 60.
        server.backend.users.get(id).mili = 60;
        MyMiliActivity mili = open(MyMiliActivity.class);
        ListView lv = mili.findViewById(R.id.lv_mymili_count);

        exchange(lv, 2).findViewById(R.id.tv_mili_one_true).performClick();
        settle();
        assertEquals("米粒不足", toast());
        assertEquals("60", text(mili, R.id.mymili_num));

        AlertDialog dialog = exchange(lv, 1);
        dialog.findViewById(R.id.tv_mili_one_dismiss).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("60", text(mili, R.id.mymili_num));
        assertEquals(60, server.backend.users.get(id).mili);
        assertTrue(server.backend.exchanges.isEmpty());
    }

    @Test
    public void exchangeRecordsShowEmptyThenPage() {
        String id = signUp(TEL, "secret1");
        MyMiliActivity mili = open(MyMiliActivity.class);
        click(mili, R.id.title_right_name);
        MiliExchangeRecordActivity none = follow(mili, MiliExchangeRecordActivity.class);
        // With no records the empty-state image shows, and a refresh of the empty list must still
        // turn the spinner off.
        assertEquals(View.VISIBLE, none.findViewById(R.id.iv_mili_exchange_record).getVisibility());
        SwipeRefreshLayout swipe = none.findViewById(R.id.id_swipe_ly);
        swipe.setRefreshing(true);
        refresh(none);
        settle();
        assertFalse(swipe.isRefreshing());

        // Eleven points cover the eleven exchanges of gift 1. They are made through the client
        // directly, and each must return the 0000 code.
        server.backend.users.get(id).mili = 11;
        for (int i = 0; i < 11; i++) {
            assertEquals("0000", call(h -> client.miliExchange("http://h.example/index.php/news/duihuan", id, "1", h)).getReturnNo());
        }
        click(mili, R.id.title_right_name);
        MiliExchangeRecordActivity records = follow(mili, MiliExchangeRecordActivity.class);
        assertEquals(View.GONE, records.findViewById(R.id.iv_mili_exchange_record).getVisibility());
        ListView lv = records.findViewById(R.id.lv_mili_exchange_record);
        // Records come 10 to a page: 10 at first, 11 after loadMore, and then the no-more toast.
        assertEquals(10, lv.getCount());
        View first = row(lv, 0);
        assertEquals("签到纪念贴纸", text(first, R.id.mili_record_item_title));
        assertEquals("1", text(first, R.id.mili_record_item_num));
        assertEquals("兑换成功", text(first, R.id.mili_record_item_issuc));
        assertFalse(text(first, R.id.mili_record_item_time).isEmpty());
        loadMore(lv);
        assertEquals(11, lv.getCount());
        loadMore(lv);
        assertEquals("没有更多数据了", toast());
    }

    @Test
    public void messagesSwitchListsAndAReadMessageShowsRead() {
        String id = signUp(TEL, "secret1");
        MessageCenterActivity center = open(MessageCenterActivity.class);
        ListView system = center.findViewById(R.id.system_msg_lv);
        // There are three system messages on a single page; the first is unread.
        assertEquals(3, system.getCount());
        View row = row(system, 0);
        assertEquals("系统消息", text(row, R.id.item_system_msg_type));
        assertEquals("2024-05-10 09:00", text(row, R.id.item_system_msg_time));
        assertEquals(R.mipmap.message_noread, icon(row));
        loadMore(system);
        assertEquals("没有更多数据了", toast());

        row.performClick();
        Intent next = nextStarted(center, MessageDetailsActivity.class);
        // Tapping a row opens details with that message's eid as an extra.
        assertEquals("1", next.getStringExtra("eid"));
        // The details screen is built from the captured intent, so its result code can be handed
        // back to the center by hand.
        ActivityController<MessageDetailsActivity> detail = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup();
        settle();
        assertEquals("系统通知", text(detail.get(), R.id.msg_details_title));
        assertEquals("2024-05-10 09:00", text(detail.get(), R.id.msg_details_date));
        assertEquals(server.backend.messages.get(0).title, text(detail.get(), R.id.msg_details_content));
        // Opening details records the read on the backend as userid:eid.
        assertTrue(server.backend.reads.contains(id + ":1"));
        detail.pause();
        // Handing back the details result marks only that row read; the next row keeps the unread
        // icon.
        shadowOf(center).receiveResult(next, shadowOf(detail.get()).getResultCode(), null);
        assertEquals(R.mipmap.message_read, icon(row(system, 0)));
        assertEquals(R.mipmap.message_noread, icon(row(system, 1)));

        ((RadioButton) center.findViewById(R.id.msg_rBtn2)).setChecked(true);
        settle();
        ListView platform = center.findViewById(R.id.terrace_msg_lv);
        assertEquals(3, platform.getCount());
        assertEquals("平台消息", text(row(platform, 0), R.id.item_system_msg_type));
        assertEquals(server.backend.messages.get(3).title, text(row(platform, 0), R.id.item_system_msg_content));
        assertFalse(system.isShown());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) platform.getParent();
        List<Backend.Message> all = new ArrayList<>(server.backend.messages);
        // Platform messages have type 2. With them removed, a pull shows the empty image; with
        // them restored, the image hides again.
        server.backend.messages.removeIf(m -> m.type.equals("2"));
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(0, platform.getCount());
        assertEquals(View.VISIBLE, center.findViewById(R.id.iv_terrace_msg_record).getVisibility());
        server.backend.messages.clear();
        server.backend.messages.addAll(all);
        pull(swipe);
        assertEquals(3, platform.getCount());
        assertEquals(View.GONE, center.findViewById(R.id.iv_terrace_msg_record).getVisibility());
        // A userid of 0 is unknown to the backend. The pull toasts and stops spinning, and the
        // earlier 3 rows stay.
        MyApplication.getInstance().put("userid", "0");
        pull(swipe);
        assertEquals("用户不存在，请重新登录", toast());
        assertFalse(swipe.isRefreshing());
        assertEquals(3, platform.getCount());

        // Replies that come after the lists' views are gone.
        MyApplication.getInstance().put("userid", id);
        // The system refresh is sent first. The platform refresh follows after the talleno.server
        // property is pointed at port 1 of the loopback address. Both fragments are then removed,
        // and settle must deliver the replies to views that are gone.
        listener((SwipeRefreshLayout) system.getParent()).onRefresh();
        System.setProperty("talleno.server", "http://127.0.0.1:1");
        listener(swipe).onRefresh();
        center.getSupportFragmentManager().beginTransaction().remove(center.getSupportFragmentManager().findFragmentByTag(SystemMsgFragment.TAG))
                .remove(center.getSupportFragmentManager().findFragmentByTag(TerraceMsgFragment.TAG)).commitNow();
        settle();
        assertNull(center.findViewById(R.id.terrace_msg_lv));
    }

    @Test
    public void loggedOutEachScreenAsksToLogIn() {
        for (Class<? extends Activity> screen : List.of(MyMiliActivity.class, MiliExchangeRecordActivity.class, MessageCenterActivity.class)) {
            // The toasts are reset per screen so the assertion sees only that screen's prompt. The
            // message center prompts again when the lists are switched.
            ShadowToast.reset();
            Activity a = open(screen);
            assertEquals(screen.getSimpleName(), "请先登录", toast());
            if (a instanceof MessageCenterActivity) {
                ShadowToast.reset();
                ((RadioButton) a.findViewById(R.id.msg_rBtn2)).setChecked(true);
                settle();
                assertEquals("请先登录", toast());
            }
        }
        // Opening a message while logged out records no read.
        open(MessageDetailsActivity.class, new Intent().putExtra("eid", "1"));
        assertTrue(server.backend.reads.isEmpty());
    }
}
