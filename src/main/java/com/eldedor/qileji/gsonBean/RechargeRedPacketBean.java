/*
 * Holds the recharge bonus reply as Gson fills it: a flag plus a list of rules, one
 * SubsidyMoneyListBean per JSON object. Only the exact text "0" is documented as no bonus; null
 * from a missing key is a different value.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * Recharge bonus rules. isRedPacket "0" means no bonus is offered.
 */
public class RechargeRedPacketBean {

    private String isRedPacket;
    private List<SubsidyMoneyListBean> subsidyMoneyList;

    public String getIsRedPacket() {
        return isRedPacket;
    }

    public void setIsRedPacket(String isRedPacket) {
        this.isRedPacket = isRedPacket;
    }

    public List<SubsidyMoneyListBean> getSubsidyMoneyList() {
        return subsidyMoneyList;
    }

    public void setSubsidyMoneyList(List<SubsidyMoneyListBean> subsidyMoneyList) {
        this.subsidyMoneyList = subsidyMoneyList;
    }

    /**
     * rechargeMoney is matched as text against the chosen amount; givingMoney is the bonus.
     */
    public static class SubsidyMoneyListBean {

        /**
         * The match is exact text, so "50" and "50.0" are different amounts, and a rule applies
         * only when the chosen amount is written the same way.
         */
        private String rechargeMoney;
        private String givingMoney;
        private String subsidyType;

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        public void setRechargeMoney(String rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public String getGivingMoney() {
            return givingMoney;
        }

        public void setGivingMoney(String givingMoney) {
            this.givingMoney = givingMoney;
        }

        public String getSubsidyType() {
            return subsidyType;
        }

        public void setSubsidyType(String subsidyType) {
            this.subsidyType = subsidyType;
        }
    }
}
