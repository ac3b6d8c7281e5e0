/*
 * Holds four String fields behind getter/setter pairs with no logic. Both timestamps are text,
 * unlike the long times in CodeTypeBean, so ordering or comparing them needs parsing.
 */
package com.eldedor.qileji.gsonBean;

public class LotteryBettingDetailBean {

    private String addTime;
    /**
     * betcode and wincode sit side by side, but nothing here compares them.
     */
    private String betcode;
    private String updateTime;
    private String wincode;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBetcode() {
        return betcode;
    }

    public void setBetcode(String betcode) {
        this.betcode = betcode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWincode() {
        return wincode;
    }

    public void setWincode(String wincode) {
        this.wincode = wincode;
    }
}
