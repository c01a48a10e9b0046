/*
 * Wraps one Data object whose single url String is read through a getter.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 上传头像
 */
public class UploadHeadBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
