/*
 * Flat holder for seven String fields, with matching getter/setter pairs and no logic between
 * them. Every value, including the amount-like ones, is kept as text, so any comparison or
 * arithmetic needs parsing by the caller. Fields that were never set read back as null.
 */
package com.eldedor.qileji.gsonBean;

public class ChaseNumberDetailBean {

    private String addTime;
    private String amount;
    private String betcode;
    private String phaseno;
    private String playtype;
    /**
     * The bean does not tie this to zjStatus below, so either can be set without the other.
     */
    private String zjAmount;
    private String zjStatus;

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

    public String getBetcode() {
        return betcode;
    }

    public void setBetcode(String betcode) {
        this.betcode = betcode;
    }

    public String getPhaseno() {
        return phaseno;
    }

    public void setPhaseno(String phaseno) {
        this.phaseno = phaseno;
    }

    public String getPlaytype() {
        return playtype;
    }

    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }

    public String getZjAmount() {
        return zjAmount;
    }

    public void setZjAmount(String zjAmount) {
        this.zjAmount = zjAmount;
    }

    public String getZjStatus() {
        return zjStatus;
    }

    public void setZjStatus(String zjStatus) {
        this.zjStatus = zjStatus;
    }
}
