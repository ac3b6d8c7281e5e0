/*
 * Holds one red packet as Gson fills it, each String from the JSON key of the same name.
 */
package com.eldedor.qileji.gsonBean;

/**
 * One red packet of the user. effectiveTime is the expiry, epoch milliseconds as text.
 */
public class RedPacketsBean {

    private String subsidyType;
    private String subsidyMoney;
    private String remarks;
    /**
     * Needs Long.parseLong before use; comparing the result with System.currentTimeMillis() tells
     * whether the packet has expired, and 0 is always in the past.
     */
    private String effectiveTime;

    public String getSubsidyType() {
        return subsidyType;
    }

    public void setSubsidyType(String subsidyType) {
        this.subsidyType = subsidyType;
    }

    public String getSubsidyMoney() {
        return subsidyMoney;
    }

    public void setSubsidyMoney(String subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }
}
