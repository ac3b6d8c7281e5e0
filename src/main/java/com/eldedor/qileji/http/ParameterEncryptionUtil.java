/*
 * Turns a parameter map into a JSON string with Gson and wraps it in an OkHttp request body marked
 * as UTF-8 JSON, the body type the ApiService endpoints take.
 */
package com.eldedor.qileji.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 将参数转为 JSON 请求体
 */


public class ParameterEncryptionUtil {

    private ParameterEncryptionUtil() {
    }

    private static ParameterEncryptionUtil instance;

    public static ParameterEncryptionUtil getInstance() {
        if (instance == null) instance = new ParameterEncryptionUtil();
        return instance;
    }

    /**
     * Static, so callers need no instance; if creating the body throws, the error is printed and
     * null is returned.
     */
    public static RequestBody getRequestBody(Map pam) {
        Gson gson = new Gson();
        String json = gson.toJson(pam);

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(mediaType,json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

}
