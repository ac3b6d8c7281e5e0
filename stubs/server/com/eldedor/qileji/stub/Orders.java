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
        /** The bet code as 130001 sent it. */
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

    /**
     * A chase (追号): a bet over several periods or a chase package, keyed by its first order's
     * outOrderId. Its periods are bet one at a time: the first order is the first period, and each
     * next period's order is placed when the one before is drawn.
     */
    public static class Chase {
        public final Order first;
        /** The periods' orders placed so far, oldest first; [0] is the first order. */
        public final List<Order> placed = new ArrayList<>();
        /** Periods not drawn yet (chaseSurplusNum). */
        public int surplus;
        /** chaseState: "1" running, "0" ended (every period drawn, or stopped by a win or by hand). */
        public String state = "1";

        Chase(Order first) {
            this.first = first;
            this.surplus = first.periods;
            placed.add(first);
        }

        public Order last() {
            return placed.get(placed.size() - 1);
        }

        /** The money of one period: the whole order's amount over its periods. */
        public BigDecimal perPeriod() {
            return first.amount.divide(BigDecimal.valueOf(first.periods));
        }

        public BigDecimal zjAmount() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Order order : placed) {
                sum = sum.add(order.zjAmount);
            }
            return sum;
        }
    }

    private final List<Chase> chases = new ArrayList<>();

    /** Makes the order the first period of a chase. */
    public synchronized Chase startChase(Order first) {
        Chase chase = new Chase(first);
        chases.add(0, chase);
        return chase;
    }

    /** Every chase, newest first. */
    public synchronized List<Chase> chases() {
        return new ArrayList<>(chases);
    }

    /** The chase whose first order is outOrderId, or null. */
    public synchronized Chase chase(String outOrderId) {
        for (Chase chase : chases) {
            if (chase.first.outOrderId.equals(outOrderId)) {
                return chase;
            }
        }
        return null;
    }

    /** Places the chase's next period on phaseno: a paid order of one period's money. */
    public synchronized Order placeNext(Chase chase, String phaseno) {
        Order first = chase.first;
        Order order = add(first.userId, first.lotteryCode, first.lotteryName, phaseno, first.betcode, first.multiple,
                first.periods, chase.perPeriod(), first.isChase, first.winStopChase, first.payWay, "", BigDecimal.ZERO);
        markPaid(order);
        chase.placed.add(order);
        return order;
    }
}
