/*
 * Data holder for one card, nesting the bank name and number in CrmPersonalBankBean; every field
 * is set and read through plain accessors.
 */
package com.eldedor.qileji.gsonBean;

/**
 * One bound bank card. showDelete is not sent by the server; the card list sets it to show the
 * delete icon.
 */
public class CardManagerBean {

    private String logoUrl;
    private String cardType;
    /**
     * Null until set, so reading getBankName or getBankNo through it needs a null check.
     */
    private CrmPersonalBankBean crmPersonalBank;
    /**
     * Starts false, so a newly built card hides the icon until setShowDelete(true) is called.
     */
    private boolean showDelete;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public CrmPersonalBankBean getCrmPersonalBank() {
        return crmPersonalBank;
    }

    public void setCrmPersonalBank(CrmPersonalBankBean crmPersonalBank) {
        this.crmPersonalBank = crmPersonalBank;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public static class CrmPersonalBankBean {

        private String bankName;
        /**
         * Kept as a String, which keeps any leading zeros that a number type would drop.
         */
        private String bankNo;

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
    }
}
