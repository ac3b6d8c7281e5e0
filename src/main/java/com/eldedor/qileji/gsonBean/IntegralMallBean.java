/*
 * Holds seven String fields, each behind a plain getter/setter pair. Every balance and total is
 * text, so any sum or difference between them must be parsed by the caller. The bean does not
 * relate the current, yearly and historical values to one another.
 */
package com.eldedor.qileji.gsonBean;

public class IntegralMallBean {

    private String userAccount;
    private String userAccountName;
    /**
     * Independent of integralHis and the consume fields, since no value here is computed from the
     * others.
     */
    private String integral;
    private String integralHis;//累计的总额
    private String integralLastYear;
    private String integralConsumeYear;
    /**
     * Null until set, like every field in this bean, because no default of zero is supplied.
     */
    private String integralConsumeHis;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAccountName() {
        return userAccountName;
    }

    public void setUserAccountName(String userAccountName) {
        this.userAccountName = userAccountName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegralHis() {
        return integralHis;
    }

    public void setIntegralHis(String integralHis) {
        this.integralHis = integralHis;
    }

    public String getIntegralLastYear() {
        return integralLastYear;
    }

    public void setIntegralLastYear(String integralLastYear) {
        this.integralLastYear = integralLastYear;
    }

    public String getIntegralConsumeYear() {
        return integralConsumeYear;
    }

    public void setIntegralConsumeYear(String integralConsumeYear) {
        this.integralConsumeYear = integralConsumeYear;
    }

    public String getIntegralConsumeHis() {
        return integralConsumeHis;
    }

    public void setIntegralConsumeHis(String integralConsumeHis) {
        this.integralConsumeHis = integralConsumeHis;
    }
}
