/*
 * Wraps a single Data object whose thirteen String fields each have one getter and one setter and
 * nothing else. No field is derived from another: lixi, for example, is only what setLixi last
 * stored, never computed from jiage, shouyi or num. Data is a non-static inner class, so it is
 * built through a ProductInfoBean instance.
 */
package talleno.bocai.com.talleno.bean;

public class ProductInfoBean {

    /**
     * A single object rather than a list, unlike ProductListBean and ProductFutureBean; getData
     * returns null until setData has run.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private String shouyi;
        private String num;
        private String mai;
        private String id;
        private String qixian;
        private String title;
        private String tradeNo;
        /**
         * qixi, qxdz and zjyt are three separate fields with no link between them or to qixian.
         */
        private String qixi;
        private String qxdz;
        private String zjyt;
        private String jiage;
        /**
         * wan and lixi have their accessors placed after the rest, but they behave the same way:
         * plain storage, null by default.
         */
        private String wan;
        private String lixi;

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setMai(String mai) {
            this.mai = mai;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQixian(String qixian) {
            this.qixian = qixian;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setQixi(String qixi) {
            this.qixi = qixi;
        }

        public void setQxdz(String qxdz) {
            this.qxdz = qxdz;
        }

        public void setZjyt(String zjyt) {
            this.zjyt = zjyt;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getNum() {
            return num;
        }

        public String getMai() {
            return mai;
        }

        public String getId() {
            return id;
        }

        public String getQixian() {
            return qixian;
        }

        public String getTitle() {
            return title;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getQixi() {
            return qixi;
        }

        public String getQxdz() {
            return qxdz;
        }

        public String getZjyt() {
            return zjyt;
        }

        public String getJiage() {
            return jiage;
        }

        public String getWan() {
            return wan;
        }

        public void setWan(String wan) {
            this.wan = wan;
        }

        public String getLixi() {
            return lixi;
        }

        public void setLixi(String lixi) {
            this.lixi = lixi;
        }
    }
}
