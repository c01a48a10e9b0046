package talleno.bocai.com.talleno.bean;

/**
 * 欢迎页
 */
public class WelcomeBean {
}
