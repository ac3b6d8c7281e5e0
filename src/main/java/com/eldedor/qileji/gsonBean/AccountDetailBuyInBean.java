/*
 * Plain data holder for a paged reply: an int page index plus a list of rows, each row holding a
 * name, a time and a price as text, all set and read through accessors that check nothing.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * One page of the recharge (转入) ledger.
 */
public class AccountDetailBuyInBean {

    /**
     * The next page to request, as sent by the server.
     */
    private int current;
    /**
     * Null until set; nothing here turns a missing list into an empty one, so callers check it
     * before iterating.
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
     * createTime is epoch milliseconds as text.
     */
    public static class ListBean {

        private String productName;
        private String createTime;
        /**
         * Price kept as text, so any sum or comparison needs parsing by the caller first.
         */
        private String productPrice;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }
    }
}
