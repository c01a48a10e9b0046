/*
 * Holds the parsed About response, whose data object carries the page text and contact fields as
 * strings. There are no setters, so the fields stay null unless a parser fills them by reflection.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 关于我们
 */
public class AboutBean {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so every Data instance belongs to an AboutBean.
     */
    public class Data {
        private String content;
        private String fax;
        private String email;
        private String qq;
        private String url;

        public String getContent() {
            return content;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getQq() {
            return qq;
        }

        public String getUrl() {
            return url;
        }
    }
}
