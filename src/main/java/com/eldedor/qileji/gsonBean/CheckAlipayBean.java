package com.eldedor.qileji.gsonBean;

/**
 * Result of a payment check: 1 paid, 0 failed; callers do nothing for any other value.
 */
public class CheckAlipayBean {

    private int payResult;

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }
}
