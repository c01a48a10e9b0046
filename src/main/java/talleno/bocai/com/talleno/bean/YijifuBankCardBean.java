/*
 * Holds a list of Data rows, each with one int id and thirteen String fields, all reached through
 * plain getter and setter pairs. The list passes by reference through setData and getData, so
 * changes the caller makes after setData show through getData. Data is a non-static inner class
 * and needs a YijifuBankCardBean instance to be created.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

public class YijifuBankCardBean {

    /**
     * Null until setData runs; a null list and an empty list are different states, and only the
     * null one throws when iterated.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        /**
         * id is an int and defaults to 0, so a row whose id was never set looks like a row with id
         * 0; every other field defaults to null instead.
         */
        private int id;
        private String certNo;
        private String certType;
        private String bankName;
        private String pactNo;
        private String cardName;
        private String pactType;
        private String cardType;
        /**
         * cardNo, certNo and userPhoneNo are held as plain Strings with no masking, format check
         * or length limit in this class.
         */
        private String cardNo;
        private String bankShort;
        private String upUserNo;
        private String userId;
        /**
         * status is free text; the class does not restrict it to any set of values.
         */
        private String status;
        private String userPhoneNo;

        public void setId(int id) {
            this.id = id;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setPactNo(String pactNo) {
            this.pactNo = pactNo;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setPactType(String pactType) {
            this.pactType = pactType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setBankShort(String bankShort) {
            this.bankShort = bankShort;
        }

        public void setUpUserNo(String upUserNo) {
            this.upUserNo = upUserNo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserPhoneNo(String userPhoneNo) {
            this.userPhoneNo = userPhoneNo;
        }

        public int getId() {
            return id;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getCertType() {
            return certType;
        }

        public String getBankName() {
            return bankName;
        }

        public String getPactNo() {
            return pactNo;
        }

        public String getCardName() {
            return cardName;
        }

        public String getPactType() {
            return pactType;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBankShort() {
            return bankShort;
        }

        public String getUpUserNo() {
            return upUserNo;
        }

        public String getUserId() {
            return userId;
        }

        public String getStatus() {
            return status;
        }

        public String getUserPhoneNo() {
            return userPhoneNo;
        }
    }
}
