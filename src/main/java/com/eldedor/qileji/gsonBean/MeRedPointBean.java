/*
 * Gson-filled reply with one text flag; a missing key leaves redPoint null, which is not "1".
 */
package com.eldedor.qileji.gsonBean;

/**
 * redPoint "1" means unread messages exist.
 */
public class MeRedPointBean {

    private String redPoint;

    public String getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(String redPoint) {
        this.redPoint = redPoint;
    }
}
