/*
 * Stand-in for the payment service's gateway (Yijifu, bornapi.yiji.com/gateway.html) that the app
 * drives for its payment accounts: a plain stand-in, kept in memory per instance. Each POST to
 * /gateway.html names a `service`; the reply (JSON, or HTML for the page services) is computed from
 * the request and the state below. Signatures and partnerId are not checked.
 * A new account's pay password and login password are both DEFAULT_PASSWORD ("123456"): the
 * register request carries no password.
 * Pages (absolute URLs on this server, under PAGES, which the app's web screens let through):
 *   create.paytk -> pay-password form, POST PAGES+"paytk" {userId, orderNo, returnUrl, cancelUrl,
 *     payPassword}; right password -> page whose script does location.href="<returnUrl>?orderNo=<x>&paytk=<token>".
 *   yzzModifyPassword -> form, POST PAGES+"modifyPassword" {userId, passwordType, returnUrl,
 *     oldPassword, newPassword}; yzzAppForgetPassword -> form, POST PAGES+"forgetPassword"
 *     {userId, passwordType, returnUrl, certNo, newPassword}; done -> location.href="<returnUrl>?resultCode=EXECUTE_SUCCESS".
 *   passwordType "loginPwd" is the login password, anything else the pay password. A refused form
 *   comes back with the reason above it.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Gateway {
    public static final String DEFAULT_PASSWORD = "123456";
    public static final String PAGES = "/www.yiji.com/anon/app/";
    private static final String MOBILE = "1\\d{10}", EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
    /** bankShort by card-number prefix (issuer identification numbers). */
    private static final String[][] BANKS = {{"ICBC", "622202", "622208", "621226", "955880"},
            {"ABC", "622848", "622845", "95599"}, {"BOC", "621661", "621660", "601382", "456351"},
            {"CCB", "621700", "622700", "436742"}, {"COMM", "622260", "622262"},
            {"CMB", "622588", "622575", "621483"}, {"PSBC", "621799", "622188"}, {"CEB", "622660"},
            {"CMBC", "622622"}, {"CIB", "622909", "622908"}, {"CITIC", "622690"}, {"SPDB", "622521"},
            {"PAB", "621626", "623058", "622298", "622986", "622989", "622155", "622156", "622157", "622538"}};
    private static final Map<String, String> RANK = Map.of("NOA", "未认证", "AUT", "认证中",
            "ATP", "已实名认证", "ATN", "认证失败");

    public static class Account {
        public String userId, userName, realName, mobile, email, certNo, address = "", status = "NOA";
        public String loginPassword = DEFAULT_PASSWORD, payPassword = DEFAULT_PASSWORD;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
    }

    public static class Pact {
        public String tradeNo, userId, cardNo, phone, bankShort, pactType = "1", code;
        public boolean signed;
    }

    /** A deposit or withdrawal; serialised as a deposit.query / withdraw.query row. */
    public static class Record {
        public String orderNo, userId, amountIn, status = "SUCCESS", payTime;
    }

    public static class Payment {
        public String tradeNo, subTradeNo, payerUserId, amount, time;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Pact> pacts = new LinkedHashMap<>();
    /** paytk -> userId; a token is removed when it is spent. */
    public final Map<String, String> paytks = new HashMap<>();
    public final List<Record> deposits = new ArrayList<>(), withdrawals = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();

    private final Map<String, Function<Map<String, String>, Object>> services = new HashMap<>(), pages = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private int seq;
    private String base; // http://host:port of the request being answered

    public Gateway() {
        services.put("yzzUserSpecialRegister", p -> {
            if (p.get("userName").isEmpty() || p.get("realName").isEmpty() || p.get("mobile").isEmpty() || p.get("certNo").isEmpty())
                return fail("开户信息不完整");
            if (!p.get("mobile").matches(MOBILE)) return fail("手机号码格式不正确");
            if (!p.get("email").isEmpty() && !p.get("email").matches(EMAIL)) return fail("邮箱格式不正确");
            if (accounts.values().stream().anyMatch(a -> a.userName.equals(p.get("userName")))) return fail("用户名已存在");
            Account a = new Account();
            a.userId = next("2016");
            a.userName = p.get("userName");
            a.realName = p.get("realName");
            a.mobile = p.get("mobile");
            a.email = p.get("email");
            a.certNo = p.get("certNo");
            accounts.put(a.userId, a);
            return ok("userId", a.userId);
        });
        services.put("realNameCertifyPersonal", p -> {
            Account a = accounts.get(p.get("userId"));
            Map<String, Object> r = a == null ? fail("账户不存在")
                    : p.get("realName").isEmpty() || p.get("certNo").isEmpty() || p.get("certFrontPath").isEmpty()
                    || p.get("certBackPath").isEmpty() ? fail("实名信息不完整") : ok();
            if (r.get("success").equals("T")) {
                a.status = a.realName.equals(p.get("realName")) && a.certNo.equalsIgnoreCase(p.get("certNo")) ? "ATP" : "ATN";
                a.address = p.get("address");
            }
            r.put("success", r.get("success").equals("T"));
            return r;
        });
        services.put("new_authorize_query", p -> account(p, a -> ok("status", a.status, "method", "GPT")));
        services.put("yzzUserCertLevelQuery", p -> account(p, a ->
                ok("certifyRank", a.status.equals("ATP") ? "1" : "0", "certifyRankDesc", RANK.get(a.status))));
        services.put("yzzUserAccountQuery", p -> account(p, a -> ok("userId", a.userId, "userName", a.userName,
                "realName", a.realName, "mobile", a.mobile, "email", a.email, "address", a.address,
                "balance", a.balance.toPlainString(), "availableBalance", a.balance.toPlainString(), "freezeBalance", "0.00")));
        services.put("yzzModifyEmail", p -> account(p, a -> {
            if (!p.get("email").matches(EMAIL)) return fail("邮箱格式不正确");
            a.email = p.get("email");
            return ok("resultMessage", "邮箱修改成功");
        }));
        services.put("pactApply", p -> account(p, a -> {
            if (!p.get("userPhoneNo").matches(MOBILE)) return fail("手机号码格式不正确");
            String bank = null;
            for (String[] b : BANKS)
                for (int i = 1; i < b.length; i++)
                    if (p.get("cardNo").matches("\\d{16,19}") && p.get("cardNo").startsWith(b[i])) bank = b[0];
            if (bank == null) return fail("不支持的银行卡");
            Pact pact = new Pact();
            pact.tradeNo = next("P");
            pact.userId = a.userId;
            pact.cardNo = p.get("cardNo");
            pact.phone = p.get("userPhoneNo");
            pact.bankShort = bank;
            pact.code = String.format("%06d", random.nextInt(1000000));
            pacts.put(pact.tradeNo, pact);
            // The six-digit code goes back to the caller inside resultMessage, so the client can
            // read it straight from the reply and pass it to pactSign; a card-signing service
            // sends such a code to the phone by SMS and does not return it in the reply.
            return ok("tradeNo", pact.tradeNo, "pactType", pact.pactType, "bankShort", bank,
                    "resultMessage", "验证码已发送至" + pact.phone + "：" + pact.code);
        }));
        services.put("pactSign", p -> {
            Pact pact = pacts.get(p.get("tradeNo"));
            if (pact == null || pact.signed) return fail("签约申请不存在");
            if (!pact.code.equals(p.get("mobileCode")) || !pact.pactType.equals(p.get("pactType"))) return fail("验证码错误");
            pact.signed = true;
            return ok("pactNo", pact.tradeNo);
        });
        services.put("bankCardBindingRemove", p -> account(p, a -> {
            Pact pact = pacts.get(p.get("pactNo"));
            if (pact == null || !pact.signed || !pact.userId.equals(a.userId)) return fail("银行卡未绑定");
            pacts.remove(pact.tradeNo);
            return ok();
        }));
        services.put("create.paytk", p -> accounts.containsKey(p.get("userId"))
                ? form("输入支付密码", "paytk", p, "", "payPassword:支付密码:password")
                : page("输入支付密码", "<p>账户不存在</p><a href=\"" + esc(p.get("cancelUrl")) + "\">返回</a>"));
        services.put("yzzNewDeductPtk", p -> move(p, deposits, true));
        services.put("yzzNewWithrawPtk", p -> move(p, withdrawals, false));
        services.put("yzzTokenPayerApply", p -> {
            Account a = accounts.get(p.get("payerUserId"));
            BigDecimal m = amount(p.get("tradeAmount"));
            if (a == null) return fail("账户不存在");
            if (p.get("tradeNo").isEmpty() || m == null) return fail("交易信息不正确");
            if (m.compareTo(a.balance) > 0) return fail("余额不足");
            if (!spend(p.get("paytk"), a.userId)) return fail("支付令牌无效");
            a.balance = a.balance.subtract(m);
            Payment t = new Payment();
            t.tradeNo = p.get("tradeNo");
            t.subTradeNo = t.tradeNo + "-" + (payments.size() + 1);
            t.payerUserId = a.userId;
            t.amount = m.toPlainString();
            t.time = now();
            payments.add(t);
            return ok("tradeNo", t.tradeNo, "subTradeNo", t.subTradeNo);
        });
        services.put("deposit.query", p -> records(p, deposits));
        services.put("withdraw.query", p -> records(p, withdrawals));
        services.put("yzzModifyPassword", p -> accounts.containsKey(p.get("userId"))
                ? form("修改密码", "modifyPassword", p, "", "oldPassword:原密码:password", "newPassword:新密码:password")
                : page("修改密码", "<p>账户不存在</p>"));
        services.put("yzzAppForgetPassword", p -> accounts.containsKey(p.get("userId"))
                ? form("找回密码", "forgetPassword", p, "", "certNo:证件号码:text", "newPassword:新密码:password")
                : page("找回密码", "<p>账户不存在</p>"));

        pages.put("paytk", p -> {
            Account a = accounts.get(p.get("userId"));
            if (a == null || !a.payPassword.equals(p.get("payPassword")))
                return form("输入支付密码", "paytk", p, "支付密码错误", "payPassword:支付密码:password");
            String token = UUID.randomUUID().toString().replace("-", "");
            paytks.put(token, a.userId);
            return go(p.get("returnUrl") + "?orderNo=" + p.get("orderNo") + "&paytk=" + token);
        });
        pages.put("modifyPassword", p -> password(p, "修改密码", "modifyPassword", a -> current(a, p).equals(p.get("oldPassword")) ? "" : "原密码错误",
                "oldPassword:原密码:password", "newPassword:新密码:password"));
        pages.put("forgetPassword", p -> password(p, "找回密码", "forgetPassword", a -> a.certNo.equalsIgnoreCase(p.get("certNo")) ? "" : "证件号码不正确",
                "certNo:证件号码:text", "newPassword:新密码:password"));
    }

    public void register(HttpServer server) {
        server.createContext("/gateway.html", this::answer);
        server.createContext(PAGES, this::answer);
    }

    private synchronized void answer(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>() {
            @Override
            public String get(Object k) {
                return getOrDefault(k, "");
            }
        };
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath();
        boolean isPage = path.startsWith(PAGES);
        Function<Map<String, String>, Object> f = isPage ? pages.get(path.substring(PAGES.length())) : services.get(p.get("service"));
        Object r = f != null ? f.apply(p) : isPage ? page("页面不存在", "<p>页面不存在</p>") : fail("不支持的服务：" + p.get("service"));
        byte[] body = (r instanceof String ? (String) r : gson.toJson(r)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (r instanceof String ? "text/html" : "application/json") + ";charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> reply(boolean ok, String message, Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", ok ? "T" : "F");
        r.put("resultCode", ok ? "EXECUTE_SUCCESS" : "EXECUTE_FAIL");
        r.put("resultMessage", message);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(Object... kv) {
        return reply(true, "成功", kv);
    }

    private static Map<String, Object> fail(String message) {
        return reply(false, message);
    }

    private Object account(Map<String, String> p, Function<Account, Object> then) {
        Account a = accounts.get(p.get("userId"));
        return a == null ? fail("账户不存在") : then.apply(a);
    }

    /** Recharge (in) or withdrawal over the user's signed card, paid with a pay token. */
    private Object move(Map<String, String> p, List<Record> records, boolean in) {
        return account(p, a -> {
            Pact pact = pacts.get(p.get("pactNo"));
            BigDecimal m = amount(p.get("money"));
            if (pact == null || !pact.signed || !pact.userId.equals(a.userId)) return fail("银行卡未绑定");
            if (m == null) return fail("金额不正确");
            if (!in && m.compareTo(a.balance) > 0) return fail("余额不足");
            if (!spend(p.get("paytk"), a.userId)) return fail("支付令牌无效");
            a.balance = in ? a.balance.add(m) : a.balance.subtract(m);
            Record r = new Record();
            r.orderNo = p.get("orderNo");
            r.userId = a.userId;
            r.amountIn = m.toPlainString();
            r.payTime = now();
            records.add(r);
            return ok("orderNo", r.orderNo, "amount", r.amountIn);
        });
    }

    /** The user's records, newest first, 10 a page; size is the user's total count. */
    private Object records(Map<String, String> p, List<Record> all) {
        return account(p, a -> {
            List<Record> mine = all.stream().filter(r -> r.userId.equals(a.userId)).collect(Collectors.toList());
            Collections.reverse(mine);
            int page = p.get("currPage").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("currPage"))) : 1;
            int from = Math.min(mine.size(), (page - 1) * 10);
            return ok("size", String.valueOf(mine.size()), "data", mine.subList(from, Math.min(mine.size(), from + 10)));
        });
    }

    private boolean spend(String token, String userId) {
        return userId.equals(paytks.get(token)) && paytks.remove(token) != null;
    }

    private static String current(Account a, Map<String, String> p) {
        return p.get("passwordType").equals("loginPwd") ? a.loginPassword : a.payPassword;
    }

    /** The change / recovery form: check says why it is refused ("" when it passes). */
    private Object password(Map<String, String> p, String title, String path, Function<Account, String> check, String... fields) {
        Account a = accounts.get(p.get("userId"));
        String why = a == null ? "账户不存在" : check.apply(a);
        if (why.isEmpty() && p.get("newPassword").isEmpty()) why = "新密码不能为空";
        if (!why.isEmpty()) return form(title, path, p, why, fields);
        if (p.get("passwordType").equals("loginPwd")) a.loginPassword = p.get("newPassword");
        else a.payPassword = p.get("newPassword");
        return go(p.get("returnUrl") + "?resultCode=EXECUTE_SUCCESS");
    }

    private String form(String title, String path, Map<String, String> p, String message, String... fields) {
        StringBuilder b = new StringBuilder("<p>" + esc(message) + "</p><form method=\"post\" action=\"" + base + PAGES + path + "\">");
        for (String h : new String[]{"userId", "orderNo", "passwordType", "returnUrl", "cancelUrl"})
            if (p.containsKey(h)) b.append("<input type=\"hidden\" name=\"").append(h).append("\" value=\"").append(esc(p.get(h))).append("\">");
        for (String f : fields) {
            String[] x = f.split(":");
            b.append("<p>").append(x[1]).append(" <input type=\"").append(x[2]).append("\" name=\"").append(x[0]).append("\"></p>");
        }
        b.append("<button type=\"submit\">确定</button></form>");
        if (p.containsKey("cancelUrl")) b.append("<a href=\"").append(esc(p.get("cancelUrl"))).append("\">取消</a>");
        return page(title, b.toString());
    }

    /** A page that navigates (GET) to url as soon as it loads. */
    private String go(String url) {
        return page("完成", "<script>location.href=" + gson.toJson(url) + ";</script>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal m = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
            return m.signum() > 0 ? m : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String next(String prefix) {
        return prefix + String.format("%010d", ++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
