/*
 * Wraps one Data holding two int fields, mili and zshouyi, and two String fields, shouyi and zong;
 * Data is a non-static inner class, so it is built through a PersonCenter instance.
 */
package talleno.bocai.com.talleno.bean;

public class PersonCenter {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * The int fields default to 0, so a 0 from getMili or getZshouyi cannot be told apart from
         * a value never set, unlike the String fields, which stay null.
         */
        private int mili;
        private String shouyi;
        private int zshouyi;
        private String zong;

        public int getMili() {
            return mili;
        }

        public void setMili(int mili) {
            this.mili = mili;
        }

        public String getShouyi() {
            return shouyi;
        }

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public int getZshouyi() {
            return zshouyi;
        }

        public void setZshouyi(int zshouyi) {
            this.zshouyi = zshouyi;
        }

        public String getZong() {
            return zong;
        }

        public void setZong(String zong) {
            this.zong = zong;
        }
    }
}
