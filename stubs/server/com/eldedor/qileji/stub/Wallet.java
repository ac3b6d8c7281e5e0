package com.eldedor.qileji.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The money ledger of the backend stand-in: every movement of a user's money is a row with its
 * subjectType (01 recharge, 02 recharge bonus, 03 prize bonus, 04 bet, 05 spend,
 * 06 withdrawal, 07 failed, 08 prize, 11/12 offline recharge and bonus); the balance is their sum.
 */
public class Wallet {

    public static class Entry {
        public final String subjectType;
        /** Signed: positive credits, negative debits. */
        public final BigDecimal money;
        public final long addTime;
        public final String remark;

        Entry(String subjectType, BigDecimal money, long addTime, String remark) {
            this.subjectType = subjectType;
            this.money = money;
            this.addTime = addTime;
            this.remark = remark;
        }
    }

    private final Map<String, List<Entry>> ledgers = new HashMap<>();

    public Wallet(StubServer server) {
    }

    /** The user's rows, oldest first. */
    public synchronized List<Entry> entries(String userId) {
        List<Entry> entries = ledgers.get(userId);
        return entries == null ? new ArrayList<Entry>() : new ArrayList<>(entries);
    }

    public synchronized BigDecimal balance(String userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Entry entry : entries(userId)) {
            sum = sum.add(entry.money);
        }
        return sum;
    }

    public synchronized Entry credit(String userId, String subjectType, BigDecimal amount, String remark) {
        return record(userId, subjectType, amount, remark);
    }

    /** Takes money out; refused with a message when the balance is too low. */
    public synchronized Entry debit(String userId, String subjectType, BigDecimal amount, String remark) throws StubServer.ApiError {
        if (balance(userId).compareTo(amount) < 0) {
            throw new StubServer.ApiError("3001", "账户余额不足");
        }
        return record(userId, subjectType, amount.negate(), remark);
    }

    private Entry record(String userId, String subjectType, BigDecimal money, String remark) {
        Entry entry = new Entry(subjectType, money, System.currentTimeMillis(), remark);
        List<Entry> entries = ledgers.get(userId);
        if (entries == null) {
            entries = new ArrayList<>();
            ledgers.put(userId, entries);
        }
        entries.add(entry);
        return entry;
    }
}
