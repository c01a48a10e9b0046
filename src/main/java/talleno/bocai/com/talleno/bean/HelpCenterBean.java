/*
 * Parsed help-center list: data holds the entries, each with an id and a title as strings.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

/**
 * 帮助中心列表
 */
public class HelpCenterBean {

    /**
     * Null when the response has no data field.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
