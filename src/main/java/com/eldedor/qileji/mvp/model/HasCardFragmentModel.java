/*
 * Sends the two requests behind a withdrawal to a bank card: one asks for a verification code for
 * a mobile number, and the other submits the withdrawal. Each public method builds an ordered
 * field map and wraps it with its request code through CommonParameter.wrapParameter. It then
 * turns the map into a body with ParameterEncryptionUtil.getRequestBody, enqueues it on the API
 * service and reports back only through the HasCardFragmentView it was given. The class keeps no
 * state, so nothing here links the verifyCode passed to goWithdrawals to an earlier code request.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.HasCardFragmentView;
import com.eldedor.qileji.utils.SPHelp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HasCardFragmentModel {
    // 获取验证码
    public void getIdentifyingCode(final HasCardFragmentView view, String mobile, String businessCode) {
        // Retrofit's enqueue runs the call asynchronously, so this method returns at once and the
        // view is only called later from the callback.
        RetrofitFactory.getInstance().getApiService()
                .WithdrawalsIdentifyingCodeCall(ParameterEncryptionUtil.getRequestBody(initIdentifyingCodeMap(mobile, businessCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> t) {
                        // The response body t is dropped; success only signals the view, with no
                        // data.
                        view.onIdentifyingSuccess();
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onIdentifyingErr(ex);
                    }
                });
    }

    /**
     * The code request sends a fixed language of "cn" next to the caller's mobile and
     * businessCode, under request code "110001".
     */
    private Map initIdentifyingCodeMap(String mobile, String businessCode) {
        // LinkedHashMap keeps insertion order, so the fields reach wrapParameter in the order of
        // the put calls.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("businessCode", businessCode);
        map.put("language", "cn");

        return CommonParameter.wrapParameter("110001", map);
    }

    // 提现
    public void goWithdrawals(final HasCardFragmentView view, String withdrawalsAmount, String verifyCode, String bankCardNo) {
        RetrofitFactory.getInstance().getApiService()
                .WithdrawalsFragmentCall(ParameterEncryptionUtil.getRequestBody(initWithdrawalsMap(withdrawalsAmount, verifyCode, bankCardNo)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> t) {
                        view.onWithdrawalsSuccess();
                    }

                    @Override
                    public void onErr(String ex) {
                        // The error text from the callback is passed on unchanged, so the view
                        // decides what to show.
                        view.onWithdrawalsErr(ex);
                    }
                });
    }

    /**
     * realName and bankPhone are not arguments: they are read from SPHelp under the keys
     * "RealName" and "mobile" each time the map is built, so they must already be stored and they
     * reflect whatever is stored at that moment.
     */
    private Map initWithdrawalsMap(String withdrawalsAmount, String verifyCode, String bankCardNo) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("withdrawalsAmount", withdrawalsAmount);
        map.put("bankCardNo", bankCardNo);
        map.put("verifyCode", verifyCode);
        map.put("realName", SPHelp.getData("RealName"));
        map.put("bankPhone", SPHelp.getData("mobile"));

        return CommonParameter.wrapParameter("130003", map);
    }
}
