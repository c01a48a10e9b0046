/*
 * Makes order numbers and checks the format of mobile numbers, dates and email addresses.
 */
package talleno.bocai.com.talleno.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Times {

    private static int seq;

    /**
     * 商户订单号：yyyyMMddHHmmssSSS加3位序号，同一毫秒内也不重复
     */
    public static synchronized String getOutTradeNo() {
        // seq cycles 1..999 then 0, so the first call appends "001" to 17 time digits for 20
        // characters; calls within one millisecond differ while fewer than 1000 fall in it.
        seq = (seq + 1) % 1000;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + String.format("%03d", seq);
    }

    /**
     * 11位手机号
     */
    public static boolean isMobileNO(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    /**
     * yyyy-MM-dd格式的有效日期
     */
    public static boolean isDateFormat(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            // Strict parsing plus the round trip rejects unpadded text: "2020-1-5" formats back as
            // "2020-01-05" and fails.
            return format.format(format.parse(s)).equals(s);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 邮箱格式
     */
    public static boolean isEmail(String s) {
        return s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
