/*
 * Holds one winCode and one period as Strings, both null until set. Neither value is checked for
 * format here.
 */
package com.eldedor.qileji.bean;

public class ESFBean {
    private String winCode;
    private String period;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }
}
