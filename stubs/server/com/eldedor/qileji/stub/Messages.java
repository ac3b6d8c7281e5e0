package com.eldedor.qileji.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The message centre of the backend stand-in, per user, with the unread mark behind the red dot. */
public class Messages {

    public static class Message {
        public String messageLabel;
        public String awardAmount = "0";
        /** Shown as label/value rows; the app reads at least four. */
        public final Map<String, String> content = new LinkedHashMap<>();
        public String lotteryCode = "";
        public String lotteryName = "";
        public String lotteryPhaseno = "";
        public String outOrderId = "";
        public long addTime = System.currentTimeMillis();
    }

    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Set<String> unread = new HashSet<>();

    public Messages(StubServer server) {
    }

    public synchronized void add(String userId, Message message) {
        list(userId).add(0, message);
        unread.add(userId);
    }

    /** Newest first (the live list). */
    public synchronized List<Message> list(String userId) {
        List<Message> list = messages.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(userId, list);
        }
        return list;
    }

    public synchronized boolean hasUnread(String userId) {
        return unread.contains(userId);
    }

    public synchronized void markRead(String userId) {
        unread.remove(userId);
    }
}
