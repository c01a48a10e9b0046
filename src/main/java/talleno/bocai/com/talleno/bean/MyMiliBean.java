/*
 * A list of gift entries, each holding hid, title, photo and num as Strings, read through getters
 * only. Since num is a String, any arithmetic on it needs parsing first.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

/**
 * 米粒可兑换的礼品列表
 */
public class MyMiliBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String hid;
        private String title;
        private String photo;
        private String num;

        public String getHid() {
            return hid;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNum() {
            return num;
        }
    }
}
