/*
 * Holds one selectable number with a reminder text and a checked flag. The three-argument
 * constructor fills selectNumber, selectRemind and hasChecked. The field number is set only
 * through setNumber and otherwise stays null, whichever constructor was used.
 */
package com.eldedor.qileji.bean;

public class ElevenSelectionFiveBean {

    private String selectNumber;
    /**
     * Separate from selectNumber, and neither constructor sets it, so it is null until setNumber
     * runs.
     */
    private String number;
    private String selectRemind;
    private boolean hasChecked;

    public ElevenSelectionFiveBean(String selectNumber, String selectRemind, boolean hasChecked) {
        this.selectNumber = selectNumber;
        this.selectRemind = selectRemind;
        this.hasChecked = hasChecked;
    }

    /**
     * Leaves every String field null and hasChecked false.
     */
    public ElevenSelectionFiveBean() {

    }

    public String getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(String selectNumber) {
        this.selectNumber = selectNumber;
    }

    public String getSelectRemind() {
        return selectRemind;
    }

    public void setSelectRemind(String selectRemind) {
        this.selectRemind = selectRemind;
    }


    public boolean isHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
