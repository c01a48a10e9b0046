package talleno.bocai.com.talleno.bean;

/**
 * 用户信息 (userinfo/userGetInfo)：与 YijifuInfoBean 是同一份用户记录，UserDataBean.Data 即 YijifuInfoBean.Data
 */
public class UserDataBean extends YijifuInfoBean {
}
