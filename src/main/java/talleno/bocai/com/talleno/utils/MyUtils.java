/*
 * Static helpers whose only state is the constant key. yijifuSign and yijifuParameter take the
 * same "key=value" array: the first sorts a copy and hashes it with SECURITY_KEY, and the second
 * keeps the caller's order and URL-encodes the values. The other helpers hash, map bank codes,
 * format dates and measure the screen.
 */
package talleno.bocai.com.talleno.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class MyUtils {

    private static final String SECURITY_KEY = "YOUR_SECURITY_KEY"; // 易极付安全码

    /**
     * MD5，32位小写十六进制
     */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, with a negative byte
            // taken as its unsigned value, so the result is always 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 易极付签名：参数("key=value")按key排序，用&连接，末尾加安全码，取MD5
     */
    public static String yijifuSign(String[] keyValuePairs) {
        String[] pairs = keyValuePairs.clone();
        // Only the text before the first "=" is compared, and the object sort is stable, so equal
        // keys keep their input order; {"b=2","a=1"} hashes "a=1&b=2" with the key appended
        // directly after it.
        Arrays.sort(pairs, (a, b) -> a.split("=", 2)[0].compareTo(b.split("=", 2)[0]));
        StringBuilder sb = new StringBuilder();
        for (String pair : pairs) {
            sb.append(sb.length() == 0 ? "" : "&").append(pair);
        }
        return md5(sb.append(SECURITY_KEY).toString());
    }

    /**
     * 易极付页面的post数据：参数("key=value")的值URL编码后用&连接
     */
    public static String yijifuParameter(String[] keyValuePairs) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String pair : keyValuePairs) {
                String[] kv = pair.split("=", 2);
                // Every pair needs an "="; without one, kv[1] throws and the catch rethrows it as
                // RuntimeException. Only values are encoded, and URLEncoder turns a space into
                // "+".
                sb.append(sb.length() == 0 ? "" : "&").append(kv[0]).append('=').append(URLEncoder.encode(kv[1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /**
     * 易极付银行简称转银行名称，未知的原样返回
     */
    public static String bankNameUtil(String bankShort) {
        switch (bankShort) {
            case "BOC": return "中国银行";
            case "CMB": return "招商银行";
            case "CEB": return "光大银行";
            case "PSBC": return "邮储银行";
            case "CCB": return "建设银行";
            case "ICBC": return "工商银行";
            case "CMBC": return "民生银行";
            case "ABC": return "农业银行";
            case "PAB": return "平安银行";
            default: return bankShort;
        }
    }

    /**
     * 时间戳(秒)按pattern格式化
     */
    public static String gettimes(String time, String pattern) {
        // Seconds times 1000 gives the milliseconds Date expects, e.g. "2" becomes 2000 ms; the
        // text uses the default time zone.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time) * 1000));
    }

    /**
     * yyyy-MM-dd的日期是星期几（周日..周六）
     */
    public static String getWeekByDateStr(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting one indexes this array from
        // 周日.
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 测量屏幕
     */
    public static DisplayMetrics measureScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
