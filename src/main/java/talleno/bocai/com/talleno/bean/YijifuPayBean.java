/*
 * Holds the reply to a pay request: the order, trade and sub-trade numbers plus result code,
 * message, description and a success value. All of them are plain text, set and read through
 * setters and getters that do no checking.
 */
package talleno.bocai.com.talleno.bean;

public class YijifuPayBean {

    /**
     * subTradeNo and tradeNo are separate fields; neither is derived from the other or from
     * orderNo, and any of them may be null.
     */
    private String subTradeNo;
    private String orderNo;
    private String tradeNo;
    private String channelId;
    private String resultCode;
    private String resultMessage;
    /**
     * success is a String here, so a caller must compare its text rather than test it as a
     * boolean.
     */
    private String success;
    private String resultCodeDesc;

    public void setSubTradeNo(String subTradeNo) {
        this.subTradeNo = subTradeNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setResultCodeDesc(String resultCodeDesc) {
        this.resultCodeDesc = resultCodeDesc;
    }

    public String getSubTradeNo() {
        return subTradeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSuccess() {
        return success;
    }

    public String getResultCodeDesc() {
        return resultCodeDesc;
    }

}
