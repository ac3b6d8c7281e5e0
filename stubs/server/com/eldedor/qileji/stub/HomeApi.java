/*
 * Answers the home, draw-result and balance calls from in-memory state. The constructor registers
 * a handler with server.on for each call code; the handlers read Lotteries, ChasePackages,
 * Messages, Wallet and RedPackets and build their replies with row and page. Each banner is
 * generated when it is added, as a circle image and an HTML page that the server itself serves
 * under /banner/N, where N comes from a counter shared by all pmTypes. Listing messages with
 * 110008 marks them read, so 110009 reports the unread dot only until the next listing.
 */
package com.eldedor.qileji.stub;

import static com.eldedor.qileji.stub.StubServer.page;
import static com.eldedor.qileji.stub.StubServer.row;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the backend stand-in's home, draw-result and "me" calls: 140001 banners, 140002
 * announcements, 140005 home lottery grid, 140009 home chase-package card, 120003 latest draws,
 * 120004 draw history (paged), 120005 draw detail, 110008 messages, 110009 unread dot, 110033 balances.
 */
public class HomeApi {

    /** Wallet rows that are handsel (彩金): recharge bonus, prize bonus, offline recharge bonus. */
    private static final Set<String> HANDSEL = new HashSet<>(Arrays.asList("02", "03", "12"));

    public static class Banner {
        public final String logoUrl;
        /** Opened in a WebView on tap; empty for none. */
        public final String linkUrl;

        Banner(String logoUrl, String linkUrl) {
            this.logoUrl = logoUrl;
            this.linkUrl = linkUrl;
        }
    }

    /** Banners by pmType: "0" home, "1" chase shop, "4" points mall. */
    public final Map<String, List<Banner>> banners = new ConcurrentHashMap<>();
    /** Announcement lines by queryType: "1" home, "2" chase shop. */
    public final Map<String, List<String>> announcements = new ConcurrentHashMap<>();
    /** Lotteries shown in the home's hot row; the rest of the catalogue goes to the grid below. */
    public final Set<String> hot = new HashSet<>(Arrays.asList("1001", "2001", "1007", "2005"));
    /** Sub-text of the grid entries, by lottery code. */
    public final Map<String, String> declarations = new ConcurrentHashMap<>();

    private final StubServer server;
    private int nextPage = 1;

