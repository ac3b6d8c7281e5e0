/*
 * Each method checks one input against a regular expression that must match the whole string, and
 * returns false for null or empty text before matching.
 */
package com.eldedor.qileji.utils;

import android.text.TextUtils;

/**
 * 输入格式校验
 */
public class InputCheck {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkMobile(String mobile) {
        // The second digit must be 3 to 9: "13812345678" passes, while "12012345678" and any
        // 10-digit number fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 短信验证码：4 到 6 位数字
     */
    public static boolean checkCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("^\\d{4,6}$");
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加一位数字或 X
     */
    public static boolean checkCard(String card) {
        // Both "X" and "x" are accepted as the last character of an 18-character number.
        return !TextUtils.isEmpty(card) && card.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    /**
     * 全部为中文
     */
    public static boolean checkChinese(String name) {
        return !TextUtils.isEmpty(name) && name.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /**
     * 银行卡号：16 到 19 位数字
     */
    public static boolean checkBank(String bankNo) {
        return !TextUtils.isEmpty(bankNo) && bankNo.matches("^\\d{16,19}$");
    }

    /**
     * 中文姓名：至少两个汉字，少数民族姓名可用“·”分隔
     */
    public static boolean checkRealName(String realName) {
        // The only separator is the middle dot: "张三" passes, "张" fails, and a trailing dot with
        // nothing after it fails.
        return !TextUtils.isEmpty(realName) && realName.matches("^[\\u4e00-\\u9fa5]{2,}(·[\\u4e00-\\u9fa5]+)*$");
    }
}
