/*
 * A mutable name/pcode pair with a plain getter and setter for each field, so callers can build
 * list items themselves rather than only read parsed ones.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 省/市列表的一项：名称和省份代码
 */
public class MyListItem {

    private String name;
    private String pcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
