/*
 * Adds the total record count, kept as a string, to the fields inherited from Bean.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 列表应答：Bean 加上记录总数 total
 */
public class ListBean extends Bean {

    private String total;

    public String getTotal() {
        return total;
    }
}
