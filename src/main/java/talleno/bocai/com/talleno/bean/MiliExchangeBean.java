/*
 * An empty class with no fields or methods, so an instance carries nothing.
 */
package talleno.bocai.com.talleno.bean;

public class MiliExchangeBean {
}
