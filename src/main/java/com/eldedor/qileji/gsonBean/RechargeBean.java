/*
 * Holds the recharge configuration reply as Gson fills it: a list of EldedorPmBean entries, each
 * with preset amounts as text and a list of RechargeWayBean pay ways. An entry may lack either
 * list, so callers scan for the first entry that has one instead of reading index 0. Missing keys
 * leave lists null, not empty.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * Recharge configuration. Of the eldedorPm entries, callers take the preset amounts and the pay
 * ways from the first one that has them.
 */
public class RechargeBean {

    private List<EldedorPmBean> eldedorPm;

    public List<EldedorPmBean> getEldedorPm() {
        return eldedorPm;
    }

    public void setEldedorPm(List<EldedorPmBean> eldedorPm) {
        this.eldedorPm = eldedorPm;
    }

    public static class EldedorPmBean {

        /**
         * When a preset is the chosen amount, its text has to equal a bonus rule's rechargeMoney
         * exactly: "100" here does not match "100.00" there, and no bonus is found.
         */
        private List<String> rechargeMoney;
        private List<RechargeWayBean> rechargeWay;

        public List<String> getRechargeMoney() {
            return rechargeMoney;
        }

        public void setRechargeMoney(List<String> rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public List<RechargeWayBean> getRechargeWay() {
            return rechargeWay;
        }

        public void setRechargeWay(List<RechargeWayBean> rechargeWay) {
            this.rechargeWay = rechargeWay;
        }

        /**
         * One pay way; every field is raw text from the reply, and logoUrl is stored as given, not
         * resolved against any base address.
         */
        public static class RechargeWayBean {

            private String payWay;
            private String payType;
            private String goodsName;
            private String logoUrl;
            private String payName;

            public String getPayWay() {
                return payWay;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getPayName() {
                return payName;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }
        }
    }
}
