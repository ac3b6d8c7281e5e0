/*
 * Carries the header of a bet detail reply as Gson fills it, one String field per JSON key of the
 * same name. Nothing here converts or checks values, and a missing key leaves its field null. A
 * screen parsing multiple, amount, zjAmount or the chase counts must therefore cope with null and
 * non-numeric text itself.
 */
package com.eldedor.qileji.gsonBean;

/**
 * Header of one bet's detail screen. All values are text; counts and amounts are parsed by the
 * screen.
 */
public class LotteryBettingDetailHearBean {

    private String lotteryUrl;
    private String lotteryName;
    private String isChase;
    private String amount;
    private String wincode;
    /**
     * Raw status code as sent; whoever reads it decides what each code means.
     */
    private String zjStatus;
    private String betcode;
    /**
     * Parsing is left to the caller: Integer.parseInt("5") gives 5, while null or empty text
     * throws NumberFormatException.
     */
    private String multiple;
    private String zjAmount;
    private String addTime;
    private String updateTime;
    private String programmeNo;
    /**
     * The two chase counts come as separate strings; parsing "3" and "10" gives 3 and 10, and any
     * figure built from both has to be computed by the caller.
     */
    private String chaseSurplusNum;
    private String chaseNum;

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

    public String getIsChase() {
        return isChase;
    }

    public void setIsChase(String isChase) {
        this.isChase = isChase;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWincode() {
        return wincode;
    }

    public void setWincode(String wincode) {
        this.wincode = wincode;
    }

    public String getZjStatus() {
        return zjStatus;
    }

    public void setZjStatus(String zjStatus) {
        this.zjStatus = zjStatus;
    }

    public String getBetcode() {
        return betcode;
    }

    public void setBetcode(String betcode) {
        this.betcode = betcode;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getZjAmount() {
        return zjAmount;
    }

    public void setZjAmount(String zjAmount) {
        this.zjAmount = zjAmount;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProgrammeNo() {
        return programmeNo;
    }

    public void setProgrammeNo(String programmeNo) {
        this.programmeNo = programmeNo;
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
}
