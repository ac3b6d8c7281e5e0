/*
 * Groups two lists, hotArea and others, each holding a nested static record type with String-only
 * fields. HotAreaBean has a hotSort key and OthersBean a sort key, both stored as text. Sorting by
 * the raw strings compares characters, so "10" sorts before "9". Both lists start null, and the
 * setters keep the caller's list reference rather than copying it.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

public class HomeHotBean {
    private List<HotAreaBean> hotArea;
    private List<OthersBean> others;

    public List<HotAreaBean> getHotArea() {
        return hotArea;
    }

    /**
     * Stores the given list reference, null included, so a reader must handle a null list as well
     * as an empty one.
     */
    public void setHotArea(List<HotAreaBean> hotArea) {
        this.hotArea = hotArea;
    }

    public List<OthersBean> getOthers() {
        return others;
    }

    public void setOthers(List<OthersBean> others) {
        this.others = others;
    }

    /**
     * Static nested, so it is built without an outer HomeHotBean. It has five String fields, with
     * isHaltSales held as text rather than a boolean.
     */
    public static class HotAreaBean {
        /**
         * Stored as text, so compareTo gives character order rather than numeric order.
         */
        private String hotSort;
        private String isHaltSales;
        private String lotteryCode;
        private String lotteryHotUrl;
        private String lotteryName;

        public String getHotSort() {
            return hotSort;
        }

        public void setHotSort(String hotSort) {
            this.hotSort = hotSort;
        }

        public String getIsHaltSales() {
            return isHaltSales;
        }

        public void setIsHaltSales(String isHaltSales) {
            this.isHaltSales = isHaltSales;
        }

        public String getLotteryCode() {
            return lotteryCode;
        }

        public void setLotteryCode(String lotteryCode) {
            this.lotteryCode = lotteryCode;
        }

        public String getLotteryHotUrl() {
            return lotteryHotUrl;
        }

        public void setLotteryHotUrl(String lotteryHotUrl) {
            this.lotteryHotUrl = lotteryHotUrl;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }
    }

    /**
     * Shares isHaltSales, lotteryCode and lotteryName with HotAreaBean but is a separate type.
     * Code handling both lists therefore needs two paths or a copy step.
     */
    public static class OthersBean {
        private String isHaltSales;
        private String lotteryCode;
        private String lotteryDeclaration;
        private String lotteryName;
        private String lotteryUrl;
        private String sort;

        public String getIsHaltSales() {
            return isHaltSales;
        }

        public void setIsHaltSales(String isHaltSales) {
            this.isHaltSales = isHaltSales;
        }

        public String getLotteryCode() {
            return lotteryCode;
        }

        public void setLotteryCode(String lotteryCode) {
            this.lotteryCode = lotteryCode;
        }

        public String getLotteryDeclaration() {
            return lotteryDeclaration;
        }

        public void setLotteryDeclaration(String lotteryDeclaration) {
            this.lotteryDeclaration = lotteryDeclaration;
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

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
