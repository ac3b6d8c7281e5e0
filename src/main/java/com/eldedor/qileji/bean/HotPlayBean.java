/*
 * Mutable model for one hot-play cell: a display name, an address string, a lottery code and name,
 * and a stop flag, all set and read through plain accessors.
 */
package com.eldedor.qileji.bean;

/**
 * One entry of the home screen's hot-play grid. An unset stop stays false.
 */
public class HotPlayBean {

    private String tvName;
    /**
     * Held as a plain String; nothing here checks its form.
     */
    private String url;
    private String lotteryCode;
    private String lotteryName;
    private boolean stop;

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
