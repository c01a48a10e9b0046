package talleno.bocai.com.talleno;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.StubServer;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

/** Starts the stand-in server, points the app at it, and drives screens until their replies are handled. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("talleno.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("talleno.server");
        server.stop();
    }

    /** Idles the main looper until no request is under way and nothing is left to handle. */
    public static void settle() {
        try {
            Field f = MyOkHttpClient.class.getDeclaredField("okHttpClient");
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(null);
            long deadline = System.currentTimeMillis() + 10_000;
            int quiet = 0;
            while (quiet < 3) {
                if (System.currentTimeMillis() > deadline) fail("no reply within 10 s");
                shadowOf(Looper.getMainLooper()).idle();
                quiet = client.getDispatcher().getRunningCallCount() == 0 ? quiet + 1 : 0;
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen the activity started last, checked by class, opened in turn. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from, screen);
        return open(screen, next);
    }

    public static Intent nextStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        for (long end = System.currentTimeMillis() + 5_000; next == null && System.currentTimeMillis() < end; ) {
            settle(); // a screen may start the next one from its own thread (the splash waits 3 s)
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + screen.getSimpleName());
        }
        return next;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or with the app's own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder out = new StringBuilder();
        texts(toast.getView(), out);
        return out.toString().trim();
    }

    public static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
