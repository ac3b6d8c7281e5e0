package com.eldedor.qileji.gsonBean;

/**
 * Payment reply of a recharge or bet. With a returnUrl the payment continues in a web page;
 * orderNo is what the later result check sends.
 */
public class AliPayBean {

    private String returnUrl;
    private String orderNo;

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
