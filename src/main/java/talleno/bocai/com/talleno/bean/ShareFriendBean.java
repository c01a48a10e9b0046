/*
 * Wraps one Data object whose single content String is read through a getter.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 邀请好友的分享文字
 */
public class ShareFriendBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
