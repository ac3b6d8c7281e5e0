package com.eldedor.qileji.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Red packets (subsidies) of the backend stand-in, per user: made by register, points exchange and
 * recharge bonuses, offered by the bet quote, used once by a bet. subsidyType: 01
 * register, 02 referral, 03 activation, 04 points exchange, 05 activity, 06 handsel.
 */
public class RedPackets {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static class RedPacket {
        public final String id;
        public final String subsidyType;
        /** Whole yuan. */
        public final int subsidyMoney;
        public final String remarks;
        /** Empty for a packet any lottery may use. */
        public final String lotteryCode;
        public final String lotteryName;
        public final long addTime;
        public final long endTime;
        public boolean used;

        RedPacket(String id, String subsidyType, int subsidyMoney, String remarks, String lotteryCode,
                  String lotteryName, long addTime, long endTime) {
            this.id = id;
            this.subsidyType = subsidyType;
            this.subsidyMoney = subsidyMoney;
            this.remarks = remarks;
            this.lotteryCode = lotteryCode;
            this.lotteryName = lotteryName;
            this.addTime = addTime;
            this.endTime = endTime;
        }

        public boolean usableFor(String code, long now) {
            return !used && now < endTime && (lotteryCode.isEmpty() || lotteryCode.equals(code));
        }
    }

    private final Map<String, List<RedPacket>> packets = new HashMap<>();
    private int nextId = 1;

    public RedPackets(StubServer server) {
    }

    public synchronized RedPacket add(String userId, String subsidyType, int money, String remarks,
                                      String lotteryCode, String lotteryName, int validDays) {
        long now = System.currentTimeMillis();
        RedPacket packet = new RedPacket(String.valueOf(nextId++), subsidyType, money, remarks,
                lotteryCode, lotteryName, now, now + validDays * DAY);
        list(userId).add(packet);
        return packet;
    }

    /** The user's packets, oldest first (the live list). */
    public synchronized List<RedPacket> list(String userId) {
        List<RedPacket> list = packets.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            packets.put(userId, list);
        }
        return list;
    }

    public synchronized List<RedPacket> usable(String userId, String lotteryCode) {
        List<RedPacket> usable = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (RedPacket packet : list(userId)) {
            if (packet.usableFor(lotteryCode, now)) {
                usable.add(packet);
            }
        }
        return usable;
    }

    /** Uses a packet for a bet on the lottery; refused when it is not the user's or not usable. */
    public synchronized RedPacket use(String userId, String id, String lotteryCode) throws StubServer.ApiError {
        for (RedPacket packet : list(userId)) {
            if (packet.id.equals(id) && packet.usableFor(lotteryCode, System.currentTimeMillis())) {
                packet.used = true;
                return packet;
            }
        }
        throw new StubServer.ApiError("3002", "红包不可用");
    }
}
