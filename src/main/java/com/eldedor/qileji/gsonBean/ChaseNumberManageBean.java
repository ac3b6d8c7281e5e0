/*
 * Paged data holder for chase plans: an int page index plus a list of rows, each row holding eight
 * text fields with plain accessors and no checks. Any field left unset stays null, and each setter
 * stores its value unchanged.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * One page of the user's chase plans.
 */
public class ChaseNumberManageBean {

    /**
     * The next page to request, as sent by the server.
     */
    private int current;
    /**
     * Null until set; nothing here turns a missing list into an empty one.
     */
    private List<ListBean> list;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String lotteryUrl;
        private String lotteryName;
        /**
         * Both counts are Strings, so comparing remaining against total needs parsing first;
         * compared as text, "10" sorts before "9".
         */
        private String chaseSurplusNum;
        private String chaseNum;
        /**
         * Stored as text; this class fixes no unit or format for it.
         */
        private String addTime;
        /**
         * Amount as text, so any arithmetic on it must parse it first.
         */
        private String amount;
        private String lotteryCode;
        /**
         * Kept as text, so an id with leading zeros or more digits than a long holds still comes
         * back unchanged.
         */
        private String outOrderId;

        public String getLotteryUrl() {
            return lotteryUrl;
        }

        public void setLotteryUrl(String lotteryUrl) {
            this.lotteryUrl = lotteryUrl;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }

        public String getChaseSurplusNum() {
            return chaseSurplusNum;
        }

        public void setChaseSurplusNum(String chaseSurplusNum) {
            this.chaseSurplusNum = chaseSurplusNum;
        }

        public String getChaseNum() {
            return chaseNum;
        }

        public void setChaseNum(String chaseNum) {
            this.chaseNum = chaseNum;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getLotteryCode() {
            return lotteryCode;
        }

        public void setLotteryCode(String lotteryCode) {
            this.lotteryCode = lotteryCode;
        }

        public String getOutOrderId() {
            return outOrderId;
        }

        public void setOutOrderId(String outOrderId) {
            this.outOrderId = outOrderId;
        }
    }
}
