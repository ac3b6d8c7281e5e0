package com.eldedor.qileji.stub;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users of the backend stand-in, kept by mobile number, and the session check that every call
 * sending userId/tokenId goes through (a stale token answers 2001).
 */
public class Accounts {

    public static class User {
        public final String userId;
        public final String mobile;
        /** The MD5 hex the app sends; compared case-insensitively. */
        public String password;
        public String tokenId;
        public String nickName;
        public String headUrl = "";
        public String realName = "";
        public String idCard = "";
        /** "1" once the real-name check passed. */
        public String realNameState = "0";

        User(String userId, String mobile, String password) {
            this.userId = userId;
            this.mobile = mobile;
            this.password = password;
            this.nickName = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        }
    }

    private final Map<String, User> byMobile = new LinkedHashMap<>();
    private final Map<String, User> byId = new LinkedHashMap<>();
    private int nextId = 10001;
    private final StubServer server;
    /** SMS codes by mobile + "/" + purpose: the last one made for each. */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    public Accounts(StubServer server) {
        this.server = server;
    }

    public User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    /** Creates a user; the caller has checked that the mobile is new. */
    public User create(String mobile, String password) {
        User user = new User(String.valueOf(nextId++), mobile, password);
        byMobile.put(mobile, user);
        byId.put(user.userId, user);
        return user;
    }

    /** Issues a fresh token, which makes the previous one stale. */
    public String issueToken(User user) {
        user.tokenId = UUID.randomUUID().toString().replace("-", "");
        return user.tokenId;
    }

    /** The user whose userId and tokenId the request carries, or 2001 when they are missing or stale. */
    public User requireUser(StubServer.Request request) throws StubServer.ApiError {
        User user = byId.get(request.get("userId"));
        if (user == null || user.tokenId == null || !user.tokenId.equals(request.get("tokenId"))) {
            throw new StubServer.ApiError(StubServer.TOKEN_EXPIRED, "登录失效");
        }
        return user;
    }

    /**
     * Sending a text message is a device service: this makes a random code for the mobile and
     * purpose (a 110001 businessCode, or e.g. "bank" for 110013), keeps it and prints it to the log.
     */
    public String sendCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + purpose, code);
        server.log("SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** The last code made for the mobile and purpose (what the phone received), or null. */
    public String lastCode(String mobile, String purpose) {
        return codes.get(mobile + "/" + purpose);
    }

    /** Accepts only the last code made for the mobile and purpose, and uses it up. */
    public void useCode(String mobile, String purpose, String code) throws StubServer.ApiError {
        if (code.isEmpty() || !code.equals(codes.get(mobile + "/" + purpose))) {
            throw new StubServer.ApiError("1001", "验证码错误");
        }
        codes.remove(mobile + "/" + purpose);
    }
}
