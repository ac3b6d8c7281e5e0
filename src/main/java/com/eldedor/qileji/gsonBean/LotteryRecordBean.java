/*
 * Receives one page of a lottery's draw history. Gson fills current as an int and list as ListBean
 * objects; a missing current key parses as 0 and a missing list stays null. Callers must therefore
 * null-check list before using it.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * One page of the draw history of a single lottery.
 */
public class LotteryRecordBean {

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
     * One past draw, all text; lotteryName is repeated on every row even though a page covers one
     * lottery.
     */
    public static class ListBean {

        private String phaseno;
        private String addTime;
        private String wincode;
        private String lotteryName;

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

        public String getLotteryName() {
            return lotteryName;
        }

        public void setLotteryName(String lotteryName) {
            this.lotteryName = lotteryName;
        }
    }
}
