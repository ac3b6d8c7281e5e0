/*
 * Holds one entry's icon value, name, description, url, lotteryCode and stop flag as plain fields
 * behind accessors.
 */
package com.eldedor.qileji.bean;

public class HomeOtherBean {
    //图标
    private int ivRes;
    //名称
    private String tvName;
    /**
     * tvDes, url and lotteryCode are null until set. The int field ivRes above defaults to 0 if it
     * is never set.
     */
    private String tvDes;
    private String url;
    private String lotteryCode;
    //是否停售
    private boolean isStop;

    /**
     * isStop defaults to false, so an entry counts as not stopped unless setStop(true) is called.
     */
    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public int getIvRes() {
        return ivRes;
    }

    public void setIvRes(int ivRes) {
        this.ivRes = ivRes;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getTvDes() {
        return tvDes;
    }

    public void setTvDes(String tvDes) {
        this.tvDes = tvDes;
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
}
