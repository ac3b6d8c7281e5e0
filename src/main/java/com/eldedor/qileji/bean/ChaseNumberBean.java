/*
 * Holds two lists of lottery entries plus two text fields. Every value is kept as a String,
 * including times, quantities and amounts, so any parsing or comparison is left to the caller. The
 * outer class only stores references: each getter returns the same list object that was passed to
 * its setter, and a list that was never set stays null. WorthShoppingBean and FeaturedPackagesBean
 * declare the same seventeen String fields with matching accessors. They share no base type, so an
 * entry cannot move from one list to the other without copying it field by field.
 */
package com.eldedor.qileji.bean;

import java.util.List;

public class ChaseNumberBean {
    /**
     * Plain text with no format check. Nothing here links it to the endTime field of any entry in
     * the lists.
     */
    private String worthEndTime;

    public String getWorthEndTime() {
        return worthEndTime;
    }

    public void setWorthEndTime(String worthEndTime) {
        this.worthEndTime = worthEndTime;
    }

    /**
     * Free text, null until setPackageInstructions runs.
     */
    private String packageInstructions;
    /**
     * Null until setWorthShopping runs, so callers must check before iterating or calling size().
     */
    private List<WorthShoppingBean> worthShopping;
    /**
     * Follows the same rule as worthShopping: null until set, and stored by reference.
     */
    private List<FeaturedPackagesBean> featuredPackages;

    public String getPackageInstructions() {
        return packageInstructions;
    }

    public void setPackageInstructions(String packageInstructions) {
        this.packageInstructions = packageInstructions;
    }

    public List<WorthShoppingBean> getWorthShopping() {
        return worthShopping;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes the caller makes to that list
     * show up through getWorthShopping.
     */
    public void setWorthShopping(List<WorthShoppingBean> worthShopping) {
        this.worthShopping = worthShopping;
    }

    public List<FeaturedPackagesBean> getFeaturedPackages() {
        return featuredPackages;
    }

    /**
     * Stores the given list by reference, so it is shared with the caller in the same way as
     * worthShopping.
     */
    public void setFeaturedPackages(List<FeaturedPackagesBean> featuredPackages) {
        this.featuredPackages = featuredPackages;
    }

    /**
     * Has only the implicit default constructor, so every field stays null until its setter is
     * called.
     */
    public static class WorthShoppingBean {
        /**
         * amount and returnAmount are text. Arithmetic on them needs the caller to parse them, and
         * a null or non-numeric value is not caught here.
         */
        private String amount;
        private String startTime;
        /**
         * Stored as a String rather than a boolean, so the accessors are getIsBegin/setIsBegin and
         * callers compare text values instead of testing a flag.
         */
        private String isBegin;
        private String returnAmount;
        private String beginTimeIns;
        /**
         * Kept as text, so ordering on it without parsing compares characters. For example, "10"
         * sorts before "9" because '1' is less than '9'.
         */
        private String sort;
        private String chasePhaseno;
        private String lotteryUrl;
        /**
         * buyQuantity, totalQuantity and surplusQuantity are set independently. Setting total
         * "100" and buy "30" does not make surplusQuantity "70"; the value must be set by the
         * caller.
         */
        private String buyQuantity;
        private String totalQuantity;
        private String lotteryId;
        private String lotteryCode;
        private String lotteryName;
        /**
         * Stored next to startTime and endTime as plain text. No comparison between these times is
         * made in this class.
         */
        private String systemTime;
        private String lotteryNewPhaseno;
        private String surplusQuantity;
        private String endTime;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getIsBegin() {
            return isBegin;
        }

        public void setIsBegin(String isBegin) {
            this.isBegin = isBegin;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getBeginTimeIns() {
            return beginTimeIns;
        }

        public void setBeginTimeIns(String beginTimeIns) {
            this.beginTimeIns = beginTimeIns;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getChasePhaseno() {
            return chasePhaseno;
        }

        public void setChasePhaseno(String chasePhaseno) {
            this.chasePhaseno = chasePhaseno;
        }

        public String getLotteryUrl() {
            return lotteryUrl;
        }

        public void setLotteryUrl(String lotteryUrl) {
            this.lotteryUrl = lotteryUrl;
        }

        public String getBuyQuantity() {
            return buyQuantity;
        }

        public void setBuyQuantity(String buyQuantity) {
            this.buyQuantity = buyQuantity;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public String getLotteryId() {
            return lotteryId;
        }

        public void setLotteryId(String lotteryId) {
            this.lotteryId = lotteryId;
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

        public String getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

        public String getLotteryNewPhaseno() {
            return lotteryNewPhaseno;
        }

        public void setLotteryNewPhaseno(String lotteryNewPhaseno) {
            this.lotteryNewPhaseno = lotteryNewPhaseno;
        }

        public String getSurplusQuantity() {
            return surplusQuantity;
        }

        public void setSurplusQuantity(String surplusQuantity) {
            this.surplusQuantity = surplusQuantity;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Field for field, it matches WorthShoppingBean, but as a separate type a field added to one
     * class does not appear on the other.
     */
    public static class FeaturedPackagesBean {
        private String amount;
        private String startTime;
        private String isBegin;
        private String returnAmount;
        private String beginTimeIns;
        /**
         * Text ordering applies here too: "10" comes before "9" unless the caller parses the
         * value.
         */
        private String sort;
        private String chasePhaseno;
        private String lotteryUrl;
        private String buyQuantity;
        private String totalQuantity;
        private String lotteryId;
        private String lotteryCode;
        private String lotteryName;
        private String systemTime;
        private String lotteryNewPhaseno;
        /**
         * Not derived from buyQuantity or totalQuantity; it holds whatever was last passed to
         * setSurplusQuantity.
         */
        private String surplusQuantity;
        private String endTime;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getIsBegin() {
            return isBegin;
        }

        public void setIsBegin(String isBegin) {
            this.isBegin = isBegin;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getBeginTimeIns() {
            return beginTimeIns;
        }

        public void setBeginTimeIns(String beginTimeIns) {
            this.beginTimeIns = beginTimeIns;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getChasePhaseno() {
            return chasePhaseno;
        }

        public void setChasePhaseno(String chasePhaseno) {
            this.chasePhaseno = chasePhaseno;
        }

        public String getLotteryUrl() {
            return lotteryUrl;
        }

        public void setLotteryUrl(String lotteryUrl) {
            this.lotteryUrl = lotteryUrl;
        }

        public String getBuyQuantity() {
            return buyQuantity;
        }

        public void setBuyQuantity(String buyQuantity) {
            this.buyQuantity = buyQuantity;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public String getLotteryId() {
            return lotteryId;
        }

        public void setLotteryId(String lotteryId) {
            this.lotteryId = lotteryId;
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

        public String getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

        public String getLotteryNewPhaseno() {
            return lotteryNewPhaseno;
        }

        public void setLotteryNewPhaseno(String lotteryNewPhaseno) {
            this.lotteryNewPhaseno = lotteryNewPhaseno;
        }

        public String getSurplusQuantity() {
            return surplusQuantity;
        }

        public void setSurplusQuantity(String surplusQuantity) {
            this.surplusQuantity = surplusQuantity;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
