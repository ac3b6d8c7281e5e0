package com.eldedor.qileji.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sports calls of the backend stand-in: 140011 (the football matches not yet kicked off, by match
 * day and number) and the football play types that BettingApi's 120002 answers for a football code.
 */
public class SportsApi {

    /** One match; its fields are the names the app reads (FootballListBean). */
    public static class Match {
        public final String gameId;
        /** The match day, "yyyyMMdd"; a match after midnight still belongs to the day before. */
        public final String sceneNumber;
        /** Weekday of the match day and its number that day, e.g. "周一003". */
        public final String num;
        /** The league. */
        public final String gameName;
        public final String homeTeamName;
        public final String guestTeamName;
        public final String matchTime;
        public String handicapScore;
        public String homeTeamRate;
        public String flatTeamRate;
        public String guestTeamRate;
        public transient long kickOff;

        Match(String gameId, String sceneNumber, String num, String gameName, String homeTeamName,
              String guestTeamName, long kickOff) {
            this.gameId = gameId;
            this.sceneNumber = sceneNumber;
            this.num = num;
            this.gameName = gameName;
            this.homeTeamName = homeTeamName;
            this.guestTeamName = guestTeamName;
            this.kickOff = kickOff;
            this.matchTime = format("MM-dd HH:mm", kickOff);
        }
    }

    /** Play name (the app reads it as lotteryName) and play code of the football plays, in menu order. */
    private static final String[][] FOOTBALL_PLAYS = {
            {"胜平负", "spf"}, {"半全场", "bqc"}, {"全场比分", "bf"}, {"进球数", "jqs"}, {"让球胜平负", "rqspf"}};
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[][] LEAGUES = {
            {"英超", "曼城", "阿森纳", "利物浦", "切尔西", "热刺", "曼联"},
            {"西甲", "皇马", "巴萨", "马竞", "塞维利亚"},
            {"德甲", "拜仁", "多特蒙德", "勒沃库森", "莱比锡"},
            {"意甲", "国米", "米兰", "尤文", "那不勒斯"}};
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final int DAYS_AHEAD = 3;
    private static final int MATCHES_A_DAY = 7;

    private final StubServer server;
    private final Random random = new Random();
    private int nextGameId = 1;
    /** The matches the server holds, in the order they were added. */
    public final List<Match> matches = new CopyOnWriteArrayList<>();

    public SportsApi(final StubServer server) {
        this.server = server;
        // Today's match day and the next ones, the first kick-off at 15:30 and one every 90 minutes.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.US);
        for (int d = 0; d < DAYS_AHEAD; d++) {
            day.set(Calendar.HOUR_OF_DAY, 15);
            day.set(Calendar.MINUTE, 30);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < MATCHES_A_DAY; i++) {
                String[] league = LEAGUES[random.nextInt(LEAGUES.length)];
                int home = 1 + random.nextInt(league.length - 1);
                int guest = 1 + (home + random.nextInt(league.length - 2)) % (league.length - 1);
                add(day.getTimeInMillis(), day.getTimeInMillis() + i * 90 * MINUTE, league[0], league[home], league[guest]);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        server.on("140011", new StubServer.Api() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.ApiError {
                if (football(request.get("lotteryCode")) == null) {
                    throw new StubServer.ApiError("9003", "该彩种没有赛程");
                }
                return open();
            }
        });
    }

    /**
     * Adds a match to the match day that starts at dayStart (any time of that day): its number is
     * the next one of that day; handicap and odds are set at random.
     */
    public Match add(long dayStart, long kickOff, String league, String home, String guest) {
        String sceneNumber = format("yyyyMMdd", dayStart);
        int count = 1;
        for (Match match : matches) {
            if (match.sceneNumber.equals(sceneNumber)) {
                count++;
            }
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.US);
        calendar.setTimeInMillis(dayStart);
        String num = WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + String.format(Locale.US, "%03d", count);
        Match match = new Match(String.valueOf(nextGameId++), sceneNumber, num, league, home, guest, kickOff);
        int handicap = 1 + random.nextInt(2);
        match.handicapScore = (random.nextBoolean() ? "+" : "-") + handicap;
        match.homeTeamRate = rate();
        match.flatTeamRate = rate();
        match.guestTeamRate = rate();
        matches.add(match);
        return match;
    }

    /** The matches not yet kicked off, by match day and then number (140011). */
    public List<Match> open() {
        List<Match> open = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Match match : matches) {
            if (match.kickOff > now) {
                open.add(match);
            }
        }
        Collections.sort(open, new Comparator<Match>() {
            @Override
            public int compare(Match a, Match b) {
                int byDay = a.sceneNumber.compareTo(b.sceneNumber);
                return byDay != 0 ? byDay : a.num.compareTo(b.num);
            }
        });
        return open;
    }

    /** The play types of a football lottery (120002), or null for any other lottery code. */
    public List<Map<String, String>> playTypes(String lotteryCode) {
        Lotteries.Lottery lottery = football(lotteryCode);
        if (lottery == null) {
            return null;
        }
        List<Map<String, String>> plays = new ArrayList<>();
        for (String[] play : FOOTBALL_PLAYS) {
            Map<String, String> type = new LinkedHashMap<>();
            type.put("lotteryCode", lottery.code);
            type.put("lotteryName", play[0]);
            type.put("playtypeName", play[0]);
            type.put("playtypeCode", play[1]);
            type.put("isCompound", "1");
            plays.add(type);
        }
        return plays;
    }

    private Lotteries.Lottery football(String lotteryCode) {
        Lotteries.Lottery lottery = server.lotteries.get(lotteryCode);
        return lottery != null && lottery.kind == Lotteries.Kind.FOOTBALL ? lottery : null;
    }

    private String rate() {
        return String.format(Locale.US, "%.2f", 1.2 + random.nextInt(330) / 100.0);
    }

    private static String format(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(time);
    }
}
