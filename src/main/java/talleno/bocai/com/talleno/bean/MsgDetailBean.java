/*
 * Wraps one Data object that holds a message's time and title as Strings, read through getters
 * only.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 消息详情（正文在 title 中）
 */
public class MsgDetailBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String time;
        private String title;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
