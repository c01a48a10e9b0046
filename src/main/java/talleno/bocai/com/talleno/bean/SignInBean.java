/*
 * An empty class with no fields or methods, so it carries no data.
 */
package talleno.bocai.com.talleno.bean;

public class SignInBean {
}
