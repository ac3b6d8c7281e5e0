package com.eldedor.qileji.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Chase packages (追号套餐) of the backend stand-in: a number lottery bought for a run of periods at
 * 2 yuan a period, with what is returned when none of them wins, a limited quantity, a sale start,
 * and one shop-wide countdown (worthEndTime). The home card (140009) shows the best seller.
 */
public class ChasePackages {

    private static final long HOUR = 60 * 60 * 1000L;

    public static class Package {
        /** Sent as lotteryId; the app hands it back as lotteryChaseId. */
        public final String lotteryId;
        public final String lotteryCode;
        /** Number of periods (chasePhaseno). */
        public final int periods;
        /** Whole yuan: 2 a period. */
        public final int amount;
        /** Whole yuan returned when no period wins. */
        public final int returnAmount;
        public int totalQuantity;
        public int buyQuantity;
        public long startTime;
        public long endTime;

        Package(String lotteryId, String lotteryCode, int periods, int returnAmount, int totalQuantity,
                int buyQuantity, long startTime, long endTime) {
            this.lotteryId = lotteryId;
            this.lotteryCode = lotteryCode;
            this.periods = periods;
            this.amount = 2 * periods;
            this.returnAmount = returnAmount;
            this.totalQuantity = totalQuantity;
            this.buyQuantity = buyQuantity;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public boolean begun(long now) {
            return now >= startTime;
        }
    }

    private final List<Package> packages = new ArrayList<>();
    /** When the shop's current offer ends (epoch ms); the shop counts down to it. */
    public long worthEndTime;

    public ChasePackages(StubServer server) {
        long now = System.currentTimeMillis();
        worthEndTime = now + 6 * HOUR;
        packages.add(new Package("1", "1001", 10, 20, 100, 37, now - HOUR, now + 24 * HOUR));
        packages.add(new Package("2", "2001", 10, 20, 100, 12, now - HOUR, now + 24 * HOUR));
        packages.add(new Package("3", "1001", 30, 66, 50, 0, now + 2 * HOUR, now + 48 * HOUR));
        packages.add(new Package("4", "2001", 30, 66, 50, 0, now + 2 * HOUR, now + 48 * HOUR));
    }

    /** In the shop's order (the live list). */
    public synchronized List<Package> all() {
        return packages;
    }

    /** The package sold most so far (the first on a tie), shown on the home card. */
    public synchronized Package bestSeller() {
        Package best = packages.get(0);
        for (Package p : packages) {
            if (p.buyQuantity > best.buyQuantity) {
                best = p;
            }
        }
        return best;
    }
}
