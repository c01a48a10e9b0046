package talleno.bocai.com.talleno.View;

public class Constant {

    public final static String FRAGMENT_FLAG_NEWS = "还款中";
    public final static String FRAGMENT_FLAG_MESSAGE = "在售中";
    public final static String FRAGMENT_FLAG_CONTACTS = "已售罄";
    public final static String FRAGMENT_FLAG_SETTING = "已完成";

    public static String[] TITLES = {FRAGMENT_FLAG_MESSAGE, FRAGMENT_FLAG_CONTACTS, FRAGMENT_FLAG_NEWS, FRAGMENT_FLAG_SETTING};

}
