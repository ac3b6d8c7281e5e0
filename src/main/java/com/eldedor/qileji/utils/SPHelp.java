/*
 * Wraps one private SharedPreferences file named "qileji" for string and boolean values; each call
 * fetches it again from the application context.
 */
package com.eldedor.qileji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldedor.qileji.MyApplication;

/**
 * SharedPreferences 读写：登录信息、首次启动标记等
 */
public class SPHelp {

    private static final String SP_NAME = "qileji";

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getData(String key) {
        // A missing key reads back as an empty string, so a stored empty value looks the same as
        // none.
        return getSp().getString(key, "");
    }

    /**
     * value 为 null 时清除该项
     */
    public static void setData(String key, String value) {
        if (value == null) {
            getSp().edit().remove(key).apply();
        } else {
            // apply() writes to disk in the background, but a read right after already sees the
            // new value from memory.
            getSp().edit().putString(key, value).apply();
        }
    }

    public static boolean getBooleanData(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void setBooleanData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
