/*
 * Holds an int counter and a list of nested ListBean records, each made of seven String fields.
 * Every member is a bare getter/setter pair with no validation. Values stay at Java defaults until
 * set: 0 for current, and null for the list and every string.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

public class AccountDetaliedBean {

    /**
     * Defaults to 0 when never set, and nothing here checks its range.
     */
    private int current;
    private List<ListBean> list;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getList. A null list is accepted as well.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type, so instances are created without an outer AccountDetaliedBean. All seven
     * fields are Strings, which leaves any numeric or time parsing to callers.
     */
    public static class ListBean {

        private String addTime;
        private String deleteMark;
        private String money;
        private String moneyTx;
        private String moneyType;
        private String moneyZj;
        private String subjectType;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoneyTx() {
            return moneyTx;
        }

        public void setMoneyTx(String moneyTx) {
            this.moneyTx = moneyTx;
        }

        public String getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(String moneyType) {
            this.moneyType = moneyType;
        }

        public String getMoneyZj() {
            return moneyZj;
        }

        public void setMoneyZj(String moneyZj) {
            this.moneyZj = moneyZj;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }
    }
}
