/*
 * Holds a reply made of partner, service, protocol, version, sign and sign type values together
 * with an order number and result fields. Each is read and written through a setter and getter
 * with no conversion.
 */
package talleno.bocai.com.talleno.bean;

public class YijifuRealNameBean {

    /**
     * sign and signType are stored as given; this class neither produces nor checks a signature.
     */
    private String sign;
    private String protocol;
    private String orderNo;
    private String signType;
    private String partnerId;
    private String service;
    private String resultCode;
    private String resultMessage;
    /**
     * Unlike the other result beans here, success is a primitive boolean, so it defaults to false
     * and can never be null; a reply that never sets it reads as false.
     */
    private boolean success;
    private String version;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSign() {
        return sign;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSignType() {
        return signType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getService() {
        return service;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Named isSuccess rather than getSuccess, following the JavaBeans convention for boolean
     * properties.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getVersion() {
        return version;
    }
}
