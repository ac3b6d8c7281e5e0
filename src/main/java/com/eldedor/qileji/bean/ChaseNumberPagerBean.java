/*
 * Pairs one piece of text with a red flag; the text is null and the flag is false until they are
 * set.
 */
package com.eldedor.qileji.bean;

public class ChaseNumberPagerBean {
    private String numberText;
    private boolean isRed;

    public String getNumberText() {
        return numberText;
    }

    public void setNumberText(String numberText) {
        this.numberText = numberText;
    }

    /**
     * Because the field is a boolean named isRed, its accessors are isRed()/setRed() rather than
     * getIsRed.
     */
    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }
}
