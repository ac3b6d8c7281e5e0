package com.eldedor.qileji.stub;

import static com.eldedor.qileji.stub.StubServer.page;
import static com.eldedor.qileji.stub.StubServer.row;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Chase calls of the backend stand-in: 140003 the chase-package shop, 120014 the user's chases
 * (paged), 120019 a chase's header, 120015 its periods, 120016 stopping a chase; and the chase side
 * of 130001, where BettingApi asks {@link #packageFor}, {@link #packetFor} and {@link #start}.
 *
 * A chase is a package bought (isChase "3" with lotteryChaseId) or a bet over several periods. Its
 * periods are bet one at a time: when a period's bet is drawn and settled by BettingApi's rule, the
 * remaining count falls and the next period is bet on the period then on sale, until every period
 * is drawn, a win stops it (winStopChase "1") or 120016 stops it. The money of the periods a
 * stopped chase never bet goes back to the balance (subjectType 07).
 */
public class ChaseApi {

    /** The shop's text under the featured packages. */
    public String packageInstructions = "套餐按期自动投注双色球、大乐透，每期2元；套餐内各期都未中奖时返还所示金额。";

    private final StubServer server;
    private final Orders orders;

    public ChaseApi(final StubServer server) {
        this.server = server;
        this.orders = server.betting.orders;
        server.lotteries.addDrawListener(this::advance);

        server.on("140003", request -> shop());
        server.on("120014", request -> {
            String userId = server.accounts.requireUser(request).userId;
            List<Object> list = new ArrayList<>();
            for (Orders.Chase chase : orders.chases()) {
                if (!chase.first.userId.equals(userId)) {
                    continue;
                }
                list.add(row("lotteryCode", chase.first.lotteryCode, "lotteryName", chase.first.lotteryName,
                        "lotteryUrl", icon(chase), "chaseNum", String.valueOf(chase.first.periods),
                        "chaseSurplusNum", String.valueOf(chase.surplus), "addTime", String.valueOf(chase.first.addTime),
                        "amount", chase.first.amount.toPlainString(), "outOrderId", chase.first.outOrderId));
            }
            return page(list, request);
        });
        server.on("120019", request -> {
            Orders.Chase chase = chase(request);
            return Arrays.asList(row("outOrderId", chase.first.outOrderId, "lotteryName", chase.first.lotteryName,
                    "lotteryUrl", icon(chase), "chaseState", chase.state, "amount", chase.first.amount.toPlainString(),
                    "zjAmount", chase.zjAmount().toPlainString(), "chaseNum", String.valueOf(chase.first.periods),
                    "chaseSurplusNum", String.valueOf(chase.surplus), "startPhaseno", chase.first.phaseno));
        });
        server.on("120015", request -> {
            Orders.Chase chase = chase(request);
            List<Object> rows = new ArrayList<>();
            for (Orders.Order order : chase.placed) {
                rows.add(row("phaseno", order.phaseno, "betcode", order.betcode, "amount", chase.perPeriod().toPlainString(),
                        "zjStatus", order.zjStatus, "zjAmount", order.zjAmount.toPlainString(),
                        "addTime", String.valueOf(order.addTime)));
            }
            return rows;
        });
        server.on("120016", request -> {
            Orders.Chase chase = chase(request);
            if (!chase.state.equals("1")) {
                throw new StubServer.ApiError("5002", "该追号已结束");
            }
            stop(chase);
            return null;
        });
    }

    /** 130001: the package lotteryChaseId names when isChase is "3", checked against the bet; null for other bets. */
    public ChasePackages.Package packageFor(StubServer.Request request, Lotteries.Lottery lottery, int periods,
                                            BigDecimal amount) throws StubServer.ApiError {
        if (!request.get("isChase").equals("3")) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (ChasePackages.Package p : server.chasePackages.all()) {
            if (p.lotteryId.equals(request.get("lotteryChaseId"))) {
                if (!p.lotteryCode.equals(lottery.code) || p.periods != periods || amount.compareTo(BigDecimal.valueOf(p.amount)) != 0) {
                    throw new StubServer.ApiError("5003", "投注与套餐不符");
                }
                if (!p.begun(now) || now >= p.endTime) {
                    throw new StubServer.ApiError("5004", "套餐不在销售时间内");
                }
                if (p.buyQuantity >= p.totalQuantity) {
                    throw new StubServer.ApiError("5005", "套餐已售罄");
                }
                return p;
            }
        }
        throw new StubServer.ApiError("5003", "套餐不存在");
    }

    /**
     * 130001: the red packet a package is paid with. The package page sends only the packet's
     * money, so it is the user's first usable packet of that money; "" for none.
     */
    public String packetFor(String userId, String lotteryCode, String subsidy) throws StubServer.ApiError {
        if (subsidy.isEmpty() || subsidy.equals("0")) {
            return "";
        }
        for (RedPackets.RedPacket packet : server.redPackets.usable(userId, lotteryCode)) {
            if (String.valueOf(packet.subsidyMoney).equals(subsidy)) {
                return packet.id;
            }
        }
        throw new StubServer.ApiError("3002", "红包不可用");
    }

    /** 130001, once the order is recorded: the package sells one more; a package or several periods make a chase. */
    public void start(Orders.Order order, ChasePackages.Package p) {
        if (p != null) {
            p.buyQuantity++;
        }
        if (p != null || order.periods > 1) {
            orders.startChase(order);
        }
    }

    /** After BettingApi settled a draw: each chase whose last period it was moves on. */
    private void advance(Lotteries.Lottery lottery, Lotteries.Draw draw) {
        for (Orders.Chase chase : orders.chases()) {
            Orders.Order last = chase.last();
            if (!last.lotteryCode.equals(lottery.code) || !last.phaseno.equals(draw.phaseno)
                    || !(last.zjStatus.equals("2") || last.zjStatus.equals("4"))) {
                continue;
            }
            chase.surplus--;
            if (!chase.state.equals("1")) {
                continue;
            }
            if (chase.surplus == 0 || last.zjStatus.equals("4") && chase.first.winStopChase.equals("1")) {
                stop(chase);
            } else {
                orders.placeNext(chase, lottery.current.phaseno);
                lottery.current.sales += chase.perPeriod().longValue();
            }
        }
    }

    /** Ends the chase; a paid chase gets back the money of the periods it never bet, at most what was paid. */
    private void stop(Orders.Chase chase) {
        chase.state = "0";
        Orders.Order first = chase.first;
        int unbet = first.periods - chase.placed.size();
        if (first.paid && unbet > 0) {
            BigDecimal refund = chase.perPeriod().multiply(BigDecimal.valueOf(unbet))
                    .min(first.amount.subtract(first.subsidy).max(BigDecimal.ZERO));
            server.wallet.credit(first.userId, "07", refund, first.lotteryName + " 追号停止 退还" + unbet + "期");
        }
    }

    /** The user's chase that outOrderId names (120015, 120016, 120019). */
    private Orders.Chase chase(StubServer.Request request) throws StubServer.ApiError {
        String userId = server.accounts.requireUser(request).userId;
        Orders.Chase chase = orders.chase(request.get("outOrderId"));
        if (chase == null || !chase.first.userId.equals(userId)) {
            throw new StubServer.ApiError("5001", "追号订单不存在");
        }
        return chase;
    }

    private String icon(Orders.Chase chase) {
        return server.lotteries.get(chase.first.lotteryCode).iconUrl;
    }

    /** [0] the packages on sale with the shop's countdown, [1] those still to come with the instructions. */
    private Object shop() {
        long now = System.currentTimeMillis();
        List<Object> worth = new ArrayList<>();
        List<Object> featured = new ArrayList<>();
        for (ChasePackages.Package p : server.chasePackages.all()) {
            if (now < p.endTime) {
                (p.begun(now) ? worth : featured).add(packageRow(p, now));
            }
        }
        return Arrays.asList(
                row("worthEndTime", String.valueOf(Math.max(0, server.chasePackages.worthEndTime - now)), "worthShopping", worth),
                row("featuredPackages", featured, "packageInstructions", packageInstructions));
    }

    private Map<String, Object> packageRow(ChasePackages.Package p, long now) {
        Lotteries.Lottery lottery = server.lotteries.get(p.lotteryCode);
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String startDay = day.format(new Date(p.startTime));
        return row("lotteryId", p.lotteryId, "lotteryCode", lottery.code, "lotteryName", lottery.name,
                "lotteryUrl", lottery.iconUrl, "chasePhaseno", String.valueOf(p.periods), "amount", String.valueOf(p.amount),
                "returnAmount", String.valueOf(p.returnAmount), "lotteryNewPhaseno", lottery.current.phaseno,
                "isBegin", p.begun(now) ? "1" : "0", "beginTimeIns", startDay.equals(day.format(new Date(now))) ? "今日" : startDay + " ",
                "buyQuantity", String.valueOf(p.buyQuantity), "totalQuantity", String.valueOf(p.totalQuantity),
                "surplusQuantity", String.valueOf(p.totalQuantity - p.buyQuantity),
                "startTime", String.valueOf(p.startTime), "endTime", String.valueOf(p.endTime));
    }
}
