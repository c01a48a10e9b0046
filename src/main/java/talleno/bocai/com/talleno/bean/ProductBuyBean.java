/*
 * Declares an empty class with no fields or methods; instances hold no data.
 */
package talleno.bocai.com.talleno.bean;

public class ProductBuyBean {
}
