/*
 * Flat holder of nine String fields, each exposed through a getter/setter pair that stores and
 * returns the value unchanged. Counts, amounts and the phase value are all text here, so
 * arithmetic on them needs parsing first. No value is computed from another.
 */
package com.eldedor.qileji.gsonBean;

public class ChaseNumberDetailHearBean {

    private String amount;
    /**
     * chaseNum and chaseSurplusNum are set separately, and the bean computes neither from the
     * other.
     */
    private String chaseNum;
    private String chaseState;
    private String chaseSurplusNum;
    private String lotteryName;
    /**
     * Holds whatever text is set, with no format check, and is null until assigned.
     */
    private String lotteryUrl;
    /**
     * Kept as a String, so identifiers with leading zeros or values beyond the int range pass
     * through unchanged.
     */
    private String outOrderId;
    private String startPhaseno;
    private String zjAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChaseNum() {
        return chaseNum;
    }

    public void setChaseNum(String chaseNum) {
        this.chaseNum = chaseNum;
    }

    public String getChaseState() {
        return chaseState;
    }

    public void setChaseState(String chaseState) {
        this.chaseState = chaseState;
    }

    public String getChaseSurplusNum() {
        return chaseSurplusNum;
    }

    public void setChaseSurplusNum(String chaseSurplusNum) {
        this.chaseSurplusNum = chaseSurplusNum;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getStartPhaseno() {
        return startPhaseno;
    }

    public void setStartPhaseno(String startPhaseno) {
        this.startPhaseno = startPhaseno;
    }

    public String getZjAmount() {
        return zjAmount;
    }

    public void setZjAmount(String zjAmount) {
        this.zjAmount = zjAmount;
    }
}
