/*
 * A list of message entries, each with eid, title, time and state as Strings. Every field is read
 * through a getter, and state alone also has a setter.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

/**
 * 消息列表
 */
public class MyMsgListBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String eid;
        private String title;
        private String time;
        private String state;

        public String getEid() {
            return eid;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }

        /**
         * This is the only setter in the bean, so an entry's state is the one value a caller can
         * change in place after the list has been loaded.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
