/*
 * Holds four status labels used as fragment flags; TITLES lists them in tab order: selling, sold
 * out, repayment, complete.
 */
package talleno.bocai.com.talleno.View;

public class Constant {

    public final static String FRAGMENT_FLAG_REPAYMENT = "还款中";
    public final static String FRAGMENT_FLAG_SELLING = "在售中";
    public final static String FRAGMENT_FLAG_SOLD_OUT = "已售罄";
    public final static String FRAGMENT_FLAG_COMPLETE = "已完成";

    public static String[] TITLES = {FRAGMENT_FLAG_SELLING, FRAGMENT_FLAG_SOLD_OUT, FRAGMENT_FLAG_REPAYMENT, FRAGMENT_FLAG_COMPLETE};

}
