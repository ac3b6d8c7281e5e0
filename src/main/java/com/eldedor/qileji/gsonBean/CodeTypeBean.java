/*
 * Holds thirteen fields, mixing two longs, one int and ten Strings, all behind plain getter/setter
 * pairs with no logic. Here addTime and updateTime are long, unlike the String addTime in
 * ChaseNumberDetailBean and LotteryBettingDetailBean. Primitive fields default to 0 rather than
 * null when unset, so a stored 0 cannot be told apart from a missing value.
 */
package com.eldedor.qileji.gsonBean;

public class CodeTypeBean {

    /**
     * Stored as a long rather than a String, so an unset value reads back as 0.
     */
    private long addTime;
    private String formatDesc;
    private int id;
    /**
     * Despite the is-prefix this is a String, not a boolean. Any truth test has to compare text,
     * and the accessor is getIsCompound rather than isCompound.
     */
    private String isCompound;
    private String lotteryCode;
    private String lotteryName;
    private String noteFormat;
    private String noteNumber;
    private String playtypeCode;
    private String playtypeName;
    private String pmState;
    private long updateTime;
    private String userName;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getFormatDesc() {
        return formatDesc;
    }

    public void setFormatDesc(String formatDesc) {
        this.formatDesc = formatDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsCompound() {
        return isCompound;
    }

    public void setIsCompound(String isCompound) {
        this.isCompound = isCompound;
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

    public String getNoteFormat() {
        return noteFormat;
    }

    public void setNoteFormat(String noteFormat) {
        this.noteFormat = noteFormat;
    }

    public String getNoteNumber() {
        return noteNumber;
    }

    public void setNoteNumber(String noteNumber) {
        this.noteNumber = noteNumber;
    }

    public String getPlaytypeCode() {
        return playtypeCode;
    }

    public void setPlaytypeCode(String playtypeCode) {
        this.playtypeCode = playtypeCode;
    }

    public String getPlaytypeName() {
        return playtypeName;
    }

    public void setPlaytypeName(String playtypeName) {
        this.playtypeName = playtypeName;
    }

    public String getPmState() {
        return pmState;
    }

    public void setPmState(String pmState) {
        this.pmState = pmState;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
