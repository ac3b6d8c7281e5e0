package com.eldedor.qileji.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Bet orders of the backend stand-in, keyed by outOrderId: what 130001 recorded (lottery, period,
 * bet code, multiple, periods, amount, pay way, red packet), whether it is paid, and what the draw
 * gave it (wincode, zjStatus, zjAmount). A bet over several periods is a chase order: periods and
 * winStopChase are kept, and the first period's bet is this order.
 */
public class Orders {

    public static class Order {
        public final String outOrderId;
        public final String userId;
        public final String lotteryCode;
        public final String lotteryName;
        public final String phaseno;
        /** The bet code as 130001 sent it (api.md §0.4). */
        public final String betcode;
        public final int multiple;
        public final int periods;
        /** Whole order, every period: notes × 2 × multiple × periods. */
        public final BigDecimal amount;
        /** "1" one period, "2" several periods (chase), "3" chase package. */
        public final String isChase;
        public final String winStopChase;
        public final String payWay;
        /** The red packet used, "" for none, and its money. */
        public final String userSubsidyId;
        public final BigDecimal subsidy;
        public final long addTime = System.currentTimeMillis();
        public boolean paid;
        /** AppUtils.getZjStatus: 50 unpaid, 0 not drawn, 2 not won, 4 won. */
        public String zjStatus;
        public String wincode = "";
        public BigDecimal zjAmount = BigDecimal.ZERO;
        /** Draw time, 0 before the draw. */
        public long updateTime;

        Order(String outOrderId, String userId, String lotteryCode, String lotteryName, String phaseno,
              String betcode, int multiple, int periods, BigDecimal amount, String isChase,
              String winStopChase, String payWay, String userSubsidyId, BigDecimal subsidy) {
            this.outOrderId = outOrderId;
            this.userId = userId;
            this.lotteryCode = lotteryCode;
            this.lotteryName = lotteryName;
            this.phaseno = phaseno;
            this.betcode = betcode;
            this.multiple = multiple;
            this.periods = periods;
            this.amount = amount;
            this.isChase = isChase;
            this.winStopChase = winStopChase;
            this.payWay = payWay;
            this.userSubsidyId = userSubsidyId;
            this.subsidy = subsidy;
            this.zjStatus = "50";
        }
    }

    private final List<Order> orders = new ArrayList<>();
    private int nextId = 1;

    /** Records a new, still unpaid order. */
    public synchronized Order add(String userId, String lotteryCode, String lotteryName, String phaseno,
                                  String betcode, int multiple, int periods, BigDecimal amount, String isChase,
                                  String winStopChase, String payWay, String userSubsidyId, BigDecimal subsidy) {
        Order order = new Order(String.format("QL%08d", nextId++), userId, lotteryCode, lotteryName, phaseno,
                betcode, multiple, periods, amount, isChase, winStopChase, payWay, userSubsidyId, subsidy);
        orders.add(0, order);
        return order;
    }

    /** Newest first. */
    public synchronized List<Order> list(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId.equals(userId)) {
                list.add(order);
            }
        }
        return list;
    }

    /** The paid orders of one lottery's period that its draw has not settled yet. */
    public synchronized List<Order> awaitingDraw(String lotteryCode, String phaseno) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.paid && "0".equals(order.zjStatus) && order.lotteryCode.equals(lotteryCode)
                    && order.phaseno.equals(phaseno)) {
                list.add(order);
            }
        }
        return list;
    }

    public synchronized Order get(String outOrderId) {
        for (Order order : orders) {
            if (order.outOrderId.equals(outOrderId)) {
                return order;
            }
        }
        return null;
    }

    /** Marks the order paid: it waits for its period's draw. */
    public synchronized void markPaid(Order order) {
        order.paid = true;
        order.zjStatus = "0";
    }
}
