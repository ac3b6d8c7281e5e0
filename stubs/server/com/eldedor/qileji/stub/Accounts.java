package com.eldedor.qileji.stub;

import java.util.LinkedHashMap;
import java.util.Map;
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

    public Accounts(StubServer server) {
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
}