    public HomeApi(final StubServer server) {
        this.server = server;
        addBanner("0", "#E83B3B", "双色球", "双色球每日开奖，奖池滚存中。");
        addBanner("0", "#3A8FFF", "大乐透", "大乐透每日开奖，追加投注多赢奖金。");
        addBanner("1", "#FF9800", "追号套餐", "连续追号，套餐期内不中奖返还套餐款。");
        addBanner("4", "#4CAF50", "积分商城", "积分可兑换购彩红包。");
        announcements.put("1", new CopyOnWriteArrayList<>(Arrays.asList(
                "时时彩、11选5每10分钟开奖一期", "双色球、大乐透、福彩3D每日开奖")));
        announcements.put("2", new CopyOnWriteArrayList<>(Arrays.asList("追号套餐限量发售，售完即止")));
        declarations.put("1002", "每日开奖 猜三位数");
        declarations.put("3001", "竞猜足球比赛结果");
        declarations.put("3002", "竞猜篮球比赛结果");

        server.on("140001", request -> list(banners, request.get("pmType")));
        server.on("140002", request -> {
            List<Object> lines = new ArrayList<>();
            for (String line : list(announcements, request.get("queryType"))) {
                lines.add(row("lotteryDeclaration", line));
            }
            return lines;
        });
        server.on("140005", request -> homeGrid());
        server.on("140009", request -> chaseCard());
        server.on("120003", request -> {
            List<Object> latest = new ArrayList<>();
            for (Lotteries.Lottery lottery : server.lotteries.all()) {
                if (!lottery.history.isEmpty()) {
                    Lotteries.Draw draw = lottery.history.get(0);
                    latest.add(row("lotteryCode", lottery.code, "lotteryName", lottery.name, "phaseno", draw.phaseno,
                            "addTime", String.valueOf(draw.addTime), "wincode", draw.wincode));
                }
            }
            return row("list", latest);
        });
        server.on("120004", request -> {
            Lotteries.Lottery lottery = lottery(request);
            List<Object> list = new ArrayList<>();
            for (Lotteries.Draw draw : lottery.history) {
                list.add(row("phaseno", draw.phaseno, "addTime", String.valueOf(draw.addTime), "wincode", draw.wincode,
                        "lotteryName", lottery.name));
            }
            return page(list, request);
        });
        server.on("120005", request -> {
            Lotteries.Lottery lottery = lottery(request);
            for (Lotteries.Draw draw : lottery.history) {
                if (draw.phaseno.equals(request.get("phaseno"))) {
                    return Arrays.asList(row("phaseno", draw.phaseno, "addTime", String.valueOf(draw.addTime),
                            "wincode", draw.wincode, "saleamount", String.valueOf(draw.saleamount),
                            "poolamount", String.valueOf(draw.poolamount), "windetail", windetail(lottery.kind, draw)));
                }
            }
            throw new StubServer.ApiError("4002", "该期尚未开奖");
        });
        server.on("110008", request -> {
            Accounts.User user = server.accounts.requireUser(request);
            List<Object> list = new ArrayList<>();
            for (Messages.Message message : server.messages.list(user.userId)) {
                List<Object> content = new ArrayList<>();
                for (Map.Entry<String, String> entry : message.content.entrySet()) {
                    content.add(row("key", entry.getKey(), "value", entry.getValue()));
                }
                list.add(row("addTime", String.valueOf(message.addTime), "messageLabel", message.messageLabel,
                        "awardAmount", message.awardAmount, "lotteryCode", message.lotteryCode,
                        "lotteryPhaseno", message.lotteryPhaseno, "outOrderId", message.outOrderId,
                        "messageContent", content));
            }
            // No call marks messages read: having seen the list clears the dot.
            server.messages.markRead(user.userId);
            return list;
        });
        server.on("110009", request -> row("redPoint",
                server.messages.hasUnread(server.accounts.requireUser(request).userId) ? "1" : "0"));
        server.on("110033", request -> {
            String userId = server.accounts.requireUser(request).userId;
            BigDecimal handsel = BigDecimal.ZERO;
            for (Wallet.Entry entry : server.wallet.entries(userId)) {
                if (HANDSEL.contains(entry.subjectType)) {
                    handsel = handsel.add(entry.money);
                }
            }
            int subsidy = 0;
            long now = System.currentTimeMillis();
            for (RedPackets.RedPacket packet : server.redPackets.list(userId)) {
                // A packet adds to subsidyMoney only while it is unused and before its endTime;
                // for example, packets of 5 and 10 with the 10 used give "5.00".
                subsidy += packet.used || now >= packet.endTime ? 0 : packet.subsidyMoney;
            }
            return row("withdrawalsMoney", money(server.wallet.balance(userId)),
                    "subsidyMoney", money(new BigDecimal(subsidy)), "handselMoney", money(handsel));
        });
    }

