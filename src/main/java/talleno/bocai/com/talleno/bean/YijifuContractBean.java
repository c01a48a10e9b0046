/*
 * A flat response holding success and resultMessage. Success is a String rather than a boolean, so
 * it has to be compared as text.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 易极付 签署银企直联协议 (pactSign)
 */
public class YijifuContractBean {

    private String success;
    private String resultMessage;

    public String getSuccess() {
        return success;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
