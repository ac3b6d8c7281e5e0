package com.eldedor.qileji.bean;

/**
 * One prize row of a draw, parsed from the windetail JSON text of LotteryDetailBean. The values
 * are shown as text, so they stay Strings.
 */
public class LotteryDetailListBean {

    private String prize;
    private String winners;
    private String bonus;

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getWinners() {
        return winners;
    }

    public void setWinners(String winners) {
        this.winners = winners;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
