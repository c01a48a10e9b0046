/*
 * Holds the result of one money operation as plain text values: order and deposit numbers,
 * amounts, the bank account used, and several result indicators. Each field has its own setter and
 * getter with no checks or conversion, so any value a caller passes, including null or an empty
 * string, is stored and later returned unchanged.
 */
package talleno.bocai.com.talleno.bean;

/**
 * Fields start as null and stay null until their setter runs; no field is required, and no two
 * fields are kept consistent with each other.
 */
public class YijifuMoneyBean {

    private String channelId;
    /**
     * amount and amountIn are separate text values; neither is derived from the other, and any
     * arithmetic on them needs the caller to parse the strings first.
     */
    private String amountIn;
    private String bankAccountNo;
    private String bankName;
    /**
     * isSuccess and success are independent fields, so setting one leaves the other unchanged;
     * getIsSuccess reads only isSuccess and getSuccess reads only success.
     */
    private String isSuccess;
    private String resultMessage;
    private String amount;
    private String orderNo;
    private String userId;
    private String resultCode;
    private String depositId;
    private String outBizNo;
    private String success;
    private String resultCodeDesc;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAmountIn(String amountIn) {
        this.amountIn = amountIn;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setDepositId(String depositId) {
        this.depositId = depositId;
    }

    public void setOutBizNo(String outBizNo) {
        this.outBizNo = outBizNo;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setResultCodeDesc(String resultCodeDesc) {
        this.resultCodeDesc = resultCodeDesc;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAmountIn() {
        return amountIn;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getDepositId() {
        return depositId;
    }

    public String getOutBizNo() {
        return outBizNo;
    }

    public String getSuccess() {
        return success;
    }

    public String getResultCodeDesc() {
        return resultCodeDesc;
    }
}
