/*
 * Checks core pieces under Robolectric: the application object is the shared instance and keeps
 * user data and a lock pattern. A request body built by the request builder is encrypted, then
 * decrypted and parsed back into a bean by the response reader.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;


import cn.fennoto.encryption.AES256Utils;
import cn.fennoto.net.BocRequestBuilder;
import cn.fennoto.net.BocResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.LoginBean;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void applicationStartsWithStandInsAndKeepsUserData() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals("YOUR_AES_KEY", AES256Utils.KEY);
        // put returns the application, so the calls chain; the string and the boolean are read
        // back through different accessors below.
        app.put("tel", "13800000000").put("bl", true);
        assertEquals("13800000000", app.getUserData().get("tel"));
        // The default given to get is false, so true proves the stored boolean was read and not
        // the fallback.
        assertEquals(true, app.get("bl", false));
        app.getLockPatternUtils().saveLockPattern(Arrays.asList(0, 4, 8));
        assertEquals(true, app.getLockPatternUtils().checkPattern(Arrays.asList(0, 4, 8)));
        // The same cells in reverse order fail, so the check depends on the order of the cells,
        // not only on which cells are set.
        assertEquals(false, app.getLockPatternUtils().checkPattern(Arrays.asList(8, 4, 0)));
    }

    @Test
    public void responseReadsBackWhatTheKeyEncrypted() throws Exception {
        // The null value is left out of the built JSON, so only id survives, as the next assertion
        // shows.
        String plain = new BocRequestBuilder().put("id", "7").put("skip", null).build();
        assertEquals("{\"id\":\"7\"}", plain);
        String secret = AES256Utils.getInstance().encryptSecure(plain);
        assertNotEquals(plain, secret);
        LoginBean bean = BocResponse.getInstance().getContent(secret, LoginBean.class);
        assertEquals("7", bean.getData().getId());
        assertEquals(plain, BocResponse.showJson());
    }
}
