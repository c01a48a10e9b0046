/*
 * A list of news entries, each with newsid, title, time and photo as Strings. There are getters
 * only, and getData stays null unless the list was filled in.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

/**
 * 发现：新闻列表
 */
public class NewsListBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String newsid;
        private String title;
        private String time;
        private String photo;

        public String getNewsid() {
            return newsid;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
