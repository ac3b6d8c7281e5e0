/*
 * Wraps the latest-draw reply: Gson fills list from the JSON array under the key list, one
 * ListBean per lottery. If the key is absent, list stays null rather than empty, so callers must
 * check it before iterating.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * The latest draw of every lottery, as an object holding the list.
 */
public class LotteryFragmentBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One lottery's latest draw; every field is text from the JSON key of the same name, and
     * wincode holds the numbers in whatever format the server sends.
     */
    public static class ListBean {

        private String lotteryCode;
        private String lotteryName;
        private String phaseno;
        private String addTime;
        private String wincode;

        public String getLotteryCode() {
            return lotteryCode;
        }

        public void setLotteryCode(String lotteryCode) {
            this.lotteryCode = lotteryCode;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }

        public String getPhaseno() {
            return phaseno;
        }

        public void setPhaseno(String phaseno) {
            this.phaseno = phaseno;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getWincode() {
            return wincode;
        }

        public void setWincode(String wincode) {
            this.wincode = wincode;
        }
    }
}
