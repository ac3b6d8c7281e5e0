package com.eldedor.qileji.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The lottery catalogue of the backend stand-in and its draw schedule. Each number lottery sells one
 * period at a time; when the period's close time passes (or a test calls {@link #closeNow}), the
 * server draws its winning numbers at random in that lottery's format, keeps them in the history,
 * tells the listeners (settlement, messages) and opens the next period. Sports entries are sold but
 * not drawn here.
 */
public class Lotteries {

    public enum Kind { SSQ, DLT, SSC, ESF, FC3D, FOOTBALL, BASKETBALL }

    public static class Lottery {
        public final String code;
        public String name;
        public final Kind kind;
        public final long periodMillis;
        public final String iconUrl;
        /** "0" is treated by the app as stopped (140005). */
        public String isHaltSales = "1";
        public Period current;
        public long pool;
        /** Newest first. */
        public final List<Draw> history = new ArrayList<>();

        Lottery(String code, String name, Kind kind, long periodMillis, String iconUrl, long pool) {
            this.code = code;
            this.name = name;
            this.kind = kind;
            this.periodMillis = periodMillis;
            this.iconUrl = iconUrl;
            this.pool = pool;
        }

        public boolean drawn() {
            return kind != Kind.FOOTBALL && kind != Kind.BASKETBALL;
        }
    }

    public static class Period {
        public final String phaseno;
        public final long startTime;
        public final long endTime;
        /** Money sold in this period, in yuan. */
        public long sales;

