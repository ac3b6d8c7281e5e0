/*
 * Holds the on-sale period reply as Gson fills it, one String per JSON key of the same name.
 */
package com.eldedor.qileji.gsonBean;

/**
 * The period currently on sale. addTime is its closing time; wincode is the previous draw's
 * numbers.
 */
public class SelectNumberDataBean {

    private String phaseno;
    /**
     * Raw text with no time zone or format applied here, so whoever counts down to the closing
     * time does the parsing.
     */
    private String addTime;
    private String poolamount;
    private String wincode;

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
}
