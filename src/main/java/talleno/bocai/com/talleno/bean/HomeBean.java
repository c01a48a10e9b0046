/*
 * Models a nested payload: the outer object holds one Data, which groups six lists of row objects
 * plus loose String fields for content, photos and urls. Every setter stores the reference it
 * receives and every getter returns that same reference, so lists are shared with the caller
 * rather than copied. Nothing is filled in by default: lists and strings are null until set.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

public class HomeBean {

    /**
     * Null until setData runs, so a chain such as getData().getBan() throws a NullPointerException
     * unless the outer object was filled first.
     */
    private Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data and the three row classes inside it are non-static inner classes, so a Data is created
     * through a HomeBean instance (home.new Data()) and each row through a Data instance; code
     * that tries to build one without an outer instance will not compile.
     */
    public class Data {

        private List<BanEntity> ban;
        private List<ProlistEntity> prolist;
        private List<XinEntity> xin;
        private List<NoprolistEntity> noprolist;
        /**
         * huanprolist and wanprolist reuse the NoprolistEntity row type, so all three of these
         * lists expose the same five fields and code written for noprolist elements works on the
         * other two unchanged.
         */
        private List<NoprolistEntity> huanprolist;
        private List<NoprolistEntity> wanprolist;
        private String content;
        /**
         * The four photo fields and four url fields are independent Strings that nothing ties
         * together; note the first url field carries no digit while the first photo field is
         * photo1.
         */
        private String photo1;

        public String getUrl4() {
            return url4;
        }

        public void setUrl4(String url4) {
            this.url4 = url4;
        }

        /**
         * Declaring url4 after its accessors is legal, since a Java field is in scope across the
         * whole class body regardless of where it appears.
         */
        private String url4;

        public String getPhoto4() {
            return photo4;
        }

        public void setPhoto4(String photo4) {
            this.photo4 = photo4;
        }

        private String photo4;
        private String photo2;
        private String photo3;

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public void setUrl3(String url3) {
            this.url3 = url3;
        }

        private String url;
        private String url2;
        private String url3;

        public void setContent(String content) {
            this.content = content;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }

        /**
         * Stores the caller's list by reference: later changes the caller makes to that list show
         * through getBan, and passing null makes getBan return null.
         */
        public void setBan(List<BanEntity> ban) {
            this.ban = ban;
        }

        public void setXin(List<XinEntity> xin) {
            this.xin = xin;
        }

        public void setProlist(List<ProlistEntity> prolist) {
            this.prolist = prolist;
        }

        public void setNoprolist(List<NoprolistEntity> noprolist) {
            this.noprolist = noprolist;
        }

        public void setHuanprolist(List<NoprolistEntity> huanprolist) {
            this.huanprolist = huanprolist;
        }

        public void setWanprolist(List<NoprolistEntity> wanprolist) {
            this.wanprolist = wanprolist;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl2() {
            return url2;
        }

        public String getUrl3() {
            return url3;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto2() {
            return photo2;
        }

        public String getPhoto3() {
            return photo3;
        }

        public List<BanEntity> getBan() {
            return ban;
        }

        public List<XinEntity> getXin() {
            return xin;
        }

        public List<ProlistEntity> getProlist() {
            return prolist;
        }

        public List<NoprolistEntity> getNoprolist() {
            return noprolist;
        }

        public List<NoprolistEntity> getHuanprolist() {
            return huanprolist;
        }

        public List<NoprolistEntity> getWanprolist() {
            return wanprolist;
        }

        /**
         * Each BanEntity holds one link and one photo String, with nothing checked or combined.
         */
        public class BanEntity {

            private String link;
            private String photo;

            public void setLink(String link) {
                this.link = link;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getLink() {
                return link;
            }

            public String getPhoto() {
                return photo;
            }
        }

        /**
         * ProlistEntity carries id, title, shouyi, titl, qixian and type; of the three row types
         * it is the only one with a type field.
         */
        public class ProlistEntity {

            private String id;
            private String title;
            private String shouyi;
            /**
             * titl and title are separate fields set and read independently, not an alias, so
             * filling only one leaves the other null.
             */
            private String titl;
            private String qixian;
            private String type;

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setShouyi(String shouyi) {
                this.shouyi = shouyi;
            }

            public void setTitl(String titl) {
                this.titl = titl;
            }

            public void setQixian(String qixian) {
                this.qixian = qixian;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getShouyi() {
                return shouyi;
            }

            public String getTitl() {
                return titl;
            }

            public String getQixian() {
                return qixian;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * XinEntity has the same fields as ProlistEntity minus type, but the two are unrelated
         * classes, so a list of one cannot be assigned to a list of the other.
         */
        public class XinEntity {

            private String id;
            private String title;
            private String shouyi;
            private String titl;
            private String qixian;

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setShouyi(String shouyi) {
                this.shouyi = shouyi;
            }

            public void setTitl(String titl) {
                this.titl = titl;
            }

            public void setQixian(String qixian) {
                this.qixian = qixian;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getShouyi() {
                return shouyi;
            }

            public String getTitl() {
                return titl;
            }

            public String getQixian() {
                return qixian;
            }
        }

        /**
         * NoprolistEntity drops titl and type and adds jiage; it is the element type of noprolist,
         * huanprolist and wanprolist alike.
         */
        public class NoprolistEntity {

            private String id;
            private String title;
            private String shouyi;
            private String qixian;
            /**
             * jiage is a String like every other row field here, so any numeric use needs parsing
             * by the caller, and the standard parsers throw on null or non-numeric text.
             */
            private String jiage;

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setShouyi(String shouyi) {
                this.shouyi = shouyi;
            }

            public void setQixian(String qixian) {
                this.qixian = qixian;
            }

            public void setJiage(String jiage) {
                this.jiage = jiage;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getShouyi() {
                return shouyi;
            }

            public String getQixian() {
                return qixian;
            }

            public String getJiage() {
                return jiage;
            }
        }
    }
}
