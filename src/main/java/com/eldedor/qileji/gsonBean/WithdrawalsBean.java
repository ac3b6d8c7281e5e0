/*
 * Holds the withdrawal reply as Gson fills it, one String per JSON key of the same name.
 */
package com.eldedor.qileji.gsonBean;

/**
 * Withdrawable balance and the default bank card; the card fields matter only when
 * isDefaultBank is "1".
 */
public class WithdrawalsBean {

    private String withdrawalsMoney;
    /**
     * Compared as text; any value other than "1", null included, means the card fields are to be
     * ignored even if the server filled them.
     */
    private String isDefaultBank;
    private String bankName;
    /**
     * Text, so leading zeros and long digit runs survive that a numeric field would lose.
     */
    private String bankNo;
    private String bankUrl;
    private String serviceCharge;

    public String getWithdrawalsMoney() {
        return withdrawalsMoney;
    }

    public void setWithdrawalsMoney(String withdrawalsMoney) {
        this.withdrawalsMoney = withdrawalsMoney;
    }

    public String getIsDefaultBank() {
        return isDefaultBank;
    }

    public void setIsDefaultBank(String isDefaultBank) {
        this.isDefaultBank = isDefaultBank;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
