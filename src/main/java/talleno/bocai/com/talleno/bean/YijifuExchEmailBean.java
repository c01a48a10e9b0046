/*
 * A flat response holding success and resultMessage, both Strings; success has to be compared as
 * text, not as a boolean.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 易极付 修改邮箱 (yzzModifyEmail)
 */
public class YijifuExchEmailBean {

    private String success;
    private String resultMessage;

    public String getSuccess() {
        return success;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
