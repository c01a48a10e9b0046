/*
 * Sends the app's server calls and the payment-partner calls as asynchronous form POSTs through
 * one shared OkHttp client, and reports each outcome to an Android Handler supplied by the caller.
 * The app-server methods put named values into a BocRequestBuilder, keep the built string in the
 * content field, and pass it to setContent, which wraps it as one form field for postOkHttp. The
 * yijifu methods list their fields twice: once as "key=value" text for MyUtils.yijifuSign, and
 * once as form fields beside the returned sign. Three of them post nothing and instead return a
 * string from MyUtils.yijifuParameter. postOkHttp can send any request to another host through a
 * system property, and answers with message what 1 and the body, or what 2 and a fixed error text.
 */
package talleno.bocai.com.talleno.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.fennoto.net.BocRequestBuilder;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import talleno.bocai.com.talleno.utils.MyUtils;

/**
 * Callers read results in their Handler's handleMessage, not from return values. The exceptions
 * are yijifuFindPassword, yijifuExhangePassword and yijifuPayment, which return a String at once
 * and never touch the network.
 */
public class MyOkHttpClient implements MyOkHttpWay {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * One static client serves every instance and thread, so all requests share its connection
     * pool and interceptor list. Constructing a MyOkHttpClient does not create a new OkHttp
     * client.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();
    static { okHttpClient.interceptors().add(new ApiHeaders()); }
    /**
     * Sent as the partnerId form field and placed first in every signing array, so a different
     * value changes the sign of every yijifu call.
     */
    private static final String PARTNERID = "YOUR_PARTNER_ID"; // 易极付
    /**
     * Static, so each new instance replaces the value. The context passed to the most recently
     * constructed instance is the one kept for all of them.
     */
    private static Context context;
    /**
     * Written by each app-server method right before setContent, which receives it as an argument.
     * The value posted is therefore the one built in that same call, and the field afterwards
     * holds only the last built string.
     */
    private String content;

    public MyOkHttpClient(Context context) {
        MyOkHttpClient.context = context;
    }

    /**
     * A single-method listener that takes the result string. postOkHttp does not call it; it
     * reports through Handler messages instead.
     */
    public interface CallBack {
        public void onSuccess(String result);
    }

