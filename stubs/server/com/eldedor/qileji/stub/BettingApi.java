package com.eldedor.qileji.stub;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number-lottery betting calls of the backend stand-in: 120002 play types, 120018 the period on
 * sale, 120017 recent draws, 120020 the countdown, 130008 the quote, 130001 placing and paying a
 * bet, 130007 the payment check, 140008 the pay ways and recharge amounts.
 *
 * Settlement rule (a plain stand-in, not the official prize tables): when a period is drawn, each
 * paid order of it is settled entry by entry. An entry wins when the numbers it names cover what
 * its play looks at in the winning numbers: 双色球/大乐透 every winning blue ball; 时时彩 直选/通选
 * the digit at each position it bets on (the last 5, 3, 2 or 1 of the draw); 组三/组六/二星组选 the
 * last three (two) drawn digits, as a set; 大小单双 an attribute (大 5-9, 小 0-4, 单, 双) of the tens
 * and of the units digit; 11选5 前一 the first drawn number, 任选N N of the five drawn numbers (all
 * five for N above 5). A winning entry pays once the prize its pick screen shows for the play
 * (双色球/大乐透: 5 yuan), times the order's multiple; the prize is credited to the balance
 * (subjectType 08), and every settled order leaves a message in the message centre.
 *
 * Paying: payWay 3 debits the balance (subjectType 04) by the amount less the red packet used; 1
 * Alipay, 4 WeChat and 2 bank card leave the order unpaid behind a pending payment. Payment
 * services are not rebuilt: a pending payment stays unpaid (130007 answers payResult 0) until
 * {@link #settlePayment} is called, as the provider's callback would.
 */
public class BettingApi {

    /**
     * One play type of 120002. isCompound "1"/"2" marks the single/compound play of 双色球/大乐透;
     * "0" a play whose code "a_b" holds its single code a and its compound code b.
     */
    private static final class Play {
        final String name;
        final String code;
        final String isCompound;
        final String kind;
        final int k;
        final int prize;

        Play(String name, String code, String isCompound, String kind, int k, int prize) {
            this.name = name;
            this.code = code;
            this.isCompound = isCompound;
            this.kind = kind;
            this.k = k;
            this.prize = prize;
        }
    }

    /** A pending outside payment, keyed by orderNo; onPaid runs once it is paid. */
    public static class Payment {
        public final String userId;
        public final BigDecimal amount;
        public boolean paid;
        final Runnable onPaid;

        Payment(String userId, BigDecimal amount, Runnable onPaid) {
            this.userId = userId;
            this.amount = amount;
            this.onPaid = onPaid;
        }
    }

    /** Setting "1": 120018 sends the latest draw's wincode with the period on sale. */
    public static final String PERIOD_WITH_LAST_DRAW = "period.withLastDraw";

    private static final Pattern ENTRY = Pattern.compile("(.+)\\^\\$([0-9_]+)@@(\\d+)");
    private static final String[] ZH = {"", "一", "二", "三", "四", "五", "六", "七", "八"};
    private static final int[] ESF_PRIZES = {0, 13, 6, 19, 78, 540, 90, 26, 9};

    public final Orders orders = new Orders();
    /** The recharge config 140008 answers: entries carrying the amounts and the pay ways; an operator may change it. */
    public final List<Map<String, Object>> rechargeConfig = new CopyOnWriteArrayList<>();
    private final Map<String, List<Play>> plays = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new ConcurrentHashMap<>();
    private final StubServer server;

    public BettingApi(final StubServer server) {
        this.server = server;
        server.settings.put(PERIOD_WITH_LAST_DRAW, "0");
        plays.put("1001", Arrays.asList(new Play("单式", "0101", "1", "BALLS", 0, 5),
                new Play("复式", "0102", "2", "BALLS", 0, 5)));
        plays.put("2001", Arrays.asList(new Play("单式", "0201", "1", "BALLS", 0, 5),
                new Play("复式", "0202", "2", "BALLS", 0, 5)));
        plays.put("1007", Arrays.asList(new Play("五星直选", "0301_0302", "0", "DIRECT", 5, 100000),
                new Play("五星通选", "0303_0304", "0", "DIRECT", 5, 20440),
                new Play("三星直选", "0305_0306", "0", "DIRECT", 3, 1000),
                new Play("二星直选", "0307_0308", "0", "DIRECT", 2, 100),
                new Play("一星直选", "0309_0310", "0", "DIRECT", 1, 10),
                new Play("三星组三", "0311_0312", "0", "Z3", 3, 320),
                new Play("三星组六", "0313_0314", "0", "GROUP", 3, 160),
                new Play("二星组选", "0315_0316", "0", "GROUP", 2, 50),
                new Play("大小单双", "0317", "0", "DXDS", 2, 4)));
        List<Play> esf = new ArrayList<>();
        for (int k = 1; k <= 8; k++) {
            esf.add(new Play(k == 1 ? "前一" : "任选" + ZH[k], String.format("04%02d_04%02d", 2 * k - 1, 2 * k),
                    "0", "ANY", k, ESF_PRIZES[k]));
        }
        plays.put("2005", esf);

        server.lotteries.addDrawListener(new Lotteries.DrawListener() {
            @Override
            public void onDrawn(Lotteries.Lottery lottery, Lotteries.Draw draw) {
                settle(lottery, draw);
            }
        });

        server.on("120002", request -> {
            List<Map<String, String>> sportsPlays = server.sports.playTypes(request.get("lotteryCode"));
            if (sportsPlays != null) {
                return sportsPlays;
            }
            Lotteries.Lottery lottery = lottery(request);
            List<Map<String, String>> list = new ArrayList<>();
            for (Play play : playsOf(lottery)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("playtypeName", play.name);
                row.put("playtypeCode", play.code);
                row.put("isCompound", play.isCompound);
                row.put("lotteryCode", lottery.code);
                row.put("lotteryName", lottery.name);
                list.add(row);
            }
            return list;
        });
        server.on("120018", request -> {
            Lotteries.Lottery lottery = onSale(request);
            // The period on sale is not drawn yet, so its own wincode is empty: the screens then
            // show the latest draw from 120017. PERIOD_WITH_LAST_DRAW sends that draw's here.
            Map<String, String> period = new LinkedHashMap<>();
            period.put("phaseno", lottery.current.phaseno);
            period.put("addTime", String.valueOf(lottery.current.endTime));
            period.put("poolamount", String.valueOf(lottery.pool));
            boolean withLastDraw = "1".equals(server.settings.get(PERIOD_WITH_LAST_DRAW)) && !lottery.history.isEmpty();
            period.put("wincode", withLastDraw ? lottery.history.get(0).wincode : "");
            return Arrays.asList(period);
        });
        server.on("120017", request -> {
            Lotteries.Lottery lottery = onSale(request);
            return new ArrayList<>(lottery.history.subList(0, Math.min(10, lottery.history.size())));
        });
        server.on("120020", request -> {
            Lotteries.Lottery lottery = onSale(request);
            Map<String, String> countdown = new LinkedHashMap<>();
            countdown.put("phaseno", lottery.current.phaseno);
            countdown.put("addTime", String.valueOf(lottery.current.endTime));
            countdown.put("localendtime", String.valueOf(Math.max(0, lottery.current.endTime - System.currentTimeMillis())));
            countdown.put("timeToBegin", "0");
            return countdown;
        });
        server.on("130008", request -> {
            Accounts.User user = server.accounts.requireUser(request);
            String lotteryCode = request.get("lotteryCode");
            List<RedPackets.RedPacket> common = new ArrayList<>();
            List<RedPackets.RedPacket> forLottery = new ArrayList<>();
            for (RedPackets.RedPacket packet : server.redPackets.usable(user.userId, lotteryCode)) {
                (packet.lotteryCode.isEmpty() ? common : forLottery).add(packet);
            }
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("availMoney", server.wallet.balance(user.userId).doubleValue());
            Map<String, Object> quote = new LinkedHashMap<>();
            quote.put("userAccount", account);
            quote.put("commonSubsidy", common);
            quote.put("lotterySubsidy", forLottery);
            return quote;
        });
        server.on("130001", this::bet);
        server.on("130007", request -> {
            Accounts.User user = server.accounts.requireUser(request);
            Payment payment = payments.get(request.get("outTradeNo"));
            if (payment == null || !payment.userId.equals(user.userId)) {
                throw new StubServer.ApiError("3005", "订单不存在");
            }
            Map<String, Integer> result = new LinkedHashMap<>();
            result.put("payResult", payment.paid ? 1 : 0);
            return result;
        });
        List<Map<String, String>> ways = new ArrayList<>();
        ways.add(payWay("1", "alipay", "支付宝", "#1677FF"));
        ways.add(payWay("4", "wechat", "微信", "#07C160"));
        ways.add(payWay("2", "lianlian", "银行卡", "#FF8C00"));
        Map<String, Object> amounts = new LinkedHashMap<>();
        amounts.put("rechargeMoney", Arrays.asList("10", "50", "100", "200", "500", "1000"));
        amounts.put("rechargeWay", null);
        Map<String, Object> waysEntry = new LinkedHashMap<>();
        waysEntry.put("rechargeMoney", null);
        waysEntry.put("rechargeWay", ways);
        rechargeConfig.add(amounts);
        rechargeConfig.add(waysEntry);
        server.on("140008", request -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("eldedorPm", rechargeConfig);
            return config;
        });
    }

    private Map<String, String> payWay(String payWay, String payType, String payName, String colour) {
        Map<String, String> way = new LinkedHashMap<>();
        way.put("payWay", payWay);
        way.put("payType", payType);
        way.put("goodsName", "账户充值");
        way.put("logoUrl", server.serve("/icons/pay" + payWay + ".png", "image/png", Icons.circle(colour)));
        way.put("payName", payName);
        return way;
    }

    private Lotteries.Lottery lottery(StubServer.Request request) throws StubServer.ApiError {
        Lotteries.Lottery lottery = server.lotteries.get(request.get("lotteryCode"));
        if (lottery == null) {
            throw new StubServer.ApiError("3004", "彩种不存在");
        }
        return lottery;
    }

    /** A lottery the server draws, with its period on sale. */
    private Lotteries.Lottery onSale(StubServer.Request request) throws StubServer.ApiError {
        Lotteries.Lottery lottery = lottery(request);
        if (!lottery.drawn()) {
            throw new StubServer.ApiError("3004", "该彩种没有期次");
        }
        return lottery;
    }

    private List<Play> playsOf(Lotteries.Lottery lottery) {
        List<Play> list = plays.get(lottery.code);
        return list == null ? new ArrayList<Play>() : list;
    }

    /** 130001: checks the period, the bet code and the amount, records the order and pays it. */
    private Object bet(StubServer.Request request) throws StubServer.ApiError {
        Accounts.User user = server.accounts.requireUser(request);
        Lotteries.Lottery lottery = onSale(request);
        if (!lottery.current.phaseno.equals(request.get("phaseno"))) {
            throw new StubServer.ApiError("3003", "第" + request.get("phaseno") + "期已截止投注");
        }
        int multiple = positive(request.get("multiple"));
        int periods = positive(request.get("chasePhaseno"));
        long perPeriod = 0;
        for (String entry : request.get("code").split("&", -1)) {
            Matcher matcher = ENTRY.matcher(entry);
            long notes = matcher.matches() ? notes(lottery, matcher.group(1), matcher.group(2)) : -1;
            if (notes < 1 || Long.parseLong(matcher.group(3)) != notes * 2) {
                throw new StubServer.ApiError("3006", "投注号码格式错误");
            }
            perPeriod += notes * 2;
        }
        BigDecimal amount = money(request.get("amount"));
        if (amount.compareTo(BigDecimal.valueOf(perPeriod * multiple * periods)) != 0) {
            throw new StubServer.ApiError("3007", "投注金额与投注号码不符");
        }
        String payWay = request.get("payWay");
        if (!Arrays.asList("1", "2", "3", "4").contains(payWay)) {
            throw new StubServer.ApiError("3008", "请选择支付方式");
        }
        ChasePackages.Package pack = server.chase.packageFor(request, lottery, periods, amount);
        String packetId = pack == null ? request.get("userSubsidyId") : server.chase.packetFor(user.userId, lottery.code, request.get("subsidy"));
        RedPackets.RedPacket packet = packetId.isEmpty() ? null : server.redPackets.use(user.userId, packetId, lottery.code);
        BigDecimal subsidy = packet == null ? BigDecimal.ZERO : BigDecimal.valueOf(packet.subsidyMoney);
        BigDecimal charge = amount.subtract(subsidy).max(BigDecimal.ZERO);
        if (payWay.equals("3")) {
            try {
                server.wallet.debit(user.userId, "04", charge, lottery.name + " 第" + lottery.current.phaseno + "期 投注");
            } catch (StubServer.ApiError e) {
                if (packet != null) {
                    packet.used = false;
                }
                throw e;
            }
        }
        final Orders.Order order = orders.add(user.userId, lottery.code, lottery.name, lottery.current.phaseno,
                request.get("code"), multiple, periods, amount, pack != null ? "3" : periods > 1 ? "2" : "1",
                request.get("winStopChase"), payWay, packetId, subsidy);
        server.chase.start(order, pack);
        if (payWay.equals("3")) {
            paid(order);
            return null;
        }
        startPayment(order.outOrderId, user.userId, charge, () -> paid(order));
        Map<String, String> reply = new LinkedHashMap<>();
        if (payWay.equals("2")) {
            // No returnUrl and no orderNo: the app hands this to the LianLian SDK.
            reply.put("no_order", order.outOrderId);
            reply.put("money_order", charge.toPlainString());
            reply.put("name_goods", request.get("goodsName"));
            reply.put("user_id", user.userId);
        } else {
            reply.put("orderNo", order.outOrderId);
            reply.put("returnUrl", server.serve("/pay/" + order.outOrderId, "text/html;charset=UTF-8",
                    ("<html><body><h1>" + (payWay.equals("1") ? "支付宝" : "微信") + "支付 " + charge.toPlainString()
                            + "元</h1><p>订单 " + order.outOrderId + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        return reply;
    }

    private void paid(Orders.Order order) {
        orders.markPaid(order);
        server.walletApi.earnPoints(order.userId, order.amount);
        server.lotteries.get(order.lotteryCode).current.sales += order.amount.longValue();
    }

    /** Starts an outside payment that waits unpaid under orderNo; onPaid runs when it is paid. */
    public void startPayment(String orderNo, String userId, BigDecimal amount, Runnable onPaid) {
        payments.put(orderNo, new Payment(userId, amount, onPaid));
    }

    /**
     * What the payment provider's callback would do: marks the payment paid and settles what
     * waited on it. Nothing in the server calls it; tests do.
     */
    public void settlePayment(String orderNo) {
        synchronized (server) {
            Payment payment = payments.get(orderNo);
            if (!payment.paid) {
                payment.paid = true;
                payment.onPaid.run();
            }
        }
    }

    private static int positive(String value) throws StubServer.ApiError {
        try {
            int number = Integer.parseInt(value);
            if (number >= 1) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new StubServer.ApiError("3006", "倍数和期数至少为1");
    }

    private static BigDecimal money(String value) throws StubServer.ApiError {
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("3007", "投注金额与投注号码不符");
        }
    }

    private Play play(Lotteries.Lottery lottery, String code) {
        for (Play play : playsOf(lottery)) {
            if (Arrays.asList(play.code.split("_")).contains(code)) {
                return play;
            }
        }
        return null;
    }

    /**
     * Notes of one entry, or -1 when its numbers do not fit the play its code names. A single
     * code (a of "a_b", or isCompound 1) must name exactly one note, a compound code more.
     */
    private long notes(Lotteries.Lottery lottery, String numbers, String code) {
        Play play = play(lottery, code);
        if (play == null) {
            return -1;
        }
        long notes = -1;
        List<List<Integer>> parts;
        switch (play.kind) {
            case "BALLS":
                boolean ssq = lottery.kind == Lotteries.Kind.SSQ;
                String[] halves = numbers.split("\\|", -1);
                List<Integer> reds = halves.length == 2 ? distinct(halves[0], 1, ssq ? 33 : 35) : null;
                List<Integer> blues = halves.length == 2 ? distinct(halves[1], 1, ssq ? 16 : 12) : null;
                if (reds != null && blues != null && reds.size() >= (ssq ? 6 : 5) && blues.size() >= (ssq ? 1 : 2)) {
                    notes = choose(reds.size(), ssq ? 6 : 5) * choose(blues.size(), ssq ? 1 : 2);
                }
                break;
            case "DIRECT":
            case "DXDS":
                parts = positions(numbers, play.k, play.kind.equals("DXDS"));
                if (parts != null) {
                    notes = 1;
                    for (List<Integer> part : parts) {
                        notes *= part.size();
                    }
                }
                break;
            case "Z3":
                // Distinct digits pair up two ways each; "a,a,b" is one note.
                List<Integer> all = list(numbers);
                boolean digits = all != null && Collections.min(all) >= 0 && Collections.max(all) <= 9;
                int kinds = digits ? new HashSet<>(all).size() : 0;
                if (kinds >= 2 && kinds == all.size()) {
                    notes = choose(kinds, 2) * 2;
                } else if (kinds == 2 && all.size() == 3) {
                    notes = 1;
                }
                break;
            case "GROUP":
            case "ANY":
                List<Integer> picked = play.kind.equals("ANY") ? distinct(numbers, 1, 11) : distinct(numbers, 0, 9);
                if (picked != null && picked.size() >= play.k) {
                    notes = choose(picked.size(), play.k);
                }
                break;
            default:
                break;
        }
        String[] codes = play.code.split("_");
        boolean single = codes.length > 1 ? codes[0].equals(code) : play.isCompound.equals("1");
        boolean either = codes.length == 1 && play.isCompound.equals("0");
        return either || single == (notes == 1) ? notes : -1;
    }

    /** The prize of one entry at multiple 1: its play's prize when it covers what the play looks at. */
    private int prize(Lotteries.Lottery lottery, String entry, String wincode) {
        Matcher matcher = ENTRY.matcher(entry);
        Play play = matcher.matches() ? play(lottery, matcher.group(2)) : null;
        return play != null && !wincode.isEmpty() && wins(play, matcher.group(1), wincode) ? play.prize : 0;
    }

    private static boolean wins(Play play, String numbers, String wincode) {
        if (play.kind.equals("BALLS")) {
            return list(numbers.split("\\|")[1]).containsAll(list(wincode.split("\\|")[1]));
        }
        List<Integer> win = list(wincode);
        List<Integer> last = win.subList(win.size() - Math.min(play.k, win.size()), win.size());
        switch (play.kind) {
            case "DIRECT":
            case "DXDS":
                List<List<Integer>> parts = positions(numbers, play.k, play.kind.equals("DXDS"));
                for (int i = 0; i < play.k; i++) {
                    int digit = last.get(i);
                    boolean hit = play.kind.equals("DIRECT") ? parts.get(i).contains(digit)
                            : parts.get(i).contains(digit >= 5 ? 2 : 1) || parts.get(i).contains(digit % 2 == 1 ? 5 : 4);
                    if (!hit) {
                        return false;
                    }
                }
                return true;
            case "ANY":
                if (play.k == 1) {
                    return list(numbers).contains(win.get(0));
                }
                List<Integer> hits = new ArrayList<>(list(numbers));
                hits.retainAll(win);
                return hits.size() >= Math.min(play.k, 5);
            default:
                return list(numbers).containsAll(last);
        }
    }

    /** Settles the paid orders of a drawn period by the rule at the top of this file. */
    private void settle(Lotteries.Lottery lottery, Lotteries.Draw draw) {
        for (Orders.Order order : orders.awaitingDraw(lottery.code, draw.phaseno)) {
            int prize = 0;
            for (String entry : order.betcode.split("&")) {
                prize += prize(lottery, entry, draw.wincode) * order.multiple;
            }
            order.wincode = draw.wincode;
            order.zjAmount = BigDecimal.valueOf(prize);
            order.zjStatus = prize > 0 ? "4" : "2";
            order.updateTime = draw.addTime;
            if (prize > 0) {
                server.wallet.credit(order.userId, "08", order.zjAmount, lottery.name + " 第" + draw.phaseno + "期 中奖");
            }
            Messages.Message message = new Messages.Message();
            message.messageLabel = prize > 0 ? "中奖通知" : "开奖通知";
            message.awardAmount = String.valueOf(prize);
            message.content.put("彩种", lottery.name);
            message.content.put("期号", draw.phaseno);
            message.content.put("开奖号码", draw.wincode);
            message.content.put("投注金额", order.amount.toPlainString() + "元");
            message.content.put("中奖金额", prize + "元");
            message.lotteryCode = lottery.code;
            message.lotteryName = lottery.name;
            message.lotteryPhaseno = draw.phaseno;
            message.outOrderId = order.outOrderId;
            server.messages.add(order.userId, message);
        }
    }

    /** Positions of a direct bet: k parts split by ";" (or "," when each holds one digit). */
    private static List<List<Integer>> positions(String numbers, int k, boolean bigSmall) {
        String[] split = k == 1 ? new String[]{numbers} : numbers.split(numbers.contains(";") ? ";" : ",", -1);
        if (split.length != k) {
            return null;
        }
        List<List<Integer>> parts = new ArrayList<>();
        for (String part : split) {
            List<Integer> digits = distinct(part, bigSmall ? 1 : 0, bigSmall ? 5 : 9);
            if (digits == null || bigSmall && digits.contains(3)) {
                return null;
            }
            parts.add(digits);
        }
        return parts;
    }

    /** The comma list as numbers, or null when one is not a number. */
    private static List<Integer> list(String numbers) {
        List<Integer> list = new ArrayList<>();
        for (String part : numbers.split(",", -1)) {
            try {
                list.add(Integer.parseInt(part));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return list;
    }

    /** The comma list as distinct numbers within [low, high], or null. */
    private static List<Integer> distinct(String numbers, int low, int high) {
        List<Integer> list = list(numbers);
        if (list == null || new HashSet<>(list).size() != list.size()) {
            return null;
        }
        for (int number : list) {
            if (number < low || number > high) {
                return null;
            }
        }
        return list;
    }

    private static long choose(int n, int k) {
        long result = 1;
        for (int i = 0; i < k; i++) {
            result = result * (n - i) / (i + 1);
        }
        return result;
    }
}
