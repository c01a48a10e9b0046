package talleno.bocai.com.talleno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;
import talleno.bocai.com.talleno.activity.SplashActivity;

/**
 * Starts the app as Android would, with Robolectric as its host: the stand-in server on 127.0.0.1,
 * then the launcher, following each screen the app opens until one waits for the user. Its name is
 * outside Surefire's test names; run it with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("talleno.server", "http://127.0.0.1:" + server.port());
        System.out.println("stand-in server on http://127.0.0.1:" + server.port());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            show(screen);
            screen = next(screen);
        }
        server.stop();
    }

    /** Waits up to 5 s for the screen to open another, and opens that one. */
    private static Activity next(Activity screen) throws Exception {
        long deadline = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        AppTestBase.texts(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(texts.toString().replaceAll("(?m)^", "   "));
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
