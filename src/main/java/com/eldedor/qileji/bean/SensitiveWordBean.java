/*
 * Holds one isPass value as a String, null until set, so callers compare its text instead of
 * reading a boolean.
 */
package com.eldedor.qileji.bean;

public class SensitiveWordBean {
    private String isPass;

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }
}
