package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * One page of the points ledger.
 */
public class IntegralDetailBean {

    /**
     * The next page to request, as sent by the server.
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * subjectType selects the label and the sign; integral is the amount shown.
     */
    public static class ListBean {

        private String subjectType;
        private String addTime;
        private String integral;

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
