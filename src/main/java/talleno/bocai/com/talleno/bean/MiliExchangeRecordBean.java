/*
 * A list of exchange-record entries, each holding title, num, time and state as Strings. There are
 * getters only, so nothing here changes the values, and getData stays null unless the list was
 * filled in.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

/**
 * 米粒兑换记录
 */
public class MiliExchangeRecordBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String title;
        private String num;
        private String time;
        private String state;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }
    }
}
