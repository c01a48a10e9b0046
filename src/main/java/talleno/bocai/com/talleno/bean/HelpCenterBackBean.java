/*
 * An empty class with no fields or methods; its instances hold no state.
 */
package talleno.bocai.com.talleno.bean;

public class HelpCenterBackBean {
}
