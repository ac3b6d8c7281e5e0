/*
 * Carries no logic: values are set and read through paired accessors, and any field a row does not
 * use stays null.
 */
package com.eldedor.qileji.bean;

import java.util.List;

/**
 * One row of the betting slip. 双色球/大乐透 rows fill only the two ball lists; 时时彩/11选5 rows
 * fill the name, code, play type, note count and amount instead.
 */
public class BettingSlipsBean {

    /**
     * Stores the caller's list itself without copying, so later changes to that list also show in
     * this row; the same holds for blueList.
     */
    private List<String> redList;
    private List<String> blueList;
    private String lotteryName;
    private String bettingCode;
    /**
     * Plain text; nothing here checks that it is numeric, so any caller parsing it must handle bad
     * input.
     */
    private String numbers;
    private String type;
    /**
     * Amount as text; its formatting and unit are left to whoever sets it.
     */
    private String money;

    public List<String> getRedList() {
        return redList;
    }

    public void setRedList(List<String> redList) {
        this.redList = redList;
    }

    public List<String> getBlueList() {
        return blueList;
    }

    public void setBlueList(List<String> blueList) {
        this.blueList = blueList;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getBettingCode() {
        return bettingCode;
    }

    public void setBettingCode(String bettingCode) {
        this.bettingCode = bettingCode;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
