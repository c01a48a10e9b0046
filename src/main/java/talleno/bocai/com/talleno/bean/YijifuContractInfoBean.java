/*
 * Holds seven flat String fields with a plain getter and setter each: the six shared with
 * YIjifuCancelContractBean plus list. The two classes have no common supertype, so code handling
 * both must treat them separately.
 */
package talleno.bocai.com.talleno.bean;

public class YijifuContractInfoBean {

    private String orderNo;
    private String channelId;
    private String resultCode;
    /**
     * list is a single String, not a collection, so any entries inside it stay raw text until a
     * caller splits or parses it.
     */
    private String list;
    private String resultMessage;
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

    public void setList(String list) {
        this.list = list;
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

    public String getList() {
        return list;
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
