/*
 * Holds one recent draw as Gson fills it: period number and winning numbers, both raw text from
 * keys of the same name.
 */
package com.eldedor.qileji.gsonBean;

/**
 * One recent draw.
 */
public class SelectNumberListDataBean {

    private String phaseno;
    private String wincode;

    public String getPhaseno() {
        return phaseno;
    }

    public void setPhaseno(String phaseno) {
        this.phaseno = phaseno;
    }

    public String getWincode() {
        return wincode;
    }

    public void setWincode(String wincode) {
        this.wincode = wincode;
    }
}
