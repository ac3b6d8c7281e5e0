/*
 * Holds the account balances reply as Gson fills it, one String per JSON key of the same name.
 * Because the values stay text, no rounding or number formatting is applied, and a missing key
 * leaves null where a screen expects a figure.
 */
package com.eldedor.qileji.gsonBean;

/**
 * The three balances of the Me tab, shown as sent.
 */
public class MeAccountRedHandselBean {

    private String withdrawalsMoney;
    private String subsidyMoney;
    private String handselMoney;

    public String getWithdrawalsMoney() {
        return withdrawalsMoney;
    }

    public void setWithdrawalsMoney(String withdrawalsMoney) {
        this.withdrawalsMoney = withdrawalsMoney;
    }

    public String getSubsidyMoney() {
        return subsidyMoney;
    }

    public void setSubsidyMoney(String subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }

    public String getHandselMoney() {
        return handselMoney;
    }

    public void setHandselMoney(String handselMoney) {
        this.handselMoney = handselMoney;
    }
}
