package com.eldedor.qileji.stub;

import static com.eldedor.qileji.stub.StubServer.page;
import static com.eldedor.qileji.stub.StubServer.row;

import com.eldedor.qileji.stub.StubServer.ApiError;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records and wallet calls of the backend stand-in: 110024 bet records, 120026/110025 a bet's
 * detail, 110028/110037/110027/110026 the statement tabs, 110018 red packets, 110019/110036/110020/
 * 110021 the points mall, 110034 recharge bonus rules, 130002 recharge, 110035/130003 withdrawal,
 * 110013/110031/110017/110032 bank cards. Paged replies carry in current the next page to ask for.
 *
 * Points: a paid bet earns {@link #POINTS_PER_YUAN} point per whole yuan of its amount (points
 * subjectType 02); exchanging goods spends them (04) for a red packet (subsidyType 04).
 *
 * A recharge waits unpaid behind a pending payment of BettingApi (130007 answers it) until
 * betting.settlePayment(orderNo) is called, as the provider's callback would; then the amount
 * (subjectType 01) and the bonus its amount earns by {@link #bonusRules} (02) are credited.
 */
public class WalletApi {

    public static final int POINTS_PER_YUAN = 1;

    /** One movement of a user's points: signed, positive earns. */
    public static class PointsEntry {
        public final String subjectType;
        public final int integral;
        public final long addTime = System.currentTimeMillis();

        PointsEntry(String subjectType, int integral) {
            this.subjectType = subjectType;
            this.integral = integral;
        }
    }

    /** A red packet the points mall sells. lotteryCode "" for any lottery. */
    public static class Goods {
        public final String subsidyId;
        public final int subsidyMoney;
        public final int integral;
        public final String lotteryCode;
        public final String lotteryName;
        public final int effectiveDays;

        public Goods(String subsidyId, int subsidyMoney, int integral, String lotteryCode, String lotteryName, int effectiveDays) {
            this.subsidyId = subsidyId;
            this.subsidyMoney = subsidyMoney;
            this.integral = integral;
            this.lotteryCode = lotteryCode;
            this.lotteryName = lotteryName;
            this.effectiveDays = effectiveDays;
        }
    }

    public static class Card {
        public final String bankNo;
        public final String bankName;
        public final String logoUrl;
        public final String realName;
        public final String idCard;
        public final String bankPhone;
        public boolean isDefault;

        Card(String bankNo, String bankName, String logoUrl, String realName, String idCard, String bankPhone) {
            this.bankNo = bankNo;
            this.bankName = bankName;
            this.logoUrl = logoUrl;
            this.realName = realName;
            this.idCard = idCard;
            this.bankPhone = bankPhone;
        }
    }

    /** Bank by the first six digits of a card number, with its logo colour; others are "银行卡", with no logo. */
    private static final String[][] BANKS = {{"622202", "工商银行", "#C7000B"}, {"621700", "建设银行", "#0066B3"},
            {"622848", "农业银行", "#009C96"}, {"621661", "中国银行", "#B81C22"}};
    private static final Map<String, String> QUERY_STATUS = new HashMap<>();

    static {
        // 110024 queryType: "1" all, "2" won, "3" not drawn, "4" not won.
        QUERY_STATUS.put("2", "4");
        QUERY_STATUS.put("3", "0");
        QUERY_STATUS.put("4", "2");
    }

    /** Recharge bonus: recharge amount → bonus yuan (110034); an operator may change it. */
    public final Map<String, Integer> bonusRules = new LinkedHashMap<>();
    public final List<Goods> goods = new ArrayList<>(Arrays.asList(new Goods("1", 2, 100, "", "", 30),
            new Goods("2", 5, 200, "1001", "双色球", 30), new Goods("3", 10, 500, "", "", 30)));
    private final Map<String, List<PointsEntry>> points = new HashMap<>();
    private final Map<String, List<Card>> cards = new HashMap<>();
    private final StubServer server;
    private int nextRecharge = 1;

    public WalletApi(final StubServer server) {
        this.server = server;
        bonusRules.put("100", 10);
        bonusRules.put("200", 30);
        bonusRules.put("500", 100);

        server.on("110024", request -> {
            String status = QUERY_STATUS.get(request.get("queryType"));
            List<Object> rows = new ArrayList<>();
            for (Orders.Order order : server.betting.orders.list(user(request).userId)) {
                if (status == null || status.equals(order.zjStatus)) {
                    rows.add(noteRow(order, order.amount));
                }
            }
            return page(rows, request);
        });
        server.on("120026", request -> {
            Orders.Order order = order(request);
            Orders.Chase chase = server.betting.orders.chase(order.outOrderId);
            int drawn = 0;
            for (Lotteries.Draw draw : server.lotteries.get(order.lotteryCode).history) {
                drawn += order.paid && draw.phaseno.compareTo(order.phaseno) >= 0 ? 1 : 0;
            }
            int surplus = chase != null ? chase.surplus : Math.max(0, order.periods - drawn);
            return Arrays.asList(row("lotteryUrl", server.lotteries.get(order.lotteryCode).iconUrl,
                    "lotteryName", order.lotteryName, "isChase", order.isChase, "amount", order.amount.toPlainString(),
                    "wincode", order.wincode, "zjStatus", order.zjStatus, "betcode", order.betcode,
                    "multiple", String.valueOf(order.multiple), "zjAmount", order.zjAmount.toPlainString(),
                    "addTime", String.valueOf(order.addTime), "updateTime", order.updateTime == 0 ? "" : String.valueOf(order.updateTime),
                    "programmeNo", order.outOrderId, "chaseNum", String.valueOf(order.periods),
                    "chaseSurplusNum", String.valueOf(surplus)));
        });
        server.on("110025", request -> {
            Orders.Order order = order(request);
            List<Object> rows = new ArrayList<>();
            for (String entry : order.betcode.split("&")) {
                // The numbers alone: the screen splits them into balls.
                rows.add(row("betcode", entry.substring(0, entry.indexOf('^')), "wincode", order.wincode,
                        "addTime", String.valueOf(order.addTime), "updateTime", String.valueOf(order.updateTime)));
            }
            return rows;
        });
        server.on("110028", request -> {
            List<Object> rows = new ArrayList<>();
            for (Wallet.Entry entry : ledger(request, null)) {
                rows.add(row("subjectType", entry.subjectType, "money", entry.money.abs().toPlainString(),
                        "addTime", String.valueOf(entry.addTime)));
            }
            return page(rows, request);
        });
        server.on("110037", request -> {
            List<Object> rows = new ArrayList<>();
            for (Orders.Order order : server.betting.orders.list(user(request).userId)) {
                if (order.paid) {
                    rows.add(noteRow(order, order.amount.subtract(order.subsidy).max(BigDecimal.ZERO)));
                }
            }
            return page(rows, request);
        });
        server.on("110027", request -> {
            List<Object> rows = new ArrayList<>();
            for (Wallet.Entry entry : ledger(request, Arrays.asList("01", "11"))) {
                rows.add(row("productName", entry.remark, "createTime", String.valueOf(entry.addTime),
                        "productPrice", entry.money.toPlainString()));
            }
            return page(rows, request);
        });
        server.on("110026", request -> {
            List<Object> rows = new ArrayList<>();
            for (Wallet.Entry entry : ledger(request, Arrays.asList("06"))) {
                rows.add(row("orderStatusRemark", entry.remark, "payTime", String.valueOf(entry.addTime),
                        "totalPrice", entry.money.abs().toPlainString()));
            }
            return page(rows, request);
        });
        server.on("110018", request -> {
            List<Object> rows = new ArrayList<>();
            long now = System.currentTimeMillis();
            List<RedPackets.RedPacket> packets = server.redPackets.list(user(request).userId);
            for (int i = packets.size() - 1; i >= 0; i--) {
                RedPackets.RedPacket packet = packets.get(i);
                // queryType "1": the packets still usable.
                if (!packet.used && now < packet.endTime) {
                    rows.add(row("subsidyType", packet.subsidyType, "subsidyMoney", String.valueOf(packet.subsidyMoney),
                            "remarks", packet.remarks, "effectiveTime", String.valueOf(packet.endTime)));
                }
            }
            return rows;
        });
        server.on("110019", request -> {
            Accounts.User user = user(request);
            int now = 0;
            int earned = 0;
            int spent = 0;
            int spentThisYear = 0;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            Calendar when = Calendar.getInstance();
            for (PointsEntry entry : points(user.userId)) {
                now += entry.integral;
                earned += Math.max(0, entry.integral);
                spent += Math.max(0, -entry.integral);
                when.setTimeInMillis(entry.addTime);
                spentThisYear += when.get(Calendar.YEAR) == year ? Math.max(0, -entry.integral) : 0;
            }
            return Arrays.asList(row("userAccount", user.mobile, "userAccountName", user.realName,
                    "integral", String.valueOf(now), "integralHis", String.valueOf(earned), "integralLastYear", "0",
                    "integralConsumeYear", String.valueOf(spentThisYear), "integralConsumeHis", String.valueOf(spent)));
        });
        server.on("110036", request -> {
            List<Object> rows = new ArrayList<>();
            for (Goods g : goods) {
                Lotteries.Lottery lottery = server.lotteries.get(g.lotteryCode);
                rows.add(row("subsidyId", g.subsidyId, "subsidyMoney", String.valueOf(g.subsidyMoney),
                        "integral", String.valueOf(g.integral), "lotteryCode", g.lotteryCode, "lotteryName", g.lotteryName,
                        "lotteryUrl", lottery == null ? "" : lottery.iconUrl, "effectiveDays", String.valueOf(g.effectiveDays),
                        "subsidyDeclaration", g.integral + "积分兑换"));
            }
            return rows;
        });
        server.on("110020", request -> {
            Accounts.User user = user(request);
            Goods wanted = null;
            for (Goods g : goods) {
                wanted = g.subsidyId.equals(request.get("subsidyId")) ? g : wanted;
            }
            if (wanted == null) {
                throw new ApiError("5001", "兑换商品不存在");
            }
            int own = 0;
            for (PointsEntry entry : points(user.userId)) {
                own += entry.integral;
            }
            if (own < wanted.integral) {
                throw new ApiError("5002", "积分不足");
            }
            points(user.userId).add(new PointsEntry("04", -wanted.integral));
            server.redPackets.add(user.userId, "04", wanted.subsidyMoney, request.get("remarks"), wanted.lotteryCode,
                    wanted.lotteryName, wanted.effectiveDays);
            return null;
        });
        server.on("110021", request -> {
            List<PointsEntry> entries = points(user(request).userId);
            List<Object> rows = new ArrayList<>();
            for (int i = entries.size() - 1; i >= 0; i--) {
                PointsEntry entry = entries.get(i);
                rows.add(row("subjectType", entry.subjectType, "addTime", String.valueOf(entry.addTime),
                        "integral", String.valueOf(Math.abs(entry.integral))));
            }
            return page(rows, request);
        });
        server.on("110034", request -> {
            List<Object> rules = new ArrayList<>();
            for (Map.Entry<String, Integer> rule : bonusRules.entrySet()) {
                // subsidyType comes back in 130002 as userSubsidyId: the wallet row the bonus makes.
                rules.add(row("rechargeMoney", rule.getKey(), "givingMoney", String.valueOf(rule.getValue()),
                        "subsidyType", "02"));
            }
            return row("isRedPacket", bonusRules.isEmpty() ? "0" : "1", "subsidyMoneyList", rules);
        });
        server.on("130002", this::recharge);
        server.on("110035", request -> {
            Accounts.User user = user(request);
            Card card = null;
            for (Card c : cards(user.userId)) {
                card = c.isDefault ? c : card;
            }
            return row("withdrawalsMoney", server.wallet.balance(user.userId).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                    "isDefaultBank", card == null ? "0" : "1", "bankName", card == null ? "" : card.bankName,
                    "bankNo", card == null ? "" : card.bankNo, "bankUrl", card == null ? "" : card.logoUrl,
                    "serviceCharge", "手续费：0.00元");
        });
        server.on("130003", request -> {
            Accounts.User user = user(request);
            Card card = card(user, request.get("bankCardNo"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.get("withdrawalsAmount"));
            } catch (NumberFormatException e) {
                throw new ApiError("5003", "提现金额错误");
            }
            if (amount.signum() <= 0) {
                throw new ApiError("5003", "提现金额错误");
            }
            if (server.wallet.balance(user.userId).compareTo(amount) < 0) {
                throw new ApiError("3001", "账户余额不足");
            }
            server.accounts.useCode(user.mobile, "02", request.get("verifyCode"));
            server.wallet.debit(user.userId, "06", amount,
                    "提现成功（" + card.bankName + " 尾号" + card.bankNo.substring(card.bankNo.length() - 4) + "）");
            return null;
        });
        server.on("110013", request -> {
            user(request);
            server.accounts.sendCode(request.get("bankPhone"), "bank");
            return null;
        });
        server.on("110031", request -> {
            Accounts.User user = user(request);
            String bankNo = request.get("bankCardNo");
            server.accounts.useCode(request.get("bankPhone"), "bank", request.get("verifyCode"));
            for (Card c : cards(user.userId)) {
                if (c.bankNo.equals(bankNo)) {
                    throw new ApiError("5004", "该银行卡已绑定");
                }
            }
            String[] bank = {"", "银行卡", ""};
            for (String[] b : BANKS) {
                bank = bankNo.startsWith(b[0]) ? b : bank;
            }
            Card card = new Card(bankNo, bank[1], bank[2].isEmpty() ? "" : server.serve("/bank/" + bank[2].substring(1) + ".png", "image/png",
                    Icons.circle(bank[2])), request.get("realName"), request.get("cardNo"), request.get("bankPhone"));
            card.isDefault = cards(user.userId).isEmpty();
            cards(user.userId).add(card);
            return null;
        });
        server.on("110017", request -> {
            List<Object> rows = new ArrayList<>();
            for (Card c : cards(user(request).userId)) {
                rows.add(row("logoUrl", c.logoUrl, "cardType", "储蓄卡",
                        "crmPersonalBank", row("bankName", c.bankName, "bankNo", c.bankNo)));
            }
            return rows;
        });
        server.on("110032", request -> {
            Accounts.User user = user(request);
            Card card = card(user, request.get("bankNo"));
            List<Card> list = cards(user.userId);
            list.remove(card);
            if (card.isDefault && !list.isEmpty()) {
                list.get(0).isDefault = true;
            }
            return null;
        });
    }

    /** A paid bet's points: {@link #POINTS_PER_YUAN} per whole yuan. */
    public void earnPoints(String userId, BigDecimal yuan) {
        synchronized (server) {
            int integral = yuan.intValue() * POINTS_PER_YUAN;
            if (integral > 0) {
                points(userId).add(new PointsEntry("02", integral));
            }
        }
    }

    /** The user's points rows, oldest first (the live list). */
    public List<PointsEntry> points(String userId) {
        List<PointsEntry> list = points.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            points.put(userId, list);
        }
        return list;
    }

    /** The user's bank cards in binding order (the live list). */
    public List<Card> cards(String userId) {
        List<Card> list = cards.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            cards.put(userId, list);
        }
        return list;
    }

    /** 130002: an order waiting for payment; paid, it credits the amount and its bonus. */
    private Object recharge(StubServer.Request request) throws ApiError {
        final Accounts.User user = user(request);
        final BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("payMoney"));
        } catch (NumberFormatException e) {
            throw new ApiError("5005", "充值金额错误");
        }
        String payWay = request.get("payWay");
        final String way = payWay.equals("1") ? "支付宝" : payWay.equals("4") ? "微信" : payWay.equals("2") ? "银行卡" : null;
        if (amount.signum() <= 0 || way == null) {
            throw new ApiError(way == null ? "3008" : "5005", way == null ? "请选择支付方式" : "充值金额错误");
        }
        BigDecimal bonus = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> rule : bonusRules.entrySet()) {
            bonus = new BigDecimal(rule.getKey()).compareTo(amount) == 0 ? BigDecimal.valueOf(rule.getValue()) : bonus;
        }
        final BigDecimal gift = bonus;
        final String orderNo = String.format("CZ%08d", nextRecharge++);
        server.betting.startPayment(orderNo, user.userId, amount, () -> {
            server.wallet.credit(user.userId, "01", amount, way + "充值");
            if (gift.signum() > 0) {
                server.wallet.credit(user.userId, "02", gift, "充值送彩金");
            }
        });
        if (payWay.equals("2")) {
            // No returnUrl: the app hands this to the LianLian SDK.
            return row("no_order", orderNo, "money_order", amount.toPlainString(), "name_goods", request.get("goodsName"),
                    "user_id", user.userId);
        }
        return row("orderNo", orderNo, "returnUrl", server.serve("/pay/" + orderNo, "text/html;charset=UTF-8",
                ("<html><body><h1>" + way + "支付 " + amount.toPlainString() + "元</h1><p>充值订单 " + orderNo
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    private Accounts.User user(StubServer.Request request) throws ApiError {
        return server.accounts.requireUser(request);
    }

    /** The user's order by outOrderId, or (no outOrderId) the latest one of the lottery's period. */
    private Orders.Order order(StubServer.Request request) throws ApiError {
        Accounts.User user = user(request);
        // A chase's period rows send the chase's first order with the period they show.
        Orders.Chase chase = server.betting.orders.chase(request.get("outOrderId"));
        if (chase != null && chase.first.userId.equals(user.userId)) {
            for (Orders.Order order : chase.placed) {
                if (order.phaseno.equals(request.get("phaseno"))) {
                    return order;
                }
            }
        }
        for (Orders.Order order : server.betting.orders.list(user.userId)) {
            if (request.get("outOrderId").isEmpty() ? order.lotteryCode.equals(request.get("lotteryCode"))
                    && order.phaseno.equals(request.get("phaseno")) : order.outOrderId.equals(request.get("outOrderId"))) {
                return order;
            }
        }
        throw new ApiError("5006", "订单不存在");
    }

    private Card card(Accounts.User user, String bankNo) throws ApiError {
        for (Card c : cards(user.userId)) {
            if (c.bankNo.equals(bankNo)) {
                return c;
            }
        }
        throw new ApiError("5007", "银行卡不存在");
    }

    /** The user's wallet rows of the subject types (null: all), newest first. */
    private List<Wallet.Entry> ledger(StubServer.Request request, List<String> types) throws ApiError {
        List<Wallet.Entry> rows = new ArrayList<>();
        for (Wallet.Entry entry : server.wallet.entries(user(request).userId)) {
            if (types == null || types.contains(entry.subjectType)) {
                rows.add(0, entry);
            }
        }
        return rows;
    }

    private Map<String, Object> noteRow(Orders.Order order, BigDecimal amount) {
        return row("lotteryUrl", server.lotteries.get(order.lotteryCode).iconUrl, "lotteryName", order.lotteryName,
                "zjStatus", order.zjStatus, "addTime", String.valueOf(order.addTime), "isChase", order.isChase,
                "amount", amount.toPlainString(), "lotteryCode", order.lotteryCode, "phaseno", order.phaseno,
                "outOrderId", order.outOrderId);
    }
}
