package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.LoginBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;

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

    protected static final String USER_API = "http://www.app-host.example/index.php/userinfo/";
    protected final MyOkHttpClient client = new MyOkHttpClient(null);

    /** Sends one request through MyOkHttpClient and gives back the reply envelope, as a screen's Handler gets it. */
    protected Bean call(Consumer<Handler> request) {
        final Bean[] reply = new Bean[1];
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = new Gson().fromJson((String) msg.obj, Bean.class);
            }
        });
        settle();
        assertNotNull("no reply", reply[0]);
        return reply[0];
    }

    /** Registers a user on the server and stores the login as LoginActivity does; gives the user id. */
    protected String signUp(String tel, String pwd) {
        call(h -> client.verificationCode(USER_API + "createcode", tel, "0", h));
        String code = server.backend.codes.get("0:" + tel); // the code goes out by SMS, not in the reply
        call(h -> client.register(USER_API + "userRegist", tel, code, MyUtils.md5(pwd), "", h));
        Bean login = call(h -> client.login(USER_API + "userLogin", tel, MyUtils.md5(pwd), h));
        String id = BocResponse.getInstance().getContent(login.getContent(), LoginBean.class).getData().getId();
        MyApplication.getInstance().put("userid", id).put("tel", tel).put("pwd", pwd);
        return id;
    }

    /** Idles the main looper until no request is under way and nothing is left to handle. */
    public static void settle() {
        try {
            OkHttpClient client = (OkHttpClient) field(MyOkHttpClient.class, null, "okHttpClient");
            long deadline = System.currentTimeMillis() + 10_000;
            int quiet = 0;
            while (quiet < 3) {
                if (System.currentTimeMillis() > deadline) fail("no reply within 10 s");
                shadowOf(Looper.getMainLooper()).idle();
                quiet = client.getDispatcher().getRunningCallCount() == 0 ? quiet + 1 : 0;
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the screen's handler a reply body, as MyOkHttpClient does when the server has answered. */
    public static void reply(Activity screen, String body) {
        ((Handler) field(screen.getClass(), screen, "handler")).sendMessage(Message.obtain(null, 1, body));
        settle();
    }

    /** The private field name that type declares, read from of (null for a static one). */
    public static Object field(Class<?> type, Object of, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the stand-in server gives at url (a path on it, or a whole URL), posting form unless it is null. */
    protected String fetch(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(new URL("http://127.0.0.1:" + server.port()), url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts a gateway page's form: its hidden fields plus the user's entries; gives the page that follows. */
    protected String submit(String page, String entries) throws IOException {
        StringBuilder body = new StringBuilder(entries);
        Matcher m = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (m.find()) body.append('&').append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2), "UTF-8"));
        return fetch(find(page, "action=\"([^\"]+)\""), body.toString());
    }

    /** Hands the URL the page navigates to to the web view's client, as the host's WebView would. */
    public static void redirect(WebView web, String page) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, find(page, "location.href=\"([^\"]+)\""));
        settle();
    }

    public static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " in " + text, m.find());
        return m.group(1);
    }

    /** Scrolls the list to its last row and lets it come to rest there, as the user's swipe up does to load more. */
    public static void loadMore(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    /** Runs what ends in System.exit(0) (the app's exit): the process end is stopped here. */
    public static void untilExit(Runnable r) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkPermission(Permission p, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            r.run();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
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