    /**
     * 新增加的方法可以直接使用此方法发Post请求
     * 参数1：requestBody 数据
     * 参数2：url 网址
     * 参数3：handler
     */
    public static void postOkHttp(RequestBody requestBody, final String url, final Handler handler) {
        // Read on every call rather than once, so setting or clearing the property at runtime
        // affects the next request. When the property is absent, url is used exactly as given.
        String server = System.getProperty("talleno.server"); // 设置时换成该服务器，保留路径和参数
        Request request = new Request.Builder().url(server == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/?#]*", server)).post(requestBody).build();
        // enqueue returns at once and a callback runs later on an OkHttp worker thread, not the UI
        // thread. That is why results are forwarded through handler rather than touching views
        // here.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Message.obtain reuses a pooled Message instead of allocating a new one. what 2
                // with the fixed text marks an I/O failure such as no connection or a timeout.
                Message msg = Message.obtain();
                msg.obj = "网络问题";
                msg.what = 2;
                // sendMessage queues the message on the handler's Looper thread, so the caller's
                // handleMessage sees the outcome on that thread and in the order the responses
                // arrived.
                handler.sendMessage(msg);
                // The trace is printed only after the message is queued. The caller receives the
                // fixed text, never the exception itself.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read fully into a String before the status is checked, so it is
                // consumed and closed in both branches. string() holds the whole body in memory,
                // which suits text replies but not large downloads.
                String result = response.body().string();
                Message msg = Message.obtain();
                // Only 2xx codes count as success. A 404 or 500 yields what 2 and the same text as
                // a network failure, so callers cannot tell the two apart and never see the
                // server's error body.
                msg.obj = response.isSuccessful() ? result : "网络问题"; // 4xx/5xx 按请求失败处理
                // what 1 always carries the raw body text, which the caller parses itself. No
                // decoding or validation happens here.
                msg.what = response.isSuccessful() ? 1 : 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 启动页请求图片
     *
     * @param url
     * @param handler
     */
    @Override
    public void welComeImg(final String url, final Handler handler) {
        // No values are put, so the posted content is whatever build returns for an empty builder.
        // home, productFuturelist, about, friendShare and versionManage post this same empty
        // content and differ only in url.
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        content = requestBuilder.build();
        setContent(content, url, handler);
    }

    /**
     * 请求短信验证码
     *
     * @param url
     * @param tel
     * @param type
     * @param handler
     */
    @Override
    public void verificationCode(final String url, String tel, String type, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // The wire keys are tel and type. The key spelling must match what the server reads, so
        // renaming a parameter here is safe but renaming a key is not.
        content = requestBuilder.put("tel", tel)
                .put("type", type)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求注册
     *
     * @param url
     * @param tel
     * @param smsCode
     * @param pwd
     * @param referrTel
     * @param handler
     */
    @Override
    public void register(final String url, String tel, String smsCode, String pwd, String referrTel, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // The wire keys differ from the parameter names: smsCode is sent as code and referrTel as
        // tuijian. forgetPwd reuses the code and password keys for its own values.
        content = requestBuilder.put("tel", tel)
                .put("code", smsCode)
                .put("password", pwd)
                .put("tuijian", referrTel)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求修改登陆密码
     *
     * @param userid
     * @param ordpwd
     * @param newpwd
     * @param handler
     */
    @Override
    public void changePsd(final String url, String userid, String ordpwd, String newpwd, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // The three values go out under the keys userid, ordpwd and newpwd, and the whole set is
        // posted through setContent.
        content = requestBuilder.put("userid", userid)
                .put("ordpwd", ordpwd)
                .put("newpwd", newpwd)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求登陆
     *
     * @param url
     * @param tel
     * @param pwd
     * @param handler
     */
    @Override
    public void login(final String url, String tel, String pwd, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Only tel and password are sent. The reply reaches the caller as a what 1 message holding
        // the raw body.
        content = requestBuilder.put("tel", tel)
                .put("password", pwd)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求重置密码
     *
     * @param tel
     * @param smsCode
     * @param newPwd
     * @param idCard
     * @param handler
     */
    @Override
    public void forgetPwd(final String url, String tel, String smsCode, String newPwd, String idCard, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // newPwd is sent under the key password and idCard under sfz, the same key identityConfirm
        // uses for its sfz value.
        content = requestBuilder.put("tel", tel)
                .put("code", smsCode)
                .put("password", newPwd)
                .put("sfz", idCard)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求绑定个人信息
     *
     * @param url
     * @param userid
     * @param username
     * @param sfz
     * @param handler
     */
    @Override
    public void identityConfirm(final String url, String userid, String username, String sfz, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Keys userid, username and sfz, all taken from the arguments as given, with no local
        // validation.
        content = requestBuilder.put("userid", userid)
                .put("username", username)
                .put("sfz", sfz)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求查询用户信息
     *
     * @param userid
     * @param handler
     */
    @Override
    public void queryUserData(final String url, String userid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // A single userid key. personCenter and signIn build the same content and differ only in
        // url.
        content = requestBuilder.put("userid", userid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求上传头像
     *
     * @param userid
     * @param imgCode
     * @param handler
     */
    @Override
    public void uploadHeadImg(final String url, String userid, String imgCode, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // imgCode is put as a single string value, so the image must already be encoded as text by
        // the caller. It travels inside the content field like every other value.
        content = requestBuilder.put("userid", userid)
                .put("imgCode", imgCode)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求签到
     *
     * @param userid
     * @param handler
     */
    @Override
    public void signIn(final String url, String userid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Same one-key content as queryUserData. Which action the server takes depends only on
        // url.
        content = requestBuilder.put("userid", userid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求米粒兑换列表
     *
     * @param page
     * @param pagecont
     * @param handler
     */
    @Override
    public void miliList(final String url, String page, String pagecont, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // page and pagecont are Strings passed through unparsed. For example, "1" and "10" arrive
        // exactly as typed, and no range check happens here.
        content = requestBuilder.put("page", page)
                .put("pagecont", pagecont)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 米粒兑换记录
     *
     * @param page
     * @param pagecont
     * @param userid
     * @param handler
     */
    @Override
    public void duihuanRecord(final String url, String page, String pagecont, String userid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // The paging keys come first and userid last. Key order within the builder has no bearing
        // on which keys are sent.
        content = requestBuilder.put("page", page)
                .put("pagecont", pagecont)
                .put("userid", userid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求米粒兑换
     *
     * @param userid
     * @param hid
     * @param handler
     */
    @Override
    public void miliExchange(final String url, String userid, String hid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // hid is the only item-specific key here. Together with userid, it is all the server
        // receives for an exchange.
        content = requestBuilder.put("userid", userid)
                .put("hid", hid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求消息列表
     *
     * @param type
     * @param userid
     * @param page
     * @param pagecont
     * @param handler
     */
    @Override
    public void messageList(final String url, String type, String userid, String page, String pagecont, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // userid is put before type even though type is the first parameter. Callers must still
        // pass the arguments in the signature order: url, type, userid, page, pagecont.
        content = requestBuilder.put("userid", userid)
                .put("type", type)
                .put("page", page)
                .put("pagecont", pagecont)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求消息详情
     *
     * @param userid
     * @param eid
     * @param handler
     */
    @Override
    public void messageDetail(final String url, String userid, String eid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Keys userid and eid, sent through the shared content path.
        content = requestBuilder.put("userid", userid)
                .put("eid", eid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求新闻列表
     *
     * @param page
     * @param pagecont
     * @param handler
     */
    @Override
    public void newsLIst(final String url, String page, String pagecont, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Same page and pagecont content as helpCenterList and miliList, posted to a different
        // url.
        content = requestBuilder.put("page", page)
                .put("pagecont", pagecont)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求帮助中心列表
     *
     * @param page
     * @param pagecont
     * @param handler
     */
    @Override
    public void helpCenterList(final String url, String page, String pagecont, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Identical to newsLIst apart from the url the caller passes.
        content = requestBuilder.put("page", page)
                .put("pagecont", pagecont)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 问题反馈
     *
     * @param userid
     * @param title
     * @param handler
     */
    @Override
    public void helpCenterBack(final String url, String title, String userid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // The signature takes title before userid, but the builder puts userid first. Swapping the
        // two arguments at a call site would post the user id as the title.
        content = requestBuilder.put("userid", userid)
                .put("title", title)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 首页
     *
     * @param handler
     */
    @Override
    public void home(final String url, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Empty content, as in welComeImg.
        content = requestBuilder.build();
        setContent(content, url, handler);
    }

    /**
     * 理财列表
     *
     * @param type
     * @param page
     * @param pagecont
     * @param handler
     */
    @Override
    public void productList(final String url, String type, String page, String pagecont, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // type, page and pagecont are sent together. The server receives type as the string the
        // caller gives.
        content = requestBuilder.put("type", type)
                .put("page", page)
                .put("pagecont", pagecont)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 理财 即将上线列表
     *
     * @param handler
     */
    @Override
    public void productFuturelist(final String url, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Empty content; only url selects what the server returns.
        content = requestBuilder.build();
        setContent(content, url, handler);
    }

    /**
     * 请求产品详情
     *
     * @param userid
     * @param proid
     * @param handler
     */
    @Override
    public void productInfo(final String url, String userid, String proid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Keys userid and proid.
        content = requestBuilder.put("userid", userid)
                .put("proid", proid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 预购
     *
     * @param userid
     * @param proid
     * @param num
     * @param subTradeNo
     * @param handler
     */
    @Override
    public void productBuy(final String url, String userid, String proid, String num, String subTradeNo, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // num and subTradeNo are passed as strings. For example, "3" is sent as the text 3, with
        // no parsing here.
        content = requestBuilder.put("userid", userid)
                .put("proid", proid)
                .put("num", num)
                .put("subTradeNo", subTradeNo)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 易极付信息
     *
     * @param userid
     * @param url
     * @param userId
     * @param realName
     * @param certType
     * @param certNo
     * @param certValidTime
     * @param certFrontPath
     * @param certBackPath
     * @param occupation
     * @param address
     * @param mobileNo
     * @param yinhang
     * @param kahao
     * @param yimg
     * @param sheng
     * @param cheng
     * @param tradeNo
     * @param yusername
     * @param handler
     */
    @Override
    public void yijifuInfo(final String url, String userid, String userId, String realName, String certType, String certNo, String certValidTime, String certFrontPath, String certBackPath, String occupation, String address, String mobileNo, String yinhang, String kahao, String yimg, String sheng, String cheng, String tradeNo, String yusername, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // These values go to the app server inside content and are not signed. userid and userId
        // are separate keys because keys are case-sensitive, so both appear in the posted content.
        content = requestBuilder.put("userid", userid)
                .put("userId", userId)
                .put("realName", realName)
                .put("certType", certType)
                .put("certNo", certNo)
                .put("certValidTime", certValidTime)
                .put("certFrontPath", certFrontPath)
                .put("certBackPath", certBackPath)
                .put("occupation", occupation)
                .put("address", address)
                .put("mobileNo", mobileNo)
                .put("yinhang", yinhang)
                .put("kahao", kahao)
                .put("yimg", yimg)
                .put("sheng", sheng)
                .put("cheng", cheng)
                .put("tradeNo", tradeNo)
                .put("yusername", yusername)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求产品购买记录
     *
     * @param userid
     * @param page
     * @param pagecont
     * @param handler
     */
    @Override
    public void productBuyRecord(final String url, String userid, String page, String pagecont, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Keys userid, page and pagecont.
        content = requestBuilder.put("userid", userid)
                .put("page", page)
                .put("pagecont", pagecont)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 问题反馈详情
     *
     * @param fid
     * @param handler
     */
    @Override
    public void helpCenterDetail(final String url, String fid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // fid is the only key.
        content = requestBuilder.put("fid", fid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 关于
     *
     * @param handler
     */
    @Override
    public void about(final String url, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Empty content, as in home.
        content = requestBuilder.build();
        setContent(content, url, handler);
    }

    /**
     * 好友分享
     *
     * @param handler
     */
    @Override
    public void friendShare(final String url, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Empty content, as in home.
        content = requestBuilder.build();
        setContent(content, url, handler);
    }

    /**
     * 版本管理
     *
     * @param handler
     */
    @Override
    public void versionManage(final String url, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Empty content. The version data comes back to the caller as the raw body.
        content = requestBuilder.build();
        setContent(content, url, handler);
    }

    /**
     * 个人中心
     *
     * @param userid
     * @param handler
     */
    @Override
    public void personCenter(final String url, String userid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Same single userid key as queryUserData.
        content = requestBuilder.put("userid", userid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 支付前查询个人金额
     *
     * @param userid
     * @param proid
     * @param num
     * @param handler
     */
    @Override
    public void payBefore(final String url, String userid, String proid, String num, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Keys userid, proid and num, sent as given.
        content = requestBuilder.put("userid", userid)
                .put("proid", proid)
                .put("num", num)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求底状态下明细状态
     *
     * @param userid
     * @param pid
     * @param handler
     */
    @Override
    public void investDetail(final String url, String userid, String pid, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // Keys userid and pid.
        content = requestBuilder.put("userid", userid)
                .put("pid", pid)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 请求预玩
     *
     * @param userid
     * @param type
     * @param jiage
     * @param handler
     */
    @Override
    public void yuwan(final String url, String userid, String type, String jiage, final Handler handler) {
        BocRequestBuilder requestBuilder = new BocRequestBuilder();
        // jiage is passed through as text, so it is sent exactly as the caller formatted it.
        content = requestBuilder.put("userid", userid)
                .put("type", type)
                .put("jiage", jiage)
                .build();
        setContent(content, url, handler);
    }

    /**
     * 易极付会员注册
     *
     * @param url
     * @param orderNo:   商户内部订单号
     * @param userName:  登录账号
     * @param userType:  2:个人 3:企业
     * @param realName:  真实姓名
     * @param mobile:    手机号
     * @param email:      邮箱
     * @param certNo:    证件号码
     * @param handler
     */
    @Override
    public void yijifuRegister(final String url, String service, String orderNo, String userName, String userType, String realName, String mobile, String email, String certNo, String certValidTime, final Handler handler) {
        // Each entry is built by string concatenation, so a null argument becomes the literal text
        // null in what gets signed. The array holds the same ten fields as the form below, without
        // sign.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userName=" + userName,
                "userType=" + userType,
                "realName=" + realName,
                "mobile=" + mobile,
                "email=" + email,
                "certNo=" + certNo,
                "certValidTime=" + certValidTime
        };
        // sign is computed from the array above. Adding or removing a form field means changing
        // the array too, or the signed set and the sent set will differ. The form here lists sign
        // fourth, after orderNo.
        RequestBody requestBody = new FormEncodingBuilder().add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userName", userName)
                .add("userType", userType)
                .add("realName", realName)
                .add("mobile", mobile)
                .add("email", email)
                .add("certNo", certNo)
                .add("certValidTime", certValidTime)
                .build();
        // The form goes straight to postOkHttp without a content wrapper, so the receiving side
        // sees each field as its own form parameter.
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付上传实名（个人）
     *
     * @param url
     * @param userId:        用户ID
     * @param realName:      真实姓名
     * @param certType:      证件类型：1：身份证
     * @param certNo:        证件号码
     * @param certValidTime: 证件有效期
     * @param certFrontPath: 身份证正面:UV、外币个人入账需要上传正面跟反面
     * @param certBackPath:  跟身份证正面上传一样
     * @param occupation:    职业
     * @param address:       联系地址
     * @param mobileNo:      手机号码
     * @param notifyUrl:     回调地址
     * @param handler
     */
    @Override
    public void yijifuRealNamePersonal(String url, String service, String orderNo, String userId, String realName, String certType
            , String certNo, String certValidTime, String certFrontPath, String certBackPath, String occupation, String address, String mobileNo, String notifyUrl, final Handler handler) {
        // Fourteen entries. The trailing comma is allowed in a Java array initializer and adds no
        // element.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "realName=" + realName,
                "certType=" + certType,
                "certNo=" + certNo,
                "certValidTime=" + certValidTime,
                "certFrontPath=" + certFrontPath,
                "certBackPath=" + certBackPath,
                "occupation=" + occupation,
                "address=" + address,
                "mobileNo=" + mobileNo,
                "notifyUrl=" + notifyUrl,
        };
        // The form carries the same fourteen fields as the signed array, with sign inserted after
        // orderNo.
        RequestBody requestBody = new FormEncodingBuilder().add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("realName", realName)
                .add("certType", certType)
                .add("certNo", certNo)
                .add("certValidTime", certValidTime)
                .add("certFrontPath", certFrontPath)
                .add("certBackPath", certBackPath)
                .add("occupation", occupation)
                .add("address", address)
                .add("mobileNo", mobileNo)
                .add("notifyUrl", notifyUrl)
                .build();
        // Posted directly, like every yijifu method that takes a Handler.
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付会员信息查询
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId  ：外币账户号
     * @param handler
     */
    @Override
    public void yijifuUserInfo(String url, String service, String orderNo, String userId, final Handler handler) {
        // Four signed fields. yijifuRealRealNameInfo and yijifuRealRealNameGrade build the same
        // arrays, so service and url alone decide the operation.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
        };
        // The form mirrors the signed array with sign added.
        RequestBody requestBody = new FormEncodingBuilder().add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付身份查询（个人）
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId  ：外币账户号
     * @param handler
     */
    @Override
    public void yijifuRealRealNameInfo(String url, String service, String orderNo, String userId, final Handler handler) {
        // Same fields as yijifuUserInfo. A different service value yields a different sign even
        // when orderNo and userId are equal.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
        };
        RequestBody requestBody = new FormEncodingBuilder().add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付实名认证分级查询
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId  ：外币账户号
     * @param handler
     */
    @Override
    public void yijifuRealRealNameGrade(String url, String service, String orderNo, String userId, final Handler handler) {
        // Same four fields again, selected by service.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
        };
        RequestBody requestBody = new FormEncodingBuilder().add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付重置/找回密码
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param passwordType:  1：支付密码；2：网络支付密码；3：外币支付密码
     * @param returnUrl
     * @param sources:       1：不允许非法交易 0：允许非法交易
     * @param btnColor:      修改密码按钮颜色
     * @return
     */
    @Override
    public String yijifuFindPassword(String url, String service, String orderNo, String userId, String passwordType, String returnUrl, String sources, String btnColor) {
        // Nothing is posted here. The signed fields are turned into a returned string, so no
        // Handler is involved.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "passwordType=" + passwordType,
                "returnUrl=" + returnUrl,
                "sources=" + sources,
                "btnColor=" + btnColor,
        };
        // sign comes first, followed by the same eight fields in the same order as the signed
        // array.
        String[] parameter = new String[]{
                "sign=" + MyUtils.yijifuSign(sign),
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "passwordType=" + passwordType,
                "returnUrl=" + returnUrl,
                "sources=" + sources,
                "btnColor=" + btnColor,
        };
        // The caller receives yijifuParameter's result synchronously, on its own thread.
        return MyUtils.yijifuParameter(parameter);
    }

    /**
     * 易极付重置/找回密码
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param passwordType: 1：支付密码；2：网络支付密码；3：外币支付密码
     * @param sources:      1：不允许非法交易 0：允许非法交易
     * @param returnUrl
     * @param btnColor:     修改密码按钮颜色
     * @return
     */
    @Override
    public String yijifuExhangePassword(String url, String service, String orderNo, String userId, String passwordType, String sources, String returnUrl, String btnColor) {
        // Unlike yijifuFindPassword, sources is listed before returnUrl, matching this method's
        // parameter order.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "passwordType=" + passwordType,
                "sources=" + sources,
                "returnUrl=" + returnUrl,
                "btnColor=" + btnColor,
        };
        // parameter repeats the signed order of its own method, with sign prepended.
        String[] parameter = new String[]{
                "sign=" + MyUtils.yijifuSign(sign),
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "passwordType=" + passwordType,
                "sources=" + sources,
                "returnUrl=" + returnUrl,
                "btnColor=" + btnColor,
        };
        return MyUtils.yijifuParameter(parameter);
    }

    /**
     * 易极付绑定邮箱
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param email:      : 邮箱
     * @param handler
     */
    @Override
    public void yijifuExhangeEmail(String url, String service, String orderNo, String userId, String email, final Handler handler) {
        // Five signed fields. email is concatenated as given, so a null address is signed as
        // email=null.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "email=" + email,
        };
        // Same fields as the array, plus sign after orderNo.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("email", email)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付申请银企直联协议
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param userPhoneNo:  手机号
     * @param cardNo:       银行卡号
     * @param handler
     */
    @Override
    public void yijifuApplyContract(String url, String service, String orderNo, String userId, String userPhoneNo, String cardNo, final Handler handler) {
        // The signed array lists userPhoneNo before cardNo.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "userPhoneNo=" + userPhoneNo,
                "cardNo=" + cardNo,
        };
        // The form adds cardNo before userPhoneNo, the reverse of the array above. Form order is
        // independent of signing order.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("cardNo", cardNo)
                .add("userPhoneNo", userPhoneNo)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付签署银企直联协议
     *
     * @param url
     * @param service
     * @param orderNo
     * @param tradeNo:      申请协议时返回的交易号
     * @param mobileCode:   签署验证码
     * @param pactType:     1：快捷支付；2：中行代付；3：招行代付；4：光大代付；5：邮储代付；6：建行代付；7：工行代付；8：民生代付
     * @param handler       9：农行代付；10：平安代付
     */
    @Override
    public void yijifuContract(String url, String service, String orderNo, String tradeNo, String mobileCode, String pactType, final Handler handler) {
        // tradeNo, mobileCode and pactType are signed as strings. For example, pactType "1" is
        // signed as pactType=1.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "tradeNo=" + tradeNo,
                "mobileCode=" + mobileCode,
                "pactType=" + pactType,
        };
        // Carries tradeNo instead of userId, unlike most yijifu calls.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("tradeNo", tradeNo)
                .add("mobileCode", mobileCode)
                .add("pactType", pactType)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付取消银企直联协议
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param pactNo:    银企直联协议
     */
    @Override
    public void yijifuCancelContract(String url, String service, String orderNo, String userId, String pactNo, final Handler handler) {
        // pactNo names the agreement to cancel and is signed alongside userId.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "pactNo=" + pactNo,
        };
        // Same five fields as the array, plus sign.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("pactNo", pactNo)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付银企直联协议查询
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId:     外币账号
     * @param handler
     */
    @Override
    public void yijifuContractInfo(String url, String service, String orderNo, String userId, final Handler handler) {
        // Four signed fields, the same set as yijifuUserInfo.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
        };
        // The form mirrors the array with sign added.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 快捷支付充值
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param money
     * @param pactNo
     * @param paytk
     * @param notifyUrl:         回调接口地址
     * @param userDevicesType:   终⽣端端类型：1：⼿手机；2：其它
     * @param payMode:           支付方式，0：⽹网银、1：网⻚页收银台、2：快快捷
     * @param handler
     */
    @Override
    public void yijifuRecharge(String url, String service, String orderNo, String userId, String money, String pactNo, String paytk
            , String notifyUrl, String userDevicesType, String payMode, final Handler handler) {
        // money is signed exactly as the caller formats it, with no conversion or rounding. For
        // example, "100.00" and "100" give different sign input text.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "money=" + money,
                "pactNo=" + pactNo,
                "paytk=" + paytk,
                "notifyUrl=" + notifyUrl,
                "userDevicesType=" + userDevicesType,
                "payMode=" + payMode,
        };
        // Ten data fields plus sign. userDevicesType and payMode are sent as the strings given.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("money", money)
                .add("pactNo", pactNo)
                .add("paytk", paytk)
                .add("notifyUrl", notifyUrl)
                .add("userDevicesType", userDevicesType)
                .add("payMode", payMode)
                .build();
        // The recharge outcome reaches the caller only through the handler message.
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付充值记录
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param currPage
     * @param handler
     */
    @Override
    public void yijifuRechargeRecord(String url, String service, String orderNo, String userId, String currPage, final Handler handler) {
        // currPage is signed as text, so "1" and "01" sign differently.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "currPage=" + currPage,
        };
        // The form mirrors the signed fields.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("currPage", currPage)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 快捷支付提现
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param money
     * @param pactNo
     * @param paytk
     * @param notifyUrl  :    回调接口地址
     * @param payMode:   1：手续费 由平台方承担、2：付款/收款方各承担一半
     * @param handler
     */
    @Override
    public void yijifuWithdraw(String url, String service, String orderNo, String userId, String money, String pactNo, String paytk
            , String notifyUrl, String payMode, final Handler handler) {
        // Nine signed fields. There is no userDevicesType, unlike yijifuRecharge.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "money=" + money,
                "pactNo=" + pactNo,
                "paytk=" + paytk,
                "notifyUrl=" + notifyUrl,
                "payMode=" + payMode,
        };
        // Same fields as the array, plus sign.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("money", money)
                .add("pactNo", pactNo)
                .add("paytk", paytk)
                .add("notifyUrl", notifyUrl)
                .add("payMode", payMode)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付提现记录
     *
     * @param url
     * @param service
     * @param orderNo
     * @param userId
     * @param currPage
     * @param handler
     */
    @Override
    public void yijifuWithdrawRecord(String url, String service, String orderNo, String userId, String currPage, final Handler handler) {
        // Same field set as yijifuRechargeRecord; service and url tell them apart.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "currPage=" + currPage,
        };
        // The form mirrors the array with sign added.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("currPage", currPage)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付外币修改密码widget
     *
     * @param url
     * @param service
     * @param orderNo
     * @param returnUrl:   跳转地址
     * @param userId
     * @param cancelUrl
     * @param isPhone      : ⼿手机 1：是 0：不是
     * @param handler
     */
    @Override
    public void yijifuPassWordWidget(String url, String service, String orderNo, String returnUrl, String userId, String cancelUrl, String isPhone, final Handler handler) {
        // The signed order is userId, cancelUrl, returnUrl, isPhone, although the parameters take
        // returnUrl before userId. Call sites must follow the signature order.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "userId=" + userId,
                "cancelUrl=" + cancelUrl,
                "returnUrl=" + returnUrl,
                "isPhone=" + isPhone,
        };
        // The form follows the signed order, with sign after orderNo.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("userId", userId)
                .add("cancelUrl", cancelUrl)
                .add("returnUrl", returnUrl)
                .add("isPhone", isPhone)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 易极付支付，返回带签名的参数串
     *
     * @param service
     * @param orderNo
     * @param notifyUrl
     * @param payerUserId
     * @param transferAmount
     * @param payeeUserId
     * @param bizProductCode
     * @param transferMemo
     * @param sources
     * @param partnerName
     * @return
     */
    @Override
    public String yijifuPayment(String service, String orderNo, String notifyUrl, String payerUserId, String transferAmount
            , String payeeUserId, String bizProductCode, String transferMemo, String sources, String partnerName) {
        // Eleven signed fields. There is no url parameter, since the result is returned rather
        // than posted.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "notifyUrl=" + notifyUrl,
                "payerUserId=" + payerUserId,
                "transferAmount=" + transferAmount,
                "payeeUserId=" + payeeUserId,
                "bizProductCode=" + bizProductCode,
                "transferMemo=" + transferMemo,
                "sources=" + sources,
                "partnerName=" + partnerName,
        };
        // sign is prepended to the same eleven fields in the same order.
        String[] parameter = new String[]{
                "sign=" + MyUtils.yijifuSign(sign),
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "notifyUrl=" + notifyUrl,
                "payerUserId=" + payerUserId,
                "transferAmount=" + transferAmount,
                "payeeUserId=" + payeeUserId,
                "bizProductCode=" + bizProductCode,
                "transferMemo=" + transferMemo,
                "sources=" + sources,
                "partnerName=" + partnerName,
        };
        // Returned synchronously, like yijifuFindPassword.
        return MyUtils.yijifuParameter(parameter);
    }

    /**
     * 易极付外币定向支付转客户
     *
     * @param url
     * @param service
     * @param orderNo
     * @param tradeNo
     * @param payerUserId
     * @param tradeAmount
     * @param paytk:       支付令牌file
     * @param handler
     */
    @Override
    public void yijifuInvest(String url, String service, String orderNo, String tradeNo, String payerUserId, String tradeAmount, String paytk, final Handler handler) {
        // tradeAmount and paytk are signed as given text, so any formatting difference changes the
        // sign.
        String[] sign = new String[]{
                "partnerId=" + PARTNERID,
                "service=" + service,
                "orderNo=" + orderNo,
                "tradeNo=" + tradeNo,
                "payerUserId=" + payerUserId,
                "tradeAmount=" + tradeAmount,
                "paytk=" + paytk,
        };
        // Same seven fields as the array, plus sign.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("partnerId", PARTNERID)
                .add("service", service)
                .add("orderNo", orderNo)
                .add("sign", MyUtils.yijifuSign(sign))
                .add("tradeNo", tradeNo)
                .add("payerUserId", payerUserId)
                .add("tradeAmount", tradeAmount)
                .add("paytk", paytk)
                .build();
        postOkHttp(requestBody, url, handler);
    }

    /**
     * 设置content
     *
     * @param content
     * @param url
     * @param handler
     */
    private void setContent(String content, String url, Handler handler) {
        // The whole built string travels as one form field named content, and FormEncodingBuilder
        // URL-encodes it. For the app server, the individual keys exist only inside that string.
        RequestBody requestBody = new FormEncodingBuilder().add("content", content).build();
        // Response handling, the host override and the what codes are all shared with the yijifu
        // calls through postOkHttp.
        postOkHttp(requestBody, url, handler);
    }
}
