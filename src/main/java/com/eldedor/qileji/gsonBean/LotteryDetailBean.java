/*
 * Holds one draw's detail reply as Gson fills it, each String taking the JSON key of the same
 * name; sale and pool amounts stay as sent, with no rounding or formatting.
 */
package com.eldedor.qileji.gsonBean;

/**
 * One draw's detail. windetail is JSON text (an array of prize rows), parsed separately into
 * LotteryDetailListBean.
 */
public class LotteryDetailBean {

    /**
     * Declared as String, so Gson accepts it only when the reply sends this value as a JSON
     * string; a bare array under this key would make the whole parse fail.
     */
    private String windetail;
    private String phaseno;
    private String addTime;
    private String wincode;
    private String saleamount;
    private String poolamount;

    public String getWindetail() {
        return windetail;
    }

    public void setWindetail(String windetail) {
        this.windetail = windetail;
    }

    public String getPhaseno() {
        return phaseno;
    }

    public void setPhaseno(String phaseno) {
        this.phaseno = phaseno;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getWincode() {
        return wincode;
    }

    public void setWincode(String wincode) {
        this.wincode = wincode;
    }

    public String getSaleamount() {
        return saleamount;
    }

    public void setSaleamount(String saleamount) {
        this.saleamount = saleamount;
    }

    public String getPoolamount() {
        return poolamount;
    }

    public void setPoolamount(String poolamount) {
        this.poolamount = poolamount;
    }
}
