/*
 * Parsed login response; its data object carries only the id string, read through
 * getData().getId().
 */
package talleno.bocai.com.talleno.bean;

/**
 * 登录
 */
public class LoginBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String id;

        public String getId() {
            return id;
        }
    }
}
