/*
 * Holds six flat String fields, orderNo, channelId, resultCode, resultMessage, success and
 * resultCodeDesc, each with a plain getter and setter and no nested type. YijifuContractInfoBean
 * has the same six fields plus list, but the two classes share no supertype.
 */
package talleno.bocai.com.talleno.bean;

public class YIjifuCancelContractBean {

    private String orderNo;
    private String channelId;
    private String resultCode;
    private String resultMessage;
    /**
     * success is a String, not a boolean, so callers must compare its text themselves; null means
     * it was never set.
     */
    private String success;
    private String resultCodeDesc;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getOrderNo() {
        return orderNo;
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
