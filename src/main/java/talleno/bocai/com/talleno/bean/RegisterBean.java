package talleno.bocai.com.talleno.bean;

/**
 * 注册
 */
public class RegisterBean {
}
