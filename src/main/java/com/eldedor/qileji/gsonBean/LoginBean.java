/*
 * Holds the sign-in reply as Gson fills it: each field takes the JSON key of the same name, and a
 * key missing from the reply leaves its field null. Every value is kept as text, so flags such as
 * realNameState are compared as strings, not numbers.
 */
package com.eldedor.qileji.gsonBean;

/**
 * Reply of a successful sign-in. userName is the real name, nickName the display name, and
 * realNameState "1" means verified.
 */
public class LoginBean {

    private String mobile;
    /**
     * Kept exactly as sent; nothing in this class checks its form or its expiry.
     */
    private String tokenId;
    private String userId;
    private String userName;
    private String nickName;
    private String userHeadUrl;
    private String realNameState;
    /**
     * Text rather than a number, so leading zeros and any letters in the card number are kept as
     * sent.
     */
    private String cardId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getRealNameState() {
        return realNameState;
    }

    public void setRealNameState(String realNameState) {
        this.realNameState = realNameState;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
