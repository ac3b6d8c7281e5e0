/*
 * Plain data holder for a paged reply: an int page index plus a list of rows, each row holding a
 * status remark, a time and a total price as text, with accessors that store and return values
 * unchanged.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * One page of the withdrawal (转出) ledger.
 */
public class AccountDetailWithdrawalsBean {

    /**
     * The next page to request, as sent by the server.
     */
    private int current;
    /**
     * Null until set; callers check it before iterating because no empty list is put in its place.
     */
    private List<ListBean> list;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * payTime is epoch milliseconds as text.
     */
    public static class ListBean {

        /**
         * Status text kept as given; no codes are mapped to labels here.
         */
        private String orderStatusRemark;
        private String payTime;
        /**
         * Total kept as a String, so it must be parsed before any arithmetic.
         */
        private String totalPrice;

        public String getOrderStatusRemark() {
            return orderStatusRemark;
        }

        public void setOrderStatusRemark(String orderStatusRemark) {
            this.orderStatusRemark = orderStatusRemark;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
