/*
 * Wraps a single String field behind a getter/setter pair, and the field stays null until the
 * setter runs.
 */
package com.eldedor.qileji.gsonBean;

public class AnnouncementBean {

    private String lotteryDeclaration;

    public String getLotteryDeclaration() {
        return lotteryDeclaration;
    }

    public void setLotteryDeclaration(String lotteryDeclaration) {
        this.lotteryDeclaration = lotteryDeclaration;
    }
}
