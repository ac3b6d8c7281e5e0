/*
 * Holds eight String fields for one entry. Each getter/setter pair stores and returns its value
 * unchanged, with no validation.
 */
package com.eldedor.qileji.gsonBean;

public class IntegralMallListBean {

    /**
     * Stored as text, so any arithmetic with it needs a parse first, and an unset value reads as
     * null.
     */
    private String effectiveDays;
    /**
     * Kept as a String, so comparing it with IntegralMallBean's integral means parsing both. Plain
     * string comparison would order "100" before "20".
     */
    private String integral;
    private String lotteryCode;
    private String lotteryName;
    private String lotteryUrl;
    private String subsidyDeclaration;
    /**
     * Stored as a String id, so leading zeros and long values pass through unchanged.
     */
    private String subsidyId;
    /**
     * Stored as text rather than a numeric type, so the exact digits given are kept.
     */
    private String subsidyMoney;

    public String getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(String effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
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

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }

    public String getSubsidyDeclaration() {
        return subsidyDeclaration;
    }

    public void setSubsidyDeclaration(String subsidyDeclaration) {
        this.subsidyDeclaration = subsidyDeclaration;
    }

    public String getSubsidyId() {
        return subsidyId;
    }

    public void setSubsidyId(String subsidyId) {
        this.subsidyId = subsidyId;
    }

    public String getSubsidyMoney() {
        return subsidyMoney;
    }

    public void setSubsidyMoney(String subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }
}
