/*
 * Holds one user-account record as twenty-three String fields covering result status, identity,
 * balances, verification and user status, contact details and location. Every field has a plain
 * setter that stores its argument and a getter that returns it. There are no checks, conversions
 * or defaults, so the object is only as complete as whatever fills it in.
 */
package talleno.bocai.com.talleno.bean;

/**
 * Has only the implicit no-argument constructor, so every field of a new instance is null until
 * its setter runs.
 */
public class YijifuUserInfoBean {

    /**
     * Kept as text rather than a boolean, so callers have to compare the string value; nothing in
     * this class interprets it.
     */
    private String success;
    /**
     * Three statuses come as a description plus a Code variant (runtime, certify, user); the class
     * does not keep the two halves consistent with each other.
     */
    private String runtimeStatus;
    private String runtimeStatusCode;
    private String resultCode;
    private String resultCodeDesc;
    private String orderNo;
    private String userId;
    private String userName;
    private String realName;
    /**
     * All three balance fields are strings, so any arithmetic needs the caller to parse them
     * first. One example is checking that availableBalance plus freezeBalance equals balance. The
     * class keeps whatever format was supplied.
     */
    private String balance;
    private String availableBalance;
    private String freezeBalance;
    private String certifyStatus;
    private String certifyStatusCode;
    private String channelId;
    private String userStatus;
    private String userStatusCode;
    private String email;
    private String mobile;
    private String province;
    private String city;
    private String address;
    private String resultMessage;

    /**
     * Setters are declared in a different order from the fields, which has no effect; each one
     * stores null or empty values unchanged.
     */
    public void setRuntimeStatus(String runtimeStatus) {
        this.runtimeStatus = runtimeStatus;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setRuntimeStatusCode(String runtimeStatusCode) {
        this.runtimeStatusCode = runtimeStatusCode;
    }

    public void setCertifyStatusCode(String certifyStatusCode) {
        this.certifyStatusCode = certifyStatusCode;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFreezeBalance(String freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserStatusCode(String userStatusCode) {
        this.userStatusCode = userStatusCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setResultCodeDesc(String resultCodeDesc) {
        this.resultCodeDesc = resultCodeDesc;
    }

    /**
     * Getters return the stored reference directly and give null for any field that was never set.
     */
    public String getRuntimeStatus() {
        return runtimeStatus;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }

    public String getRuntimeStatusCode() {
        return runtimeStatusCode;
    }

    public String getCertifyStatusCode() {
        return certifyStatusCode;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getCity() {
        return city;
    }

    public String getBalance() {
        return balance;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getFreezeBalance() {
        return freezeBalance;
    }

    public String getUserId() {
        return userId;
    }

    public String getProvince() {
        return province;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserStatusCode() {
        return userStatusCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSuccess() {
        return success;
    }

    public String getMobile() {
        return mobile;
    }

    public String getResultCodeDesc() {
        return resultCodeDesc;
    }
}
