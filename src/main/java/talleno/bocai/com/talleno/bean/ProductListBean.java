/*
 * Holds a list of Data rows with six String fields and one int field, maibai; the list reference
 * passes through setData and getData unchanged, and each Data is a non-static inner class needing
 * a ProductListBean instance.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

public class ProductListBean {

    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String id;
        private String title;
        private String jiage;
        private String shouyi;
        private String qixian;
        private String mai;
        /**
         * maibai is the only int here, so it reads as 0 when never set while mai, a separate
         * String field, reads as null; the two are stored independently and nothing keeps them
         * consistent.
         */
        private int maibai;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public void setQixian(String qixian) {
            this.qixian = qixian;
        }

        public void setMai(String mai) {
            this.mai = mai;
        }

        public void setMaibai(int maibai) {
            this.maibai = maibai;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getJiage() {
            return jiage;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getQixian() {
            return qixian;
        }

        public String getMai() {
            return mai;
        }

        public int getMaibai() {
            return maibai;
        }
    }
}
