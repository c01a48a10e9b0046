/*
 * Holds a list of Data records, each with six String fields: audit, benjin, lixi, time, title and
 * pid. The list is stored and returned by reference, and Data, as a non-static inner class, needs
 * a ProductBuyRecordBean instance to be created.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

public class ProductBuyRecordBean {

    /**
     * Null until setData runs, so iterating getData() without a null check throws, whereas an
     * empty list simply iterates zero times.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String audit;
        private String benjin;
        private String lixi;
        /**
         * time is kept as a String; the class does no parsing or formatting of it, and sorting by
         * it would compare text, not instants.
         */
        private String time;
        private String title;
        private String pid;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBenjin(String benjin) {
            this.benjin = benjin;
        }

        public void setLixi(String lixi) {
            this.lixi = lixi;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getTitle() {
            return title;
        }

        public String getBenjin() {
            return benjin;
        }

        public String getLixi() {
            return lixi;
        }

        public String getTime() {
            return time;
        }

        public String getAudit() {
            return audit;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
