package com.eldedor.qileji.view;

/**
 * One past draw in the 时时彩 history list: the period number and its winning code, for example
 * "20181029-023" and "1,2,3,4,5".
 */
public class ExpandableViewBean {

    private String period;
    private String winCode;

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
