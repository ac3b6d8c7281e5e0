/*
 * Holds six String fields through getter/setter pairs with no logic. The time-named values are
 * text, so any arithmetic with them has to parse them first.
 */
package com.eldedor.qileji.gsonBean;

public class CuntdownTimeBean {

    private String addTime;
    private String localendtime;
    private String phaseno;
    /**
     * Kept as text, so it holds whatever formatting the source uses, and it is null when unset.
     */
    private String poolamount;
    /**
     * Declared fifth, but its accessors come last in the class; this order has no effect on the
     * bean.
     */
    private String timeToBegin;
    private String wincode;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getLocalendtime() {
        return localendtime;
    }

    public void setLocalendtime(String localendtime) {
        this.localendtime = localendtime;
    }

    public String getPhaseno() {
        return phaseno;
    }

    public void setPhaseno(String phaseno) {
        this.phaseno = phaseno;
    }

    public String getPoolamount() {
        return poolamount;
    }

    public void setPoolamount(String poolamount) {
        this.poolamount = poolamount;
    }

    public String getWincode() {
        return wincode;
    }

    public void setWincode(String wincode) {
        this.wincode = wincode;
    }

    public String getTimeToBegin() {
        return timeToBegin;
    }

    public void setTimeToBegin(String timeToBegin) {
        this.timeToBegin = timeToBegin;
    }
}
