package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import org.junit.Test;

import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.LoginBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;

/** The account endpoints through MyOkHttpClient, with replies handled as the screens handle them. */
public class AccountApiTest extends AppTestBase {
    private static final String HOST = "http://www.app-host.example/index.php/userinfo/";
    private final MyOkHttpClient client = new MyOkHttpClient(null);
    private Bean reply;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            assertEquals(1, msg.what);
            reply = new Gson().fromJson((String) msg.obj, Bean.class);
        }
    };

    private Bean call(Runnable request) {
        reply = null;
        request.run();
        settle();
        assertNotNull(reply);
        return reply;
    }

    private String code(String tel, String type) {
        return call(() -> client.verificationCode(HOST + "createcode", tel, type, handler)).getContent();
    }

    private Bean login(String tel, String pwd) {
        return call(() -> client.login(HOST + "userLogin", tel, MyUtils.md5(pwd), handler));
    }

    @Test
    public void registerLoginResetAndChangePassword() {
        String tel = "13812345678";
        assertEquals("0001", call(() -> client.register(HOST + "userRegist", tel, "000000",
                MyUtils.md5("secret1"), "", handler)).getReturnNo());
        String code = code(tel, "0");
        assertEquals(6, code.length());
        assertEquals("0000", call(() -> client.register(HOST + "userRegist", tel, code,
                MyUtils.md5("secret1"), "", handler)).getReturnNo());
        assertEquals("0001", call(() -> client.verificationCode(HOST + "createcode", tel, "0", handler)).getReturnNo());

        Bean ok = login(tel, "secret1");
        assertEquals("0000", ok.getReturnNo());
        String id = BocResponse.getInstance().getContent(ok.getContent(), LoginBean.class).getData().getId();
        assertNotNull(server.backend.users.get(id));

        Bean wrong = login(tel, "other");
        assertEquals("0001", wrong.getReturnNo());
        assertNotNull(wrong.getReturnInfo());

        String reset = code(tel, "1");
        assertEquals("0000", call(() -> client.forgetPwd(HOST + "userforgetpwd", tel, reset,
                MyUtils.md5("secret2"), null, handler)).getReturnNo());
        assertEquals("0001", login(tel, "secret1").getReturnNo());
        assertEquals("0000", login(tel, "secret2").getReturnNo());

        assertEquals("0001", call(() -> client.changePsd(HOST + "userpwd", id, MyUtils.md5("nope"),
                MyUtils.md5("secret3"), handler)).getReturnNo());
        assertEquals("0000", call(() -> client.changePsd(HOST + "userpwd", id, MyUtils.md5("secret2"),
                MyUtils.md5("secret3"), handler)).getReturnNo());
        assertEquals("0000", login(tel, "secret3").getReturnNo());
    }

    @Test
    public void resetCodeRefusesUnknownPhoneAndUnknownPathAnswersAnEnvelope() {
        assertEquals("0001", call(() -> client.verificationCode(HOST + "createcode", "13900000000", "1", handler)).getReturnNo());
        assertEquals("0404", call(() -> client.about(HOST + "nothing-here", handler)).getReturnNo());
    }
}
