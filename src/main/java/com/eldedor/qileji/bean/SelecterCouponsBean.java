/*
 * Holds one coupon: couponsType, two flags (isOverdue and isSelected), and the same String fields
 * that RedPacketDataBean has. The Strings are null and the flags false until set. The two classes
 * share no base type, so copying a record from one to the other goes field by field.
 */
package com.eldedor.qileji.bean;

public class SelecterCouponsBean {
    private String couponsType;
    /**
     * Defaults to false, so a coupon counts as not overdue until setOverdue(true) is called. Its
     * accessors drop the "is" prefix: isOverdue()/setOverdue.
     */
    private boolean isOverdue;
    //是否过期 true/false
    private boolean isSelected;
    //是否被选择了

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * isSelected defaults to false, so a new coupon starts unselected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    /**
     * Kept as text, so comparing or adding amounts needs the caller to parse it; a null value is
     * not guarded here.
     */
    private String subsidy;

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    /**
     * 彩金描述
     */
    private String remarks;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * 彩种名称
     */
    private String lotteryName;

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    /**
     * 添加时间
     */
    private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * 彩种编号
     */
    private String lotteryCode;

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    /**
     * 奖励类型id
     */
    private String userSubsidyId;

    public String getUserSubsidyId() {
        return userSubsidyId;
    }

    public void setUserSubsidyId(String userSubsidyId) {
        this.userSubsidyId = userSubsidyId;
    }

    /**
     * Declared above the endTime field; Java allows this, since field order does not affect
     * methods.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 中奖截止时间
     */
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    /**
     * 奖励类型用途
     */
    private String subsidyType;

    /**
     * Null until setSubsidyType runs; no allowed set of values is checked here.
     */
    public String getSubsidyType() {
        return subsidyType;
    }

    public void setSubsidyType(String subsidyType) {
        this.subsidyType = subsidyType;
    }
}
