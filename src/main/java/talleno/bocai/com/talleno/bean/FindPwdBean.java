/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package talleno.bocai.com.talleno.bean;

public class FindPwdBean {
}
