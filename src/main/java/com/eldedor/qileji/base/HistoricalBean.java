/*
 * Plain holder for one draw: the period label and the red and blue numbers, each kept as one
 * string with a getter and setter.
 */
package com.eldedor.qileji.base;

/**
 * 历史开奖的一行：期号、红球、蓝球
 */
public class HistoricalBean {

    private String periods;
    /**
     * Several red balls share this one String; this class fixes no separator between them.
     */
    private String redNumber;
    private String blueNumber;

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public String getBlueNumber() {
        return blueNumber;
    }

    public void setBlueNumber(String blueNumber) {
        this.blueNumber = blueNumber;
    }
}
