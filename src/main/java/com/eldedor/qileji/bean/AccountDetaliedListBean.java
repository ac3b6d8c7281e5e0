package com.eldedor.qileji.bean;

/**
 * One display row of the account screen, filled by hand from whichever ledger tab answered.
 * color is "red" (shown with +), "green" (shown with -) or anything else (gray, no sign).
 */
public class AccountDetaliedListBean {

    private String type;
    private String time;
    private String money;
    private String color;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
