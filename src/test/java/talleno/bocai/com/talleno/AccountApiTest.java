/*
 * Drives the account calls of MyOkHttpClient against the test server from AppTestBase and checks
 * the reply codes: "0000" for success, "0001" for a refusal and "0404" for an unknown path.
 * Verification codes are read from the server backend's map because the reply carries none. One
 * test swaps in a second local HTTP server to see which Cookie headers the client sends back.
 */
package talleno.bocai.com.talleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.fennoto.net.BocResponse;

import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.LoginBean;
import talleno.bocai.com.talleno.net.ApiHeaders;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;

/** The account endpoints through MyOkHttpClient, with replies handled as the screens handle them. */
public class AccountApiTest extends AppTestBase {

    private String code(String tel, String type) {
        // The reply content is empty, so the code is taken from backend.codes under "type:tel";
        // type "0" is used for registering and "1" for a reset.
        assertEquals("", call(h -> client.verificationCode(USER_API + "createcode", tel, type, h)).getContent()); // sent by SMS only
        return server.backend.codes.get(type + ":" + tel);
    }

    private Bean login(String tel, String pwd) {
        // The password goes out as its MD5 hex, as in every other call here.
        return call(h -> client.login(USER_API + "userLogin", tel, MyUtils.md5(pwd), h));
    }

    @Test
    public void registerLoginResetAndChangePassword() {
        String tel = "13812345678";
        // "000000" sent before any code was asked for is refused.
        assertEquals("0001", call(h -> client.register(USER_API + "userRegist", tel, "000000",
                MyUtils.md5("secret1"), "", h)).getReturnNo());
        String code = code(tel, "0");
        assertEquals(6, code.length());
        assertEquals("0000", call(h -> client.register(USER_API + "userRegist", tel, code,
                MyUtils.md5("secret1"), "", h)).getReturnNo());
        // Asking again for a registration code for a phone that is already registered is refused.
        assertEquals("0001", call(h -> client.verificationCode(USER_API + "createcode", tel, "0", h)).getReturnNo());

        Bean ok = login(tel, "secret1");
        assertEquals("0000", ok.getReturnNo());
        // The login content is decoded as LoginBean to get the id the server assigned.
        String id = BocResponse.getInstance().getContent(ok.getContent(), LoginBean.class).getData().getId();
        assertNotNull(server.backend.users.get(id));

        Bean wrong = login(tel, "other");
        assertEquals("0001", wrong.getReturnNo());
        assertNotNull(wrong.getReturnInfo());

        String reset = code(tel, "1");
        assertEquals("0000", call(h -> client.forgetPwd(USER_API + "userforgetpwd", tel, reset,
                MyUtils.md5("secret2"), null, h)).getReturnNo());
        assertEquals("0001", login(tel, "secret1").getReturnNo());
        assertEquals("0000", login(tel, "secret2").getReturnNo());

        assertEquals("0001", call(h -> client.changePsd(USER_API + "userpwd", id, MyUtils.md5("nope"),
                MyUtils.md5("secret3"), h)).getReturnNo());
        assertEquals("0000", call(h -> client.changePsd(USER_API + "userpwd", id, MyUtils.md5("secret2"),
                MyUtils.md5("secret3"), h)).getReturnNo());
        assertEquals("0000", login(tel, "secret3").getReturnNo());
    }

    @Test
    public void cookiesASecondServerSetsGoBackAsNameAndValueAndRenew() throws IOException {
        List<String> sent = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", ex -> {
            // String.valueOf turns a missing Cookie header into "null", the first expected entry.
            sent.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            // Each reply renews PHPSESSID with the request count as its value, and only the first
            // reply also sets lang.
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=s" + sent.size() + "; path=/; HttpOnly");
            if (sent.size() == 1) ex.getResponseHeaders().add("Set-Cookie", "lang=zh; path=/");
            byte[] body = "{\"returnNo\":\"0000\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        System.setProperty("talleno.server", "http://127.0.0.1:" + other.getAddress().getPort());
        // The first interceptor of the shared OkHttpClient is read by reflection so that its
        // session can be cleared in finally and does not reach later tests.
        ApiHeaders headers = (ApiHeaders) ((OkHttpClient) field(MyOkHttpClient.class, null, "okHttpClient")).interceptors().get(0);
        try {
            for (int i = 0; i < 3; i++) call(h -> client.about(USER_API + "about", h));
        } finally {
            other.stop(0);
            headers.clearSessionId();
        }
        // The second request returns both cookies as name=value without path or HttpOnly; the
        // third keeps lang and sends the renewed PHPSESSID=s2 after it.
        assertEquals(Arrays.asList("null", "PHPSESSID=s1; lang=zh", "lang=zh; PHPSESSID=s2"), sent);
    }

    @Test
    public void resetCodeRefusesUnknownPhoneAndUnknownPathAnswersAnEnvelope() {
        assertEquals("0001", call(h -> client.verificationCode(USER_API + "createcode", "13900000000", "1", h)).getReturnNo());
        assertEquals("0404", call(h -> client.about(USER_API + "nothing-here", h)).getReturnNo());
    }
}
