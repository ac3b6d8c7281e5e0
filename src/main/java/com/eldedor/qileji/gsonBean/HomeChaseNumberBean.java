/*
 * Holds sixteen String fields behind getter/setter pairs that store and return values unchanged.
 * Quantities, amounts, times and flags alike are text, so any count, comparison or boolean test
 * needs the caller to parse or compare strings. No field is derived from another. The buy, surplus
 * and total quantities are set independently, as are the start, end and system times.
 */
package com.eldedor.qileji.gsonBean;

public class HomeChaseNumberBean {

    private String amount;
    private String buyQuantity;
    private String chasePhaseno;
    private String endTime;
    /**
     * It is is-prefixed but typed String, so the accessor is getIsBegin and a truth test means
     * comparing text. It is null when unset.
     */
    private String isBegin;
    private String isHaveLottery;
    private String lotteryCode;
    /**
     * Kept as a String alongside lotteryCode, and the bean does not relate the two.
     */
    private String lotteryId;
    private String lotteryName;
    private String lotteryNewPhaseno;
    private String lotteryUrl;
    /**
     * Stored as text, so a decimal amount keeps its exact digits until a caller parses it.
     */
    private String returnAmount;
    private String startTime;
    private String surplusQuantity;
    /**
     * Held alongside startTime and endTime as an independent String. The bean does no time
     * comparison, so any check against the other two must be done by the caller.
     */
    private String systemTime;
    /**
     * Held alongside buyQuantity and surplusQuantity, and the bean computes none of the three from
     * the others.
     */
    private String totalQuantity;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(String buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public String getChasePhaseno() {
        return chasePhaseno;
    }

    public void setChasePhaseno(String chasePhaseno) {
        this.chasePhaseno = chasePhaseno;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsBegin() {
        return isBegin;
    }

    public void setIsBegin(String isBegin) {
        this.isBegin = isBegin;
    }

    public String getIsHaveLottery() {
        return isHaveLottery;
    }

    public void setIsHaveLottery(String isHaveLottery) {
        this.isHaveLottery = isHaveLottery;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryNewPhaseno() {
        return lotteryNewPhaseno;
    }

    public void setLotteryNewPhaseno(String lotteryNewPhaseno) {
        this.lotteryNewPhaseno = lotteryNewPhaseno;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSurplusQuantity() {
        return surplusQuantity;
    }

    public void setSurplusQuantity(String surplusQuantity) {
        this.surplusQuantity = surplusQuantity;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
