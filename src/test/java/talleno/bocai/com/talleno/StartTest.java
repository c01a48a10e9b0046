/*
 * Checks where the launcher screen leads: with fresh preferences it starts the guide with mark 1,
 * and once the config flag for a seen guide is set it goes on to the home screen with the
 * financing tab checked, the other two tabs shown and the financing fragment in place.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import talleno.bocai.com.talleno.activity.GuideActivity;
import talleno.bocai.com.talleno.activity.HomeActivity;
import talleno.bocai.com.talleno.activity.SplashActivity;
import talleno.bocai.com.talleno.fragment.FinancingFragment;

/** The app starts from its launcher. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunReachesTheGuide() {
        SplashActivity splash = open(SplashActivity.class);
        // The default of 0 means a result of 1 proves the extra was set.
        assertEquals(1, nextStarted(splash, GuideActivity.class).getIntExtra("mark", 0));
    }

    @Test
    public void withoutStoredLoginReachesHomeWithItsThreeTabs() {
        // commit() writes at once, so the flag is stored before the splash screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("is_user_guide_shwed", true).commit();
        HomeActivity home = follow(open(SplashActivity.class), HomeActivity.class);
        assertTrue(((RadioButton) home.findViewById(R.id.rbtn_financing)).isChecked());
        assertTrue(home.findViewById(R.id.rbtn_assets).isShown());
        assertTrue(home.findViewById(R.id.rbtn_find).isShown());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.id_homepage_content) instanceof FinancingFragment);
    }
}
