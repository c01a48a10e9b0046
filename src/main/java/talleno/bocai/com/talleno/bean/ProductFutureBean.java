/*
 * Holds a list of Data rows, each with six String fields: id, shouyi, qixian, title, jiage and
 * startime. Setters store references and getters return them, with no parsing or checks, and each
 * Data needs an enclosing ProductFutureBean instance since it is a non-static inner class.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

public class ProductFutureBean  {

    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String id;
        private String shouyi;
        private String qixian;
        private String title;
        private String jiage;
        /**
         * startime, like the other fields, is kept as raw text; any date or number handling is
         * left to whoever reads it.
         */
        private String startime;

        public void setId(String id) {
            this.id = id;
        }

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public void setQixian(String qixian) {
            this.qixian = qixian;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }

        public String getId() {
            return id;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getQixian() {
            return qixian;
        }

        public String getTitle() {
            return title;
        }

        public String getJiage() {
            return jiage;
        }

        public String getStartime() {
            return startime;
        }
    }
}
