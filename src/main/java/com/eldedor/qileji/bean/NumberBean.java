/*
 * Keeps one shared list of LotteryNumberBean entries behind a lazily created static instance.
 * Callers get that instance through getInstance and change the list with add, remove and clear.
 * Each of these first replaces a null list with an empty ArrayList, because setNumberList may
 * store null. LotteryNumberBean is an inner, non-static class, so every entry belongs to a
 * NumberBean instance; entries are created through add(red, blue) or getLotteryNumberBean.
 */
package com.eldedor.qileji.bean;

import java.util.ArrayList;
import java.util.List;

public class NumberBean {

    /**
     * Starts as an empty list, but setNumberList can replace it with any list, including null.
     */
    private List<LotteryNumberBean> numberList = new ArrayList<>();
    /**
     * Created by the first getInstance call and replaced by setInstance. Every caller of
     * getInstance shares this one object.
     */
    private static NumberBean bean;

    public static NumberBean getInstance() {
        if (bean == null) {
            bean = new NumberBean();
        }
        return bean;
    }

    /**
     * A null argument installs a fresh, empty NumberBean rather than leaving the field null. So
     * after setInstance(null), getInstance returns a new empty instance, not the previous one.
     */
    public static void setInstance(NumberBean bean) {
        if (bean == null) {
            NumberBean.bean = new NumberBean();
        } else {
            NumberBean.bean = null;
            NumberBean.bean = bean;
        }
    }

    /**
     * The constructor is private, so instances are created only inside this class through
     * getInstance or setInstance.
     */
    private NumberBean() {
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the shared state
     * directly.
     */
    public List<LotteryNumberBean> getNumberList() {
        return numberList;
    }

    public void setNumberList(List<LotteryNumberBean> numberList) {
        this.numberList = numberList;
    }

    /**
     * Wraps the red and blue lists by reference into a new entry, then appends that entry to the
     * end of the list.
     */
    public void add(List<String> red, List<String> blue) {
        LotteryNumberBean bean = new LotteryNumberBean(red, blue);
        if (numberList == null) {
            numberList = new ArrayList<>();
        }
        numberList.add(bean);
    }

    public void add(LotteryNumberBean bean) {
        if (numberList == null) {
            numberList = new ArrayList<>();
        }
        numberList.add(bean);
    }

    public void clear() {
        if (numberList == null) {
            numberList = new ArrayList<>();
        }
        numberList.clear();
    }

    /**
     * Removes by position; an index outside 0..size-1 makes the list throw
     * IndexOutOfBoundsException. For example, with three entries, remove(1) drops the middle one
     * and leaves two. Passing an Integer object calls remove(Object) instead of this method.
     */
    public void remove(int index) {
        if (numberList == null) {
            numberList = new ArrayList<>();
        }
        numberList.remove(index);
    }

    /**
     * Matches entries with equals. LotteryNumberBean does not override equals, so only the same
     * instance is removed.
     */
    public void remove(Object object) {
        if (numberList == null) {
            numberList = new ArrayList<>();
        }
        numberList.remove(object);
    }

    /**
     * Returns a new empty entry bound to this instance but does not add it; the caller must pass
     * it to add to store it.
     */
    public LotteryNumberBean getLotteryNumberBean() {
        return new LotteryNumberBean();
    }


    /**
     * Non-static inner class, so creating one needs an enclosing NumberBean, which supplies it for
     * both paths above.
     */
    public class LotteryNumberBean {
        private List<String> redList;
        private List<String> blueList;
        private String BettingType;
        private String BettingCode;
        private String LotteryName;
        private String LotteryMoney;
        private String LotteryNumber;

        /**
         * Keeps the two lists by reference, so later changes to them show through
         * getRedList/getBlueList.
         */
        public LotteryNumberBean(List<String> redList, List<String> blueList) {
            this.redList = redList;
            this.blueList = blueList;
        }

        public LotteryNumberBean() {

        }

        public List<String> getRedList() {
            return redList;
        }

        public void setRedList(List<String> redList) {
            this.redList = redList;
        }

        public List<String> getBlueList() {
            return blueList;
        }

        public void setBlueList(List<String> blueList) {
            this.blueList = blueList;
        }

        public String getLotteryNumber() {
            return LotteryNumber;
        }

        public void setLotteryNumber(String lotteryNumber) {
            LotteryNumber = lotteryNumber;
        }

        public String getLotteryMoney() {
            return LotteryMoney;
        }

        public void setLotteryMoney(String lotteryMoney) {
            LotteryMoney = lotteryMoney;
        }

        public String getLotteryName() {
            return LotteryName;
        }

        public void setLotteryName(String lotteryName) {
            LotteryName = lotteryName;
        }

        public String getBettingCode() {
            return BettingCode;
        }

        public void setBettingCode(String bettingCode) {
            BettingCode = bettingCode;
        }

        public String getBettingType() {
            return BettingType;
        }

        public void setBettingType(String bettingType) {
            BettingType = bettingType;
        }
    }

}
