/*
 * One parsed help article, whose data object carries its title and content text.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 帮助详情
 */
public class HelpDetailBean {

    /**
     * Stays null when the response has no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
