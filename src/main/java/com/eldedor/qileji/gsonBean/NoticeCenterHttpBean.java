/*
 * Holds one message as Gson fills it: plain String fields for the header values and a list of
 * key/value pairs for the body. messageContent keeps the pairs in the order of the JSON array, so
 * a screen that renders them row by row shows them in server order. A missing array leaves null.
 */
package com.eldedor.qileji.gsonBean;

import java.util.List;

/**
 * One message of the message centre. addTime is epoch milliseconds as text.
 */
public class NoticeCenterHttpBean {

    /**
     * Converting needs Long.parseLong: "1000" gives one second after the epoch, while null or
     * empty text throws NumberFormatException.
     */
    private String addTime;
    private String messageLabel;
    private String awardAmount;
    private String lotteryCode;
    private String lotteryPhaseno;
    private String outOrderId;
    private List<MessageContentBean> messageContent;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getMessageLabel() {
        return messageLabel;
    }

    public void setMessageLabel(String messageLabel) {
        this.messageLabel = messageLabel;
    }

    public String getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public String getLotteryPhaseno() {
        return lotteryPhaseno;
    }

    public void setLotteryPhaseno(String lotteryPhaseno) {
        this.lotteryPhaseno = lotteryPhaseno;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public List<MessageContentBean> getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(List<MessageContentBean> messageContent) {
        this.messageContent = messageContent;
    }

    /**
     * One line of the message body; duplicate keys stay as separate entries because the content is
     * a list, not a map.
     */
    public static class MessageContentBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
