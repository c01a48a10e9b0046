/*
 * A flat response with no data wrapper: resultCode, resultMessage, tradeNo, pactType and
 * bankShort, all Strings with getters only. tradeNo and pactType share their names with parameters
 * of MyOkHttpWay.yijifuContract.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 易极付 申请银企直联协议 (pactApply)
 */
public class YijifuApplyContractBean {

    private String resultCode;
    private String resultMessage;
    private String tradeNo;
    private String pactType;
    private String bankShort;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPactType() {
        return pactType;
    }

    public String getBankShort() {
        return bankShort;
    }
}