    /** Adds a banner whose image and linked page the server serves itself. */
    public synchronized Banner addBanner(String pmType, String colour, String title, String text) {
        String path = "/banner/" + nextPage++;
        String page = "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
        Banner banner = new Banner(server.serve(path + ".png", "image/png", Icons.circle(colour)),
                server.serve(path + ".html", "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8)));
        List<Banner> list = banners.get(pmType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            banners.put(pmType, list);
        }
        list.add(banner);
        return banner;
    }

    private List<Object> homeGrid() {
        List<Object> hotArea = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (Lotteries.Lottery lottery : server.lotteries.all()) {
            if (hot.contains(lottery.code)) {
                hotArea.add(row("lotteryCode", lottery.code, "lotteryName", lottery.name, "lotteryHotUrl", lottery.iconUrl,
                        "isHaltSales", lottery.isHaltSales, "hotSort", String.valueOf(hotArea.size() + 1)));
            } else {
                others.add(row("lotteryCode", lottery.code, "lotteryName", lottery.name, "lotteryUrl", lottery.iconUrl,
                        "lotteryDeclaration", declarations.get(lottery.code), "isHaltSales", lottery.isHaltSales,
                        "sort", String.valueOf(others.size() + 1)));
            }
        }
        // Read by position: [0] the hot row, [1] the grid.
        return Arrays.asList(row("hotArea", hotArea), row("others", others));
    }

    private Object chaseCard() {
        ChasePackages.Package p = server.chasePackages.bestSeller();
        Lotteries.Lottery lottery = server.lotteries.get(p.lotteryCode);
        long now = System.currentTimeMillis();
        return row("lotteryId", p.lotteryId, "lotteryCode", lottery.code, "lotteryName", lottery.name,
                "lotteryUrl", lottery.iconUrl, "chasePhaseno", String.valueOf(p.periods), "amount", String.valueOf(p.amount),
                "returnAmount", String.valueOf(p.returnAmount), "lotteryNewPhaseno", lottery.current.phaseno,
                "isBegin", p.begun(now) ? "1" : "0", "buyQuantity", String.valueOf(p.buyQuantity),
                "totalQuantity", String.valueOf(p.totalQuantity),
                "surplusQuantity", String.valueOf(p.totalQuantity - p.buyQuantity),
                "startTime", String.valueOf(p.startTime), "endTime", String.valueOf(p.endTime),
                "systemTime", String.valueOf(now));
    }

    /** Prize rows of a draw as the JSON string the detail screen parses: tier, winning bets, bonus. */
    private String windetail(Lotteries.Kind kind, Lotteries.Draw draw) {
        String[][] tiers;
        switch (kind) {
            case SSQ:
                tiers = new String[][]{{"一等奖", "5000000"}, {"二等奖", "200000"}, {"三等奖", "3000"},
                        {"四等奖", "200"}, {"五等奖", "10"}, {"六等奖", "5"}};
                break;
            case DLT:
                tiers = new String[][]{{"一等奖", "10000000"}, {"二等奖", "200000"}, {"三等奖", "10000"},
                        {"四等奖", "3000"}, {"五等奖", "300"}, {"六等奖", "200"}, {"七等奖", "100"},
                        {"八等奖", "15"}, {"九等奖", "5"}};
                break;
            case FC3D:
                tiers = new String[][]{{"直选", "1040"}, {"组三", "346"}, {"组六", "173"}};
                break;
            // Lotteries of any other kind get an empty windetail string rather than prize rows.
            default:
                return "";
        }
        List<Object> rows = new ArrayList<>();
        for (String[] tier : tiers) {
            // A tier with no entry in draw.winners is reported with 0 winners; the bonus is the
            // fixed amount in the table above, not anything stored on the draw.
            Integer winners = draw.winners.get(tier[0]);
            rows.add(row("prize", tier[0], "winners", String.valueOf(winners == null ? 0 : winners), "bonus", tier[1]));
        }
        return server.gson().toJson(rows);
    }

    private Lotteries.Lottery lottery(StubServer.Request request) throws StubServer.ApiError {
        Lotteries.Lottery lottery = server.lotteries.get(request.get("lotteryCode"));
        if (lottery == null) {
            throw new StubServer.ApiError("4001", "彩种不存在");
        }
        return lottery;
    }

    private static <T> List<T> list(Map<String, List<T>> byType, String type) {
        List<T> list = byType.get(type);
        return list == null ? new ArrayList<T>() : list;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
