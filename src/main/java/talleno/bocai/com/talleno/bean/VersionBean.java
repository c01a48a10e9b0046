/*
 * Version data nested two levels deep, data then android, ending in a title and url String.
 * Reading the url means the chain getData().getAndroid().getUrl(), and any level of it may be
 * null.
 */
package talleno.bocai.com.talleno.bean;

/**
 * 版本信息
 */
public class VersionBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private AndroidEntity android;

        public AndroidEntity getAndroid() {
            return android;
        }

        public class AndroidEntity {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
