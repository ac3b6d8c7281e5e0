/*
 * Shared singleton holding a list of RedPacketDataBean records, each of which keeps all its values
 * as Strings. getRedPacketList, clear and both remove methods first replace a null list with an
 * empty ArrayList. This means that after setRedPacketList(null), the next such call starts from an
 * empty list. RedPacketBean has no explicit constructor, so other code can create instances with
 * new; those are not the shared instance returned by getInstance.
 */
package com.eldedor.qileji.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包数据bean类
 */

public class RedPacketBean {

    /**
     * Static nested class, so it can be created without a RedPacketBean. Every field except
     * subsidyType has package access, so other classes in this package can read or write them
     * without the accessors.
     */
    public static class RedPacketDataBean {
        public String getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getLotteryCode() {
            return lotteryCode;
        }

        public void setLotteryCode(String lotteryCode) {
            this.lotteryCode = lotteryCode;
        }

        public String getUserSubsidyId() {
            return userSubsidyId;
        }

        public void setUserSubsidyId(String userSubsidyId) {
            this.userSubsidyId = userSubsidyId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * 彩金限额
         */
        String subsidy;
        /**
         * remarks 彩金描述
         */
        String remarks;

        /**
         * 彩种名称
         */
        String lotteryName;

        /**
         * 添加时间
         */
        String addTime;

        /**
         * 彩种编号
         */
        String lotteryCode;
        /**
         * 奖励类型用途
         */
        private String subsidyType;

        /**
         * 中奖截止时间
         */
        String endTime;

        /**
         * 奖励类型id
         */
        String userSubsidyId;

        public String getSubsidyType() {
            return subsidyType;
        }

        public void setSubsidyType(String subsidyType) {
            this.subsidyType = subsidyType;
        }
    }

    /**
     * Created lazily by getInstance and replaced by setInstance.
     */
    private static RedPacketBean bean;

    public static RedPacketBean getInstance() {
        if (bean == null) bean = new RedPacketBean();
        return bean;
    }

    /**
     * A null argument installs a new empty RedPacketBean instead of clearing the field, so
     * getInstance never returns null afterwards.
     */
    public static void setInstance(RedPacketBean bean) {
        if (bean == null) {
            RedPacketBean.bean = new RedPacketBean();
        } else {
            RedPacketBean.bean = null;
            RedPacketBean.bean = bean;
        }
    }

    /**
     * Null until first use. Each method below creates it on demand, so getRedPacketList never
     * returns null.
     */
    private List<RedPacketDataBean> redPacketList;

    public void clear() {
        if (this.redPacketList == null)
            this.redPacketList = new ArrayList<RedPacketDataBean>();
        this.redPacketList.clear();
    }

    /**
     * Removes by position. With an empty list, which is all a null list becomes here, any index
     * throws IndexOutOfBoundsException.
     */
    public void remove(int index) {
        if (this.redPacketList == null) this.redPacketList = new ArrayList<RedPacketDataBean>();
        this.redPacketList.remove(index);
    }

    /**
     * Matches with equals. RedPacketDataBean does not override equals, so only the same instance
     * is removed.
     */
    public void remove(Object object) {
        if (this.redPacketList == null) this.redPacketList = new ArrayList<>();
        this.redPacketList.remove(object);
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change the shared singleton's
     * contents.
     */
    public List<RedPacketDataBean> getRedPacketList() {
        if (redPacketList == null) {
            redPacketList = new ArrayList<>();
        }
        return redPacketList;
    }

    /**
     * Stores the given list by reference, and null is accepted. The methods above recreate an
     * empty list when they find null.
     */
    public void setRedPacketList(List<RedPacketDataBean> redPacketList) {
        this.redPacketList = redPacketList;
    }
}
