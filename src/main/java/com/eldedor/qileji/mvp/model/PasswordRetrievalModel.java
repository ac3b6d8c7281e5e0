/*
 * Handles two password-recovery requests. getIdentifyingCode posts a mobile number and
 * businessCode, and ResetPassword posts a mobile number, a check code and a new password. Each
 * builds its map, wraps it with CommonParameter.wrapParameter under its own code, and enqueues it
 * through the shared API service. The view is told of success without receiving the response body.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.PasswordRetrievalView;
import com.eldedor.qileji.utils.MD5Util;

import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;

public class PasswordRetrievalModel {

    /**
     * Success calls onSuccess with no arguments, so the BaseEntity the server returns is dropped.
     */
    public void getIdentifyingCode(final PasswordRetrievalView iView, String mobile, String businessCode) {
        Call<BaseEntity<Object>> call =
                RetrofitFactory.getInstance().getApiService().identifyingCodeCall(
                        ParameterEncryptionUtil.getRequestBody(initIdentifyingCodeMap(mobile, businessCode)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                iView.onSuccess();
            }
        });
    }

    private HashMap<String, String> initIdentifyingCodeMap(String mobile, String businessCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("businessCode", businessCode);
        // language is always cn, and businessCode is passed through unchanged from the caller.
        map.put("language", "cn");
        map = CommonParameter.wrapParameter("110001", map);
        return map;
    }

    /**
     * Success is reported through onSubmitSuccess, separate from the onSuccess used for the code
     * request; both requests share onErr.
     */
    public void ResetPassword(final PasswordRetrievalView iView, String phoneNumber, String captchaCode, String newPassword) {
        Call<BaseEntity<Object>> call =
                RetrofitFactory.getInstance().getApiService().resetPasswordCall(
                        ParameterEncryptionUtil.getRequestBody(initResetPasswordMap(phoneNumber, captchaCode, newPassword)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                iView.onSubmitSuccess();
            }
        });

    }

    private HashMap<String, String> initResetPasswordMap(String phoneNumber, String captchaCode, String newPassword) {
        // This is a plain HashMap, so the three entries reach wrapParameter in no fixed order. The
        // new password goes through MD5Util.getMD5Str before it is stored.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("checkCode", captchaCode);
        map.put("newLoginPassword", MD5Util.getMD5Str(newPassword));
        map = CommonParameter.wrapParameter("110004", map);
        return map;
    }
}
