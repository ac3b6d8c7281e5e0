// Stand-in for the LianLian payment SDK class MobileSecurePayer (the app imports it as
// com.eldedor.qileji.lianlianpay.MobileSecurePayer). Payment services are not rebuilt here: every
// payment is answered as not paid.
package com.eldedor.qileji.lianlianpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers each pay request through the caller's handler: a Message with the caller's what and, as
 * obj, a JSON string with ret_code and ret_msg. Callers treat only ret_code "0000" as paid; this
 * stand-in answers a code that is not "0000", so no order is ever marked paid.
 */
public class MobileSecurePayer {

    /** Not "0000": the callers read it as an unfinished payment. */
    private static final String RET_CODE = "9999";
    private static final String RET_MSG = "支付未完成";

    /**
     * @return true: the request was taken and its answer posted to handler
     */
    public boolean pay(String json, Handler handler, int what, Activity activity, boolean isTestServer) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("ret_code", RET_CODE);
        answer.put("ret_msg", RET_MSG);
        Message msg = handler.obtainMessage(what, new Gson().toJson(answer));
        handler.sendMessage(msg);
        return true;
    }
}
