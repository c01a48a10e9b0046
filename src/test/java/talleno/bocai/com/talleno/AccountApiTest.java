package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.fennoto.net.BocResponse;

import org.junit.Test;

import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.LoginBean;
import talleno.bocai.com.talleno.utils.MyUtils;

/** The account endpoints through MyOkHttpClient, with replies handled as the screens handle them. */
public class AccountApiTest extends AppTestBase {
    private static final String HOST = USER_API;

    private String code(String tel, String type) {
        return call(h -> client.verificationCode(HOST + "createcode", tel, type, h)).getContent();
    }

    private Bean login(String tel, String pwd) {
        return call(h -> client.login(HOST + "userLogin", tel, MyUtils.md5(pwd), h));
    }

    @Test
    public void registerLoginResetAndChangePassword() {
        String tel = "13812345678";
        assertEquals("0001", call(h -> client.register(HOST + "userRegist", tel, "000000",
                MyUtils.md5("secret1"), "", h)).getReturnNo());
        String code = code(tel, "0");
        assertEquals(6, code.length());
        assertEquals("0000", call(h -> client.register(HOST + "userRegist", tel, code,
                MyUtils.md5("secret1"), "", h)).getReturnNo());
        assertEquals("0001", call(h -> client.verificationCode(HOST + "createcode", tel, "0", h)).getReturnNo());

        Bean ok = login(tel, "secret1");
        assertEquals("0000", ok.getReturnNo());
        String id = BocResponse.getInstance().getContent(ok.getContent(), LoginBean.class).getData().getId();
        assertNotNull(server.backend.users.get(id));

        Bean wrong = login(tel, "other");
        assertEquals("0001", wrong.getReturnNo());
        assertNotNull(wrong.getReturnInfo());

        String reset = code(tel, "1");
        assertEquals("0000", call(h -> client.forgetPwd(HOST + "userforgetpwd", tel, reset,
                MyUtils.md5("secret2"), null, h)).getReturnNo());
        assertEquals("0001", login(tel, "secret1").getReturnNo());
        assertEquals("0000", login(tel, "secret2").getReturnNo());

        assertEquals("0001", call(h -> client.changePsd(HOST + "userpwd", id, MyUtils.md5("nope"),
                MyUtils.md5("secret3"), h)).getReturnNo());
        assertEquals("0000", call(h -> client.changePsd(HOST + "userpwd", id, MyUtils.md5("secret2"),
                MyUtils.md5("secret3"), h)).getReturnNo());
        assertEquals("0000", login(tel, "secret3").getReturnNo());
    }

    @Test
    public void resetCodeRefusesUnknownPhoneAndUnknownPathAnswersAnEnvelope() {
        assertEquals("0001", call(h -> client.verificationCode(HOST + "createcode", "13900000000", "1", h)).getReturnNo());
        assertEquals("0404", call(h -> client.about(HOST + "nothing-here", h)).getReturnNo());
    }
}
