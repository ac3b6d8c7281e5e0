/*
 * Gson-filled reply with one text flag; null from a missing key matches neither documented state.
 */
package com.eldedor.qileji.gsonBean;

/**
 * realNameState "1" verified, "0" not verified.
 */
public class RealNameBean {

    private String realNameState;

    public String getRealNameState() {
        return realNameState;
    }

    public void setRealNameState(String realNameState) {
        this.realNameState = realNameState;
    }
}
