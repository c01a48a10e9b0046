/*
 * Carries the reply values as plain text, each written and read through its own setter and getter
 * with no checks, so null and empty values pass through unchanged.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 查询实名认证等级
 */
public class YijifuRealNameGradeBean {

    private String orderNo;
    private String channelId;
    private String resultCode;
    /**
     * certifyRank and certifyRankDesc are set separately; nothing maps one to the other, so they
     * match only if the caller sets both consistently.
     */
    private String certifyRankDesc;
    private String certifyRank;
    private String resultMessage;
    /**
     * success is text, as is resultCode; neither is interpreted here, so deciding whether the
     * query succeeded is left to the caller.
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

    public void setCertifyRankDesc(String certifyRankDesc) {
        this.certifyRankDesc = certifyRankDesc;
    }

    public void setCertifyRank(String certifyRank) {
        this.certifyRank = certifyRank;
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

    public String getCertifyRankDesc() {
        return certifyRankDesc;
    }

    public String getCertifyRank() {
        return certifyRank;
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