        Period(String phaseno, long startTime, long endTime) {
            this.phaseno = phaseno;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public static class Draw {
        public final String phaseno;
        public final String wincode;
        public final long addTime;
        public final long saleamount;
        public final long poolamount;
        /** Winning bets per prize tier ("一等奖"...), counted by settlement; shown by 120005. */
        public final Map<String, Integer> winners = new java.util.concurrent.ConcurrentHashMap<>();

        Draw(String phaseno, String wincode, long addTime, long saleamount, long poolamount) {
            this.phaseno = phaseno;
            this.wincode = wincode;
            this.addTime = addTime;
            this.saleamount = saleamount;
            this.poolamount = poolamount;
        }
    }

    /** Told of every draw, in the order listeners were added. */
    public interface DrawListener {
        void onDrawn(Lottery lottery, Draw draw);
    }

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final int HISTORY_AT_START = 30;

    private final Map<String, Lottery> lotteries = new LinkedHashMap<>();
    private final List<DrawListener> listeners = new CopyOnWriteArrayList<>();
    private final Random random = new Random();

    public Lotteries(StubServer server) {
        add(server, "1001", "双色球", Kind.SSQ, DAY, "#E83B3B", 500000000L);
        add(server, "2001", "大乐透", Kind.DLT, DAY, "#3A8FFF", 800000000L);
        add(server, "1007", "时时彩", Kind.SSC, 10 * MINUTE, "#FF9800", 0L);
        add(server, "2005", "11选5", Kind.ESF, 10 * MINUTE, "#4CAF50", 0L);
        add(server, "1002", "福彩3D", Kind.FC3D, DAY, "#9C27B0", 0L);
        add(server, "3001", "竞彩足球", Kind.FOOTBALL, DAY, "#009688", 0L);
        add(server, "3002", "竞彩篮球", Kind.BASKETBALL, DAY, "#795548", 0L);
    }

    private void add(StubServer server, String code, String name, Kind kind, long periodMillis, String colour, long pool) {
        String icon = server.serve("/icons/" + code + ".png", "image/png", Icons.circle(colour));
        Lottery lottery = new Lottery(code, name, kind, periodMillis, icon, pool);
        lotteries.put(code, lottery);
        if (!lottery.drawn()) {
            return;
        }
        // The history the server starts with is drawn by the same rule, one period apart.
        long now = System.currentTimeMillis();
        long start = now - now % periodMillis - HISTORY_AT_START * periodMillis;
        for (int i = 0; i < HISTORY_AT_START; i++) {
            lottery.current = new Period(phaseno(lottery, start), start, start + periodMillis);
            draw(lottery);
            start += periodMillis;
        }
        lottery.current = new Period(phaseno(lottery, start), start, start + periodMillis);
    }

    public void addDrawListener(DrawListener listener) {
        listeners.add(listener);
    }

    /** The catalogue in its order, with every period whose close time has passed drawn. */
    public synchronized List<Lottery> all() {
        for (Lottery lottery : lotteries.values()) {
            catchUp(lottery);
        }
        return new ArrayList<>(lotteries.values());
    }

    /** One lottery, brought up to date; null for an unknown code. */
    public synchronized Lottery get(String code) {
        Lottery lottery = lotteries.get(code);
        if (lottery != null) {
            catchUp(lottery);
        }
        return lottery;
    }

    /** Closes the period on sale now: draws it and opens the next one. Returns the draw. */
    public synchronized Draw closeNow(String code) {
        Lottery lottery = lotteries.get(code);
        Draw draw = draw(lottery);
        long now = System.currentTimeMillis();
        lottery.current = new Period(phaseno(lottery, Math.max(now, lottery.current.endTime)), now,
                Math.max(now, lottery.current.endTime) + lottery.periodMillis);
        announce(lottery, draw);
        return draw;
    }

    private void catchUp(Lottery lottery) {
        if (!lottery.drawn()) {
            return;
        }
        while (System.currentTimeMillis() >= lottery.current.endTime) {
            Draw draw = draw(lottery);
            long start = lottery.current.endTime;
            lottery.current = new Period(phaseno(lottery, start), start, start + lottery.periodMillis);
            announce(lottery, draw);
        }
    }

    private void announce(Lottery lottery, Draw draw) {
        for (DrawListener listener : listeners) {
            listener.onDrawn(lottery, draw);
        }
    }

    private Draw draw(Lottery lottery) {
        Period period = lottery.current;
        // Half of what a period sells goes into the pool.
        lottery.pool += period.sales / 2;
        Draw draw = new Draw(period.phaseno, wincode(lottery.kind), period.endTime, period.sales, lottery.pool);
        lottery.history.add(0, draw);
        return draw;
    }

    /** Winning numbers in the lottery's format. */
    public String wincode(Kind kind) {
        switch (kind) {
            case SSQ:
                return join(pick(33, 6, true), true) + "|" + join(pick(16, 1, true), true);
            case DLT:
                return join(pick(35, 5, true), true) + "|" + join(pick(12, 2, true), true);
            case ESF:
                return join(pick(11, 5, false), true);
            case SSC:
                return digits(5);
            case FC3D:
                return digits(3);
            default:
                return "";
        }
    }

    private List<Integer> pick(int max, int count, boolean sorted) {
        List<Integer> all = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all, random);
        List<Integer> picked = new ArrayList<>(all.subList(0, count));
        return sorted ? new ArrayList<>(new TreeSet<>(picked)) : picked;
    }

    private static String join(List<Integer> numbers, boolean pad) {
        StringBuilder builder = new StringBuilder();
        for (Integer number : numbers) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(pad && number < 10 ? "0" + number : String.valueOf(number));
        }
        return builder.toString();
    }

    private String digits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /** Daily lotteries: year and day of year ("2026351"); short ones add the period of the day ("20261217042"). */
    private static String phaseno(Lottery lottery, long start) {
        SimpleDateFormat format = new SimpleDateFormat(lottery.periodMillis >= DAY ? "yyyyDDD" : "yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String day = format.format(new Date(start));
        if (lottery.periodMillis >= DAY) {
            return day;
        }
        long offset = TimeZone.getTimeZone("GMT+8").getOffset(start);
        long ofDay = ((start + offset) % DAY) / lottery.periodMillis + 1;
        return day + String.format(Locale.US, "%03d", ofDay);
    }
}
