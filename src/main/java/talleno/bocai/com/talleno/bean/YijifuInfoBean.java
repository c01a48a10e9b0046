/*
 * Wraps one Data object carrying twenty-five String fields, each with one setter and one getter
 * and no other logic. Nothing is validated, trimmed or derived: every getter returns exactly the
 * reference its setter last received, or null if it never ran. Data is a non-static inner class,
 * so it can only be built through a YijifuInfoBean instance.
 */
package talleno.bocai.com.talleno.bean;

public class YijifuInfoBean {

    /**
     * getData returns null until setData has been called, so a chain such as getData().getTel()
     * throws a NullPointerException rather than yielding empty values.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * The fields are declared in a different order from the setters and getters below, which
         * has no effect: accessors refer to fields by name, not position.
         */
        private String address;
        private String nread;
        private String sread;
        private String photo;
        private String tel;
        private String occupation;
        private String certBackPath;
        private String certType;
        /**
         * certValidTime is stored as given, with no date parsing, so its format is whatever the
         * setter received.
         */
        private String certValidTime;
        /**
         * certNo, certType, certValidTime, certFrontPath and certBackPath are five independent
         * fields; setting one neither fills nor checks the others.
         */
        private String certNo;
        private String id;
        private String sfz;
        private String yinhang;
        private String certFrontPath;
        private String tradeNo;
        /**
         * tel and mobileNo are separate fields, as are username and realName, and id and userId;
         * the class never copies one into another, so each must be set on its own.
         */
        private String mobileNo;
        /**
         * mili is a String here, whereas PersonCenter.Data declares mili as an int, so one cannot
         * be assigned to the other without conversion.
         */
        private String mili;
        private String kahao;
        private String sheng;
        private String realName;
        private String userId;
        /**
         * num, like every field here, is text; numeric use needs parsing by the caller, and the
         * standard parsers throw on null or non-numeric input.
         */
        private String num;
        private String yimg;
        private String cheng;
        private String username;

        public void setId(String id) {
            this.id = id;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setSfz(String sfz) {
            this.sfz = sfz;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setYinhang(String yinhang) {
            this.yinhang = yinhang;
        }

        public void setYimg(String yimg) {
            this.yimg = yimg;
        }

        public void setKahao(String kahao) {
            this.kahao = kahao;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public void setCheng(String cheng) {
            this.cheng = cheng;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setNread(String nread) {
            this.nread = nread;
        }

        public void setSread(String sread) {
            this.sread = sread;
        }

        public void setMili(String mili) {
            this.mili = mili;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setCertValidTime(String certValidTime) {
            this.certValidTime = certValidTime;
        }

        public void setCertFrontPath(String certFrontPath) {
            this.certFrontPath = certFrontPath;
        }

        public void setCertBackPath(String certBackPath) {
            this.certBackPath = certBackPath;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }

        public String getSfz() {
            return sfz;
        }

        public String getUsername() {
            return username;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNread() {
            return nread;
        }

        public String getSread() {
            return sread;
        }

        public String getMili() {
            return mili;
        }

        public String getNum() {
            return num;
        }

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getCertType() {
            return certType;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getCertValidTime() {
            return certValidTime;
        }

        public String getCertFrontPath() {
            return certFrontPath;
        }

        public String getCertBackPath() {
            return certBackPath;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getAddress() {
            return address;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getYinhang() {
            return yinhang;
        }

        public String getYimg() {
            return yimg;
        }

        public String getKahao() {
            return kahao;
        }

        public String getSheng() {
            return sheng;
        }

        public String getCheng() {
            return cheng;
        }

        public String getTradeNo() {
            return tradeNo;
        }
    }
}
