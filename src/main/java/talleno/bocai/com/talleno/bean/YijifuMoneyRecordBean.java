/*
 * Holds a list query result: a header of totals, result indicators and a size, plus a list of
 * DataEntity rows. Each row describes one record with its accounts, amounts, charges, timing and
 * status. The outer object and every row use setters and getters that store and return values
 * without checks or conversion. Callers may fill the header and the list in any order. Nothing
 * recomputes the totals from the rows, so the header and the rows agree only if whatever filled
 * them made them agree.
 */
package talleno.bocai.com.talleno.bean;

import java.util.List;

/**
 * All fields begin as null, including data, so reading getData before setData runs gives null
 * rather than an empty list.
 */
public class YijifuMoneyRecordBean {

    /**
     * The count fields below are text, not numbers; summing or comparing them requires parsing,
     * and an unparsable value is stored just as readily as a numeric one.
     */
    private String amountCount;
    private String orderNo;
    private String channelId;
    private String resultCode;
    private String merchantChargeCount;
    private String chargeCount;
    private String amountInCount;
    private String resultMessage;
    private String success;
    /**
     * size is kept apart from data and never checked against it, so a size of "3" can sit beside a
     * list of any length, including an empty or null one.
     */
    private String size;
    private String resultCodeDesc;
    /**
     * Rows of the result; the list keeps whatever order and duplicates it was given, since no
     * sorting or de-duplication happens here.
     */
    private List<DataEntity> data;

    /**
     * amountCount, amountInCount, chargeCount and merchantChargeCount are header totals set one by
     * one, so changing rows through data leaves them untouched.
     */
    public void setAmountCount(String amountCount) {
        this.amountCount = amountCount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setMerchantChargeCount(String merchantChargeCount) {
        this.merchantChargeCount = merchantChargeCount;
    }

    public void setChargeCount(String chargeCount) {
        this.chargeCount = chargeCount;
    }

    public void setAmountInCount(String amountInCount) {
        this.amountInCount = amountInCount;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setResultCodeDesc(String resultCodeDesc) {
        this.resultCodeDesc = resultCodeDesc;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getAmountCount() {
        return amountCount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMerchantChargeCount() {
        return merchantChargeCount;
    }

    public String getChargeCount() {
        return chargeCount;
    }

    public String getAmountInCount() {
        return amountInCount;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSuccess() {
        return success;
    }

    public String getSize() {
        return size;
    }

    public String getResultCodeDesc() {
        return resultCodeDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the returned
     * list changes this bean's data as well.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested type, so a row can be created without an outer YijifuMoneyRecordBean instance
     * and filled before it is added to a list.
     */
    public static class DataEntity {

        private String accBizNo;
        private String accountDay;
        private String accountName;
        private String accountNo;
        /**
         * amount, amountIn, balance, charge and merchantCharge are all text; no relation between
         * them, such as amount minus charge, is computed or checked.
         */
        private String amount;
        private String amountIn;
        private String balance;
        private String bankAccountNo;
        private String bankName;
        private String charge;
        /**
         * depositCode and depositType are separate text fields; setting one does not change the
         * other.
         */
        private String depositCode;
        private String depositType;
        private String memo;
        private String merchantCharge;
        private String outBizNo;
        private String payChannelApi;
        private String payNo;
        /**
         * payTime and accountDay are stored as received strings with no date parsing, so their
         * format is whatever the setter was given.
         */
        private String payTime;
        private String settleBizNo;
        private String settleChannelApi;
        /**
         * sign is held as plain text beside the other row fields; this type neither computes nor
         * checks it.
         */
        private String sign;
        /**
         * status is free text; no set of allowed values is enforced here.
         */
        private String status;
        private String userId;
        private String userLoginName;
        private String userRealName;

        public void setAccBizNo(String accBizNo) {
            this.accBizNo = accBizNo;
        }

        public void setAccountDay(String accountDay) {
            this.accountDay = accountDay;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmountIn(String amountIn) {
            this.amountIn = amountIn;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBankAccountNo(String bankAccountNo) {
            this.bankAccountNo = bankAccountNo;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setDepositCode(String depositCode) {
            this.depositCode = depositCode;
        }

        public void setDepositType(String depositType) {
            this.depositType = depositType;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setMerchantCharge(String merchantCharge) {
            this.merchantCharge = merchantCharge;
        }

        public void setOutBizNo(String outBizNo) {
            this.outBizNo = outBizNo;
        }

        public void setPayChannelApi(String payChannelApi) {
            this.payChannelApi = payChannelApi;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setSettleBizNo(String settleBizNo) {
            this.settleBizNo = settleBizNo;
        }

        public void setSettleChannelApi(String settleChannelApi) {
            this.settleChannelApi = settleChannelApi;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLoginName(String userLoginName) {
            this.userLoginName = userLoginName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public String getAccBizNo() {
            return accBizNo;
        }

        public String getAccountDay() {
            return accountDay;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmountIn() {
            return amountIn;
        }

        public String getBalance() {
            return balance;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCharge() {
            return charge;
        }

        public String getDepositCode() {
            return depositCode;
        }

        public String getDepositType() {
            return depositType;
        }

        public String getMemo() {
            return memo;
        }

        public String getMerchantCharge() {
            return merchantCharge;
        }

        public String getOutBizNo() {
            return outBizNo;
        }

        public String getPayChannelApi() {
            return payChannelApi;
        }

        public String getPayNo() {
            return payNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getSettleBizNo() {
            return settleBizNo;
        }

        public String getSettleChannelApi() {
            return settleChannelApi;
        }

        public String getSign() {
            return sign;
        }

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLoginName() {
            return userLoginName;
        }

        /**
         * userLoginName and userRealName are independent; neither getter falls back to the other
         * when one is null.
         */
        public String getUserRealName() {
            return userRealName;
        }
    }
}
