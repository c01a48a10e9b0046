/*
 * Declares one method for each server call, all taking their values as Strings, page numbers and
 * amounts included, so callers format numbers before calling. Most methods take a URL and a
 * Handler and return nothing, and the result comes back on that Handler. FinancingFragment's use
 * of home shows what 1 with the body String in obj and what 2 on failure. Three methods,
 * yijifuFindPassword, yijifuExhangePassword and yijifuPayment, return a String directly and take
 * no Handler, and yijifuPayment takes no URL either.
 */
package talleno.bocai.com.talleno.net;

import android.os.Handler;

/**
 * 网络请求接口，由MyOkHttpClient实现
 */
public interface MyOkHttpWay {
    void welComeImg(String url, Handler handler);
    void verificationCode(String url, String tel, String type, Handler handler);
    void register(String url, String tel, String smsCode, String pwd, String referrTel, Handler handler);
    void changePsd(String url, String userid, String ordpwd, String newpwd, Handler handler);
    void login(String url, String tel, String pwd, Handler handler);
    void forgetPwd(String url, String tel, String smsCode, String newPwd, String idCard, Handler handler);
    void identityConfirm(String url, String userid, String username, String sfz, Handler handler);
    void queryUserData(String url, String userid, Handler handler);
    void uploadHeadImg(String url, String userid, String imgCode, Handler handler);
    void signIn(String url, String userid, Handler handler);
    /**
     * page and pagecont are paired the same way in every list call below that has them.
     */
    void miliList(String url, String page, String pagecont, Handler handler);
    void duihuanRecord(String url, String page, String pagecont, String userid, Handler handler);
    void miliExchange(String url, String userid, String hid, Handler handler);
    void messageList(String url, String type, String userid, String page, String pagecont, Handler handler);
    void messageDetail(String url, String userid, String eid, Handler handler);
    void newsLIst(String url, String page, String pagecont, Handler handler);
    void helpCenterList(String url, String page, String pagecont, Handler handler);
    void helpCenterBack(String url, String title, String userid, Handler handler);
    /**
     * Called by FinancingFragment with the home URL; the reply is parsed there as a Bean envelope
     * around HomeBean content.
     */
    void home(String url, Handler handler);
    void productList(String url, String type, String page, String pagecont, Handler handler);
    void productFuturelist(String url, Handler handler);
    void productInfo(String url, String userid, String proid, Handler handler);
    void productBuy(String url, String userid, String proid, String num, String subTradeNo, Handler handler);
    /**
     * Both userid and userId appear as separate parameters, so arguments must follow this exact
     * order.
     */
    void yijifuInfo(String url, String userid, String userId, String realName, String certType, String certNo, String certValidTime, String certFrontPath, String certBackPath, String occupation, String address, String mobileNo, String yinhang, String kahao, String yimg, String sheng, String cheng, String tradeNo, String yusername, Handler handler);
    void productBuyRecord(String url, String userid, String page, String pagecont, Handler handler);
    void helpCenterDetail(String url, String fid, Handler handler);
    void about(String url, Handler handler);
    void friendShare(String url, Handler handler);
    void versionManage(String url, Handler handler);
    void personCenter(String url, String userid, Handler handler);
    void payBefore(String url, String userid, String proid, String num, Handler handler);
    void investDetail(String url, String userid, String pid, Handler handler);
    void yuwan(String url, String userid, String type, String jiage, Handler handler);
    /**
     * The yijifu methods from here on take service and orderNo after the URL, ahead of the values
     * for that call.
     */
    void yijifuRegister(String url, String service, String orderNo, String userName, String userType, String realName, String mobile, String email, String certNo, String certValidTime, Handler handler);
    void yijifuRealNamePersonal(String url, String service, String orderNo, String userId, String realName, String certType, String certNo, String certValidTime, String certFrontPath, String certBackPath, String occupation, String address, String mobileNo, String notifyUrl, Handler handler);
    void yijifuUserInfo(String url, String service, String orderNo, String userId, Handler handler);
    void yijifuRealRealNameInfo(String url, String service, String orderNo, String userId, Handler handler);
    void yijifuRealRealNameGrade(String url, String service, String orderNo, String userId, Handler handler);
    /**
     * Returns its result as a String instead of posting it to a Handler.
     */
    String yijifuFindPassword(String url, String service, String orderNo, String userId, String passwordType, String returnUrl, String sources, String btnColor);
    String yijifuExhangePassword(String url, String service, String orderNo, String userId, String passwordType, String sources, String returnUrl, String btnColor);
    void yijifuExhangeEmail(String url, String service, String orderNo, String userId, String email, Handler handler);
    void yijifuApplyContract(String url, String service, String orderNo, String userId, String userPhoneNo, String cardNo, Handler handler);
    void yijifuContract(String url, String service, String orderNo, String tradeNo, String mobileCode, String pactType, Handler handler);
    void yijifuCancelContract(String url, String service, String orderNo, String userId, String pactNo, Handler handler);
    void yijifuContractInfo(String url, String service, String orderNo, String userId, Handler handler);
    void yijifuRecharge(String url, String service, String orderNo, String userId, String money, String pactNo, String paytk, String notifyUrl, String userDevicesType, String payMode, Handler handler);
    /**
     * Uses currPage rather than the page/pagecont pair seen above.
     */
    void yijifuRechargeRecord(String url, String service, String orderNo, String userId, String currPage, Handler handler);
    void yijifuWithdraw(String url, String service, String orderNo, String userId, String money, String pactNo, String paytk, String notifyUrl, String payMode, Handler handler);
    void yijifuWithdrawRecord(String url, String service, String orderNo, String userId, String currPage, Handler handler);
    void yijifuPassWordWidget(String url, String service, String orderNo, String returnUrl, String userId, String cancelUrl, String isPhone, Handler handler);
    /**
     * No URL or Handler parameter: the service and the payment values go in, and a String comes
     * back.
     */
    String yijifuPayment(String service, String orderNo, String notifyUrl, String payerUserId, String transferAmount, String payeeUserId, String bizProductCode, String transferMemo, String sources, String partnerName);
    void yijifuInvest(String url, String service, String orderNo, String tradeNo, String payerUserId, String tradeAmount, String paytk, Handler handler);
}
