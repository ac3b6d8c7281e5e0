/*
 * Adds the fixed client fields and the caller's function code to a request map, then adds the
 * saved userId and tokenId when they exist, so every request carries the same common parameters.
 */
package com.eldedor.qileji.http;

import android.text.TextUtils;

import com.eldedor.qileji.utils.SPHelp;

import java.util.Map;

/**
 * 公共参数
 */

public class CommonParameter {


    /**
     * Changes and returns the same map, so keys with these names that the caller already set are
     * overwritten.
     */
    public static <M extends Map<String, String>> M wrapParameter(String funCode, M map) {
        map.put("version", "1.0.0");                //客户端版本
        map.put("softType", "qgc_android");         //设备类型
        map.put("interfaceVersion", "v1");          //接口版本
        map.put("funCode", funCode);                //功能编码，用来确定功能

        String userId = SPHelp.getData("userId");
        String tokenId = SPHelp.getData("tokenId");

        // A null or empty saved value leaves the key out instead of sending a blank one.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);              //用户登录后的userId ,无登录，则不传递该字段
        }
        if (!TextUtils.isEmpty(tokenId)) {
            map.put("tokenId", tokenId);            //用户登录后的tokenId ,无登录，则不传递该字段
        }

        return map;
    }
}
