/*
 * Carries the reply to a registration as plain text fields: order and channel numbers, a user id,
 * a modifyPwdAddress value and result fields. Each passes through a setter and getter that does no
 * checking.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 注册易极付
 */
public class YijifuRegisterBean {

    private String orderNo;
    private String channelId;
    /**
     * userId stays null until setUserId runs; no default or placeholder is filled in.
     */
    private String userId;
    private String resultCode;
    /**
     * modifyPwdAddress is kept as an unparsed string; nothing checks that it is a usable address.
     */
    private String modifyPwdAddress;
    private String resultMessage;
    /**
     * success is a String, and resultCode and resultCodeDesc are separate fields, so no
     * description is looked up from the code here.
     */
    private String success;
    private String resultCodeDesc;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setModifyPwdAddress(String modifyPwdAddress) {
        this.modifyPwdAddress = modifyPwdAddress;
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

    public String getUserId() {
        return userId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getModifyPwdAddress() {
        return modifyPwdAddress;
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
