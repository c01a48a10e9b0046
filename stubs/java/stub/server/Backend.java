// Stand-in for the state and logic of the app's own backend server (the /index.php/... API and
// its WebView pages), kept in memory and seeded from seed.json.
package stub.server;

import cn.fennoto.encryption.AES256Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {

    public static class User {
        public String id, tel, photo = "", userId = "", yusername = "", realName = "", certType = "",
                certNo = "", certValidTime = "", certFrontPath = "", certBackPath = "", occupation = "",
                address = "", mobileNo = "", tradeNo = "", yinhang = "", kahao = "", yimg = "", sheng = "",
                cheng = "", sfz = "", username = "";
        public int mili, num;
        public transient String password, tuijian, lastSign = "", lastShare = "";
    }

    /** type: 0 upcoming, 1 selling, 2 sold out, 3 repaying, 4 completed; kind: 1 票, 2 车, 3 房. */
    public static class Product {
        public String id, title, titl, kind, jiage, shouyi, qixian, qixi, zjyt, tradeNo, startime;
        public int type, num, sold, buyers;
    }

    public static class Purchase {
        public String pid, userid, proid, subTradeNo, date;
        public int shares;
        public double benjin;
    }

    public static class Gift { public String hid, title, photo; public int num; }
    public static class Exchange { public String id, userid, hid, title, num, time, state; }
    public static class Message { public String eid, type, title, time; }
    public static class News { public String newsid, title, time, photo, intro, body; }
    public static class Help { public String id, title, content, time; }
    public static class Feedback { public String userid, title, time; }

    static class Fail extends RuntimeException {
        final String no;
        Fail(String no, String info) { super(info); this.no = no; }
    }

    static final int SHARE_REWARD = 5;
    static final String[] YJF = {"userId", "realName", "certType", "certNo", "certValidTime", "certFrontPath",
            "certBackPath", "occupation", "address", "mobileNo", "yinhang", "kahao", "yimg", "sheng", "cheng",
            "tradeNo", "yusername"};
    static final String[] CARD = {"tradeNo", "yinhang", "kahao", "yimg", "sheng", "cheng"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // seeded
    public List<Product> products = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Help> help = new ArrayList<>();
    public JsonObject about, version, home;
    public String friend, agreement;
    // made by requests
    public Map<String, User> users = new LinkedHashMap<>();
    /** "type:tel" -> code */
    public Map<String, String> codes = new HashMap<>();
    public List<Purchase> purchases = new ArrayList<>();
    public List<Exchange> exchanges = new ArrayList<>();
    /** "userid:eid" */
    public Set<String> reads = new HashSet<>();
    public List<Feedback> feedback = new ArrayList<>();
    /** path -> bytes, served by GET */
    public Map<String, byte[]> images = new HashMap<>();

    private final transient Random random = new Random();
    private final transient Map<String, Function<Map<String, String>, Map<String, Object>>> routes = new HashMap<>();
    private transient String base;
    /** the payment gateway of the same server: pro_pay checks its payments, userinfo_welcome reads the balance */
    transient Gateway gateway;

    static Backend seeded() {
        return GSON.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8), Backend.class);
    }

    /** The reply envelope for a POST to path, whose content field held in; base = "http://host:port". */
    synchronized Map<String, Object> call(String path, Map<String, String> in, String base) {
        this.base = base;
        Function<Map<String, String>, Map<String, Object>> route = routes.get(path.replaceFirst("^/index\\.php/", ""));
        try {
            if (route == null) throw new Fail("0404", "接口不存在：" + path);
            return route.apply(in);
        } catch (RuntimeException e) {
            return env(e instanceof Fail ? ((Fail) e).no : "0500", String.valueOf(e.getMessage()), "1", enc("{}"));
        }
    }

    {
        routes.put("userinfo/createcode", in -> {
            String tel = need(in, "tel", "请输入手机号"), type = in.getOrDefault("type", "0");
            if (type.equals("0") && byTel(tel) != null) throw fail("该手机号已注册");
            if (type.equals("1") && byTel(tel) == null) throw fail("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(type + ":" + tel, code);
            System.out.println("短信 " + tel + "：验证码 " + code); // stands in for the SMS; the reply does not carry the code
            return env("0000", "已发送", "0", "");
        });
        routes.put("userinfo/userRegist", in -> {
            String tel = need(in, "tel", "请输入手机号"), pwd = need(in, "password", "请输入密码");
            if (byTel(tel) != null) throw fail("该手机号已注册");
            useCode("0", tel, in.get("code"));
            User u = new User();
            u.id = String.valueOf(users.size() + 1);
            u.tel = tel;
            u.password = pwd;
            u.tuijian = in.getOrDefault("tuijian", "");
            users.put(u.id, u);
            return ok(Map.of(), "注册成功");
        });
        routes.put("userinfo/userLogin", in -> {
            User u = byTel(in.get("tel"));
            if (u == null) throw new Fail("0002", "用户不存在");
            if (!u.password.equalsIgnoreCase(in.get("password"))) throw fail("密码错误");
            return ok(Map.of("id", u.id), "登录成功");
        });
        routes.put("userinfo/userforgetpwd", in -> {
            User u = byTel(in.get("tel"));
            if (u == null) throw fail("该手机号未注册");
            String pwd = need(in, "password", "请输入新密码");
            useCode("1", u.tel, in.get("code"));
            u.password = pwd;
            return ok(Map.of(), "找回密码成功");
        });
        routes.put("userinfo/userpwd", in -> {
            User u = user(in);
            if (!u.password.equalsIgnoreCase(in.get("ordpwd"))) throw fail("原密码错误");
            u.password = need(in, "newpwd", "请输入新密码");
            return ok(Map.of(), "修改密码成功");
        });
        routes.put("userinfo/userInfoEdit", in -> {
            User u = user(in);
            String name = need(in, "username", "请输入姓名"), sfz = need(in, "sfz", "请输入身份证号");
            u.username = name;
            u.sfz = sfz;
            if (u.realName.isEmpty()) u.realName = name;
            if (u.certNo.isEmpty()) u.certNo = sfz;
            return ok(Map.of(), "身份信息认证通过");
        });
        routes.put("userinfo/userGetInfo", in -> ok(record(user(in)), "操作成功"));
        routes.put("userinfo/setHeadThumb", in -> {
            User u = user(in);
            u.photo = image(need(in, "imgCode", "请选择头像"), "head");
            return ok(Map.of("url", u.photo), "上传头像成功");
        });
        routes.put("userinfo/qiandao", in -> {
            User u = user(in);
            LocalDate today = LocalDate.now();
            if (today.toString().equals(u.lastSign)) throw fail("今日已签到");
            u.num = today.minusDays(1).toString().equals(u.lastSign) && u.num < 30 ? u.num + 1 : 1;
            u.lastSign = today.toString();
            u.mili += 1;
            return ok(Map.of(), "签到成功，获得1米粒，已连续签到" + u.num + "天");
        });
        routes.put("news/duihuanlist", in -> list(gifts, in, g -> g));
        routes.put("news/duihuan", in -> {
            User u = user(in);
            Gift g = find(gifts, x -> x.hid.equals(in.get("hid")), "商品不存在");
            if (u.mili < g.num) throw fail("米粒不足");
            u.mili -= g.num;
            Exchange e = new Exchange();
            e.id = String.valueOf(exchanges.size() + 1);
            e.userid = u.id;
            e.hid = g.hid;
            e.title = g.title;
            e.num = String.valueOf(g.num);
            e.time = now();
            e.state = "兑换成功";
            exchanges.add(e);
            return ok(Map.of(), "兑换成功");
        });
        Function<Map<String, String>, Map<String, Object>> myExchanges = in -> {
            User u = user(in);
            return list(newestFirst(exchanges, e -> e.userid.equals(u.id)), in, e -> e);
        };
        routes.put("news/myduihuanlist", myExchanges);
        routes.put("news/myduihuanlist/", myExchanges);
        routes.put("userinfo/emaillist", in -> {
            User u = user(in);
            return list(filter(messages, m -> m.type.equals(in.get("type"))), in, m -> {
                JsonObject o = GSON.toJsonTree(m).getAsJsonObject();
                o.addProperty("state", reads.contains(u.id + ":" + m.eid) ? "1" : "0");
                return o;
            });
        });
        routes.put("userinfo/emailinfo", in -> {
            User u = user(in);
            Message m = find(messages, x -> x.eid.equals(in.get("eid")), "消息不存在");
            reads.add(u.id + ":" + m.eid);
            return ok(m, "操作成功");
        });
        routes.put("news/newslist", in -> list(news, in, n -> n));
        routes.put("userinfo/feedbacklist", in -> list(help, in, h -> h));
        routes.put("userinfo/feedbackinfo", in -> ok(find(help, h -> h.id.equals(in.get("fid")), "文章不存在"), "操作成功"));
        routes.put("userinfo/feedback", in -> {
            Feedback f = new Feedback();
            f.userid = user(in).id;
            f.title = need(in, "title", "请输入反馈内容");
            f.time = now();
            feedback.add(f);
            return ok(Map.of(), "反馈已送达");
        });
        routes.put("news/prolist", in -> list(filter(products, p -> String.valueOf(p.type).equals(in.get("type"))), in, p -> {
            Map<String, Object> m = fields(p, "id", "title", "jiage", "shouyi", "qixian");
            m.put("mai", String.valueOf(p.buyers));
            m.put("maibai", p.sold * 100 / p.num);
            return m;
        }));
        routes.put("news/futureprolist", in -> ok(filter(products, p -> p.type == 0).stream()
                .map(p -> fields(p, "id", "title", "shouyi", "qixian", "jiage", "startime")).collect(Collectors.toList()), "操作成功"));
        routes.put("news/proinfo", in -> {
            user(in);
            return ok(info(product(in)), "操作成功");
        });
        routes.put("news/pro_pay_before", in -> {
            checkBuy(in);
            return ok(Map.of(), "可以购买");
        });
        routes.put("news/pro_pay", in -> {
            Product p = checkBuy(in);
            User u = user(in);
            String sub = need(in, "subTradeNo", "缺少支付交易号");
            if (!filter(purchases, x -> sub.equals(x.subTradeNo)).isEmpty()) throw fail("该交易号已使用");
            Gateway.Payment paid = find(gateway.payments, t -> t.subTradeNo.equals(sub), "支付记录不存在");
            BigDecimal due = new BigDecimal(p.jiage).multiply(new BigDecimal(in.get("num")));
            if (!paid.payerUserId.equals(u.userId) || !paid.tradeNo.equals(p.tradeNo) || new BigDecimal(paid.amount).compareTo(due) != 0)
                throw fail("支付记录与订单不符");
            if (filter(purchases, x -> x.userid.equals(u.id) && x.proid.equals(p.id)).isEmpty()) p.buyers++;
            Purchase b = new Purchase();
            b.pid = String.valueOf(purchases.size() + 1);
            b.userid = u.id;
            b.proid = p.id;
            b.subTradeNo = sub;
            b.date = LocalDate.now().toString();
            b.shares = Integer.parseInt(in.get("num"));
            b.benjin = b.shares * Double.parseDouble(p.jiage);
            purchases.add(b);
            p.sold += b.shares;
            if (p.sold == p.num) p.type = 2;
            return ok(Map.of(), "投标成功");
        });
        routes.put("userinfo/my_pro_list", in -> {
            User u = user(in);
            return list(newestFirst(purchases, b -> b.userid.equals(u.id)), in, b -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pid", b.pid);
                m.put("title", productById(b.proid).title);
                m.put("benjin", money(b.benjin));
                m.put("lixi", money(interest(b, LocalDate.MIN)));
                m.put("time", String.valueOf(daysLeft(b)));
                m.put("audit", daysLeft(b) == 0 ? "1" : "0");
                return m;
            });
        });
        routes.put("userinfo/my_pro_info", in -> {
            User u = user(in);
            Purchase b = find(purchases, x -> x.pid.equals(in.get("pid")) && x.userid.equals(u.id), "投资记录不存在");
            Map<String, Object> m = info(productById(b.proid));
            m.put("mai", String.valueOf(b.shares));
            m.put("lixi", money(interest(b, LocalDate.MIN)));
            return ok(m, "操作成功");
        });
        routes.put("news/userinfo_welcome", in -> {
            User u = user(in);
            List<Purchase> mine = filter(purchases, b -> b.userid.equals(u.id));
            double month = 0, total = 0, held = 0;
            for (Purchase b : mine) {
                month += interest(b, LocalDate.now().withDayOfMonth(1));
                total += interest(b, LocalDate.MIN);
                held += b.benjin;
            }
            Gateway.Account account = gateway.accounts.get(u.userId);
            held += total + (account == null ? 0 : account.balance.doubleValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mili", u.mili);
            m.put("shouyi", money(month));
            m.put("zshouyi", (int) total);
            m.put("zong", money(held));
            return ok(m, "操作成功");
        });
        routes.put("userinfo/yjfedit", in -> {
            User u = user(in);
            boolean data = false;
            for (String f : YJF) {
                String v = in.get(f);
                if (v == null) continue;
                set(u, f, f.startsWith("cert") && f.endsWith("Path") ? image(v, "cert") : v);
                data |= !f.equals("userId");
            }
            if (!data) for (String f : CARD) set(u, f, "");
            return ok(record(u), "操作成功");
        });
        routes.put("userinfo/yuwan", in -> {
            User u = user(in);
            String today = LocalDate.now().toString();
            if (today.equals(u.lastShare)) throw fail("今日分享奖励已领取");
            u.lastShare = today;
            u.mili += SHARE_REWARD;
            return ok(Map.of(), "分享成功，获得" + SHARE_REWARD + "鱼丸");
        });
        routes.put("news/friend", in -> ok(Map.of("content", friend), "操作成功"));
        routes.put("userinfo/about", in -> ok(about, "操作成功"));
        routes.put("news/version", in -> ok(version, "操作成功"));
        routes.put("news/home", in -> {
            JsonObject h = home.deepCopy();
            List<Product> selling = filter(products, p -> p.type == 1);
            h.add("prolist", GSON.toJsonTree(selling.stream().map(p -> {
                Map<String, Object> m = fields(p, "id", "title", "shouyi", "titl", "qixian");
                m.put("type", p.kind);
                return m;
            }).collect(Collectors.toList())));
            h.add("xin", GSON.toJsonTree(selling.stream().skip(Math.max(0, selling.size() - 1))
                    .map(p -> fields(p, "id", "title", "shouyi", "titl", "qixian")).collect(Collectors.toList())));
            String[][] done = {{"noprolist", "2"}, {"huanprolist", "3"}, {"wanprolist", "4"}};
            for (String[] d : done)
                h.add(d[0], GSON.toJsonTree(filter(products, p -> String.valueOf(p.type).equals(d[1])).stream().limit(2)
                        .map(p -> fields(p, "id", "title", "shouyi", "qixian", "jiage")).collect(Collectors.toList())));
            return ok(h, "操作成功");
        });
    }

    /** The WebView pages as HTML, or null when there is none at path. */
    synchronized String page(String path) {
        String[] s = path.split("/");
        String what = s.length > 2 && s[1].equals("index.php") ? s[2] : "", id = s.length > 3 ? s[3] : "";
        switch (what) {
            case "text":
                return html("服务协议", "<p>" + agreement + "</p>");
            case "money-info":
            case "month": {
                Product p = productById(id);
                return p == null ? null : html(p.title, "<p>" + p.titl + "</p><p>预期年化收益：" + p.shouyi + "%</p><p>期限："
                        + p.qixian + "天</p><p>起购：" + p.jiage + "元/份</p><p>已售：" + p.sold + "/" + p.num + "份</p><p>资金用途："
                        + p.zjyt + "</p>" + (p.startime == null ? "" : "<p>开售时间：" + LocalDateTime.ofEpochSecond(
                        Long.parseLong(p.startime), 0, ZoneOffset.ofHours(8)).toLocalDate() + "</p>"));
            }
            case "newsinfo": {
                News n = find(news, x -> x.newsid.equals(id));
                return n == null ? null : html(n.title, "<p>" + n.time + "</p><p>" + n.body + "</p>");
            }
            case "helpinfo": {
                Help h = find(help, x -> x.id.equals(id));
                return h == null ? null : html(h.title, "<p>" + h.content + "</p>");
            }
            case "c_text": {
                Purchase b = find(purchases, x -> x.pid.equals(id));
                return b == null ? null : html("投资协议", "<p>协议编号：" + b.pid + "</p><p>投资人：" + users.get(b.userid).tel
                        + "</p><p>产品：" + productById(b.proid).title + "</p><p>份额：" + b.shares + "份</p><p>本金："
                        + money(b.benjin) + "元</p><p>日期：" + b.date + "</p><p>" + agreement + "</p>");
            }
            case "chart": {
                if (!users.containsKey(id)) return null;
                StringBuilder rows = new StringBuilder();
                double total = 0;
                for (Purchase b : filter(purchases, x -> x.userid.equals(id))) {
                    double i = interest(b, LocalDate.MIN);
                    total += i;
                    rows.append("<tr><td>").append(productById(b.proid).title).append("</td><td>").append(money(b.benjin))
                            .append("</td><td>").append(money(i)).append("</td></tr>");
                }
                return html("收益", "<table><tr><th>产品</th><th>本金</th><th>收益</th></tr>" + rows + "</table><p>累计收益："
                        + money(total) + "元</p>");
            }
            default:
                return null;
        }
    }

    // ---- helpers

    static String enc(String json) {
        try {
            return AES256Utils.getInstance().encryptSecure(json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> env(String no, String info, String secure, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnNo", no);
        m.put("returnInfo", info);
        m.put("secure", secure);
        m.put("content", content);
        return m;
    }

    static Map<String, Object> ok(Object data, String info) {
        return env("0000", info, "1", enc(GSON.toJson(data)));
    }

    /** One page (page, pagecont; 1-based) of rows, with total = all rows. */
    static <T> Map<String, Object> list(List<T> rows, Map<String, String> in, Function<T, Object> f) {
        int size = Math.max(1, num(in.get("pagecont"), 10)), page = Math.max(1, num(in.get("page"), 1));
        Map<String, Object> m = ok(rows.stream().skip((long) (page - 1) * size).limit(size).map(f).collect(Collectors.toList()), "操作成功");
        m.put("total", String.valueOf(rows.size()));
        return m;
    }

    static Fail fail(String info) {
        return new Fail("0001", info);
    }

    static String need(Map<String, String> in, String key, String info) {
        if (in.get(key) == null) throw fail(info);
        return in.get(key);
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static <T> List<T> filter(List<T> rows, Predicate<T> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    static <T> List<T> newestFirst(List<T> rows, Predicate<T> p) {
        List<T> r = filter(rows, p);
        Collections.reverse(r);
        return r;
    }

    static <T> T find(List<T> rows, Predicate<T> p) {
        return rows.stream().filter(p).findFirst().orElse(null);
    }

    static <T> T find(List<T> rows, Predicate<T> p, String missing) {
        T t = find(rows, p);
        if (t == null) throw fail(missing);
        return t;
    }

    User user(Map<String, String> in) {
        User u = in.get("userid") == null ? null : users.get(in.get("userid"));
        if (u == null) throw new Fail("0002", "用户不存在，请重新登录");
        return u;
    }

    User byTel(String tel) {
        return find(new ArrayList<>(users.values()), u -> u.tel.equals(tel));
    }

    void useCode(String type, String tel, String code) {
        if (code == null || !code.equals(codes.get(type + ":" + tel))) throw fail("验证码错误");
        codes.remove(type + ":" + tel);
    }

    Product productById(String id) {
        return find(products, p -> p.id.equals(id));
    }

    Product product(Map<String, String> in) {
        return find(products, p -> p.id.equals(in.get("proid")), "产品不存在");
    }

    Product checkBuy(Map<String, String> in) {
        user(in);
        Product p = product(in);
        if (p.type != 1) throw fail("该产品当前不可购买");
        int n = num(in.get("num"), 0), left = p.num - p.sold;
        if (n <= 0) throw fail("请输入购买份数");
        if (n > left) throw fail("份额不足，剩余" + left + "份");
        return p;
    }

    Map<String, Object> info(Product p) {
        Map<String, Object> m = fields(p, "id", "title", "jiage", "shouyi", "qixian", "qixi", "zjyt", "tradeNo");
        m.put("num", String.valueOf(p.num));
        m.put("mai", String.valueOf(p.sold));
        m.put("wan", p.type == 1 && p.sold < p.num ? "0" : "1");
        return m;
    }

    JsonObject record(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("nread", filter(messages, m -> m.type.equals("2") && !reads.contains(u.id + ":" + m.eid)).size() + "");
        o.addProperty("sread", filter(messages, m -> m.type.equals("1") && !reads.contains(u.id + ":" + m.eid)).size() + "");
        return o;
    }

    /** A data: URL is stored and replaced by the http URL it is served at; other values stay. */
    String image(String value, String kind) {
        if (!value.startsWith("data:")) return value;
        String path = "/upload/" + kind + "/" + (images.size() + 1) + ".jpg";
        images.put(path, Base64.getMimeDecoder().decode(value.substring(value.indexOf(',') + 1)));
        return base + path;
    }

    static void set(User u, String field, String value) {
        try {
            User.class.getField(field).set(u, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> fields(Product p, String... names) {
        Map<String, Object> m = new LinkedHashMap<>();
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        for (String n : names) m.put(n, o.has(n) ? o.get(n).getAsString() : "");
        return m;
    }

    long daysLeft(Purchase b) {
        return Math.max(0, Long.parseLong(productById(b.proid).qixian) - ChronoUnit.DAYS.between(LocalDate.parse(b.date), LocalDate.now()));
    }

    /** Interest earned from the later of from and the purchase day until today or maturity. */
    double interest(Purchase b, LocalDate from) {
        Product p = productById(b.proid);
        LocalDate start = LocalDate.parse(b.date), end = start.plusDays(Long.parseLong(p.qixian));
        LocalDate a = from.isAfter(start) ? from : start, z = LocalDate.now().isBefore(end) ? LocalDate.now() : end;
        return Math.max(0, ChronoUnit.DAYS.between(a, z)) * b.benjin * Double.parseDouble(p.shouyi) / 100 / 365;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
