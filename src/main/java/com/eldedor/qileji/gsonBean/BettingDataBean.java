/*
 * Nested data holder for the pay quote: a wrapper around the balance and two red-packet lists
 * whose element types share one field set through inheritance. Every field starts at its Java
 * default (null, 0 or 0L) until set, and the setters store values as given without checks.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * Quote before paying: the account balance and the red packets usable for this order, split into
 * ones good for any lottery and ones tied to this lottery. Either list may be null.
 */
public class BettingDataBean {

    /**
     * Null until set, so reading getAvailMoney through it needs a null check first.
     */
    private UserAccountBean userAccount;
    private List<CommonSubsidyBean> commonSubsidy;
    private List<LotterySubsidyBean> lotterySubsidy;

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
    }

    public List<CommonSubsidyBean> getCommonSubsidy() {
        return commonSubsidy;
    }

    public void setCommonSubsidy(List<CommonSubsidyBean> commonSubsidy) {
        this.commonSubsidy = commonSubsidy;
    }

    public List<LotterySubsidyBean> getLotterySubsidy() {
        return lotterySubsidy;
    }

    public void setLotterySubsidy(List<LotterySubsidyBean> lotterySubsidy) {
        this.lotterySubsidy = lotterySubsidy;
    }

    /**
     * Wrapper holding only the balance.
     */
    public static class UserAccountBean {

        /**
         * A double, so sums with it can show binary rounding; 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double availMoney;

        public double getAvailMoney() {
            return availMoney;
        }

        public void setAvailMoney(double availMoney) {
            this.availMoney = availMoney;
        }
    }

    /**
     * Element type of commonSubsidy and base class of LotterySubsidyBean, so a change to its
     * fields changes both lists.
     */
    public static class CommonSubsidyBean {

        private String id;
        /**
         * Whole units in an int, unlike the double balance; comparing the two widens this value to
         * double.
         */
        private int subsidyMoney;
        private String remarks;
        private String lotteryCode;
        private String lotteryName;
        /**
         * Epoch milliseconds.
         */
        private long addTime;
        /**
         * Epoch milliseconds.
         */
        private long endTime;
        /**
         * Free text; no fixed set of values is enforced here.
         */
        private String subsidyType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSubsidyMoney() {
            return subsidyMoney;
        }

        public void setSubsidyMoney(int subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getLotteryCode() {
            return lotteryCode;
        }

        public void setLotteryCode(String lotteryCode) {
            this.lotteryCode = lotteryCode;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getSubsidyType() {
            return subsidyType;
        }

        public void setSubsidyType(String subsidyType) {
            this.subsidyType = subsidyType;
        }
    }

    /**
     * A red packet tied to this lottery; same fields as CommonSubsidyBean.
     */
    public static class LotterySubsidyBean extends CommonSubsidyBean {
    }
}
