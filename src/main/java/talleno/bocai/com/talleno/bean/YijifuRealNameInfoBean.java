/*
 * A flat response of four Strings: success, resultMessage, status and method. It has getters only,
 * so status and method are compared as text wherever they are read.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 易极付 实名认证状态查询 (new_authorize_query)
 */
public class YijifuRealNameInfoBean {

    private String success;
    private String resultMessage;
    private String status;
    private String method;

    public String getSuccess() {
        return success;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getMethod() {
        return method;
    }
}
