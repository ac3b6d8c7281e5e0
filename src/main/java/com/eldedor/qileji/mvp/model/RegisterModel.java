/*
 * Issues the registration screen's network requests: one with mobile and businessCode, a
 * registration with mobile, checkCode and a hashed password, and one for protocol text. Each
 * public method builds its fields in a private helper and turns the wrapped map into a request
 * body via ParameterEncryptionUtil. It then enqueues the request on the shared RetrofitFactory
 * service and reports the result to the RegisterView it was given.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.RegisterView;
import com.eldedor.qileji.utils.MD5Util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterModel {
    /**
     * On success the response body is ignored and only view.onSuccess() runs; the error message is
     * passed through unchanged.
     */
    public void getIdentifyingCode(final RegisterView view, String mobile, String businessCode) {
        RetrofitFactory.getInstance().getApiService()
                .identifyingCodeCall(ParameterEncryptionUtil.getRequestBody(initIdentifyingCodeMap(mobile, businessCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> o) {
                        view.onSuccess();
                    }

                    @Override
                    public void onErr(String mess) {
                        view.onErr(mess);
                    }


                });

    }

    private HashMap<String, String> initIdentifyingCodeMap(String mobile, String businessCode) {
        // LinkedHashMap keeps the keys in insertion order; language is always "cn".
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("businessCode", businessCode);
        map.put("language", "cn");
        return CommonParameter.wrapParameter("110001", map);
    }

    /**
     * Uses the same identifyingCodeCall as getIdentifyingCode with a different map, and reports
     * success as onRegisterSuccess so the view can tell the two results apart.
     */
    public void goRegister(final RegisterView view, String mobile, String checkCode, String password) {
        RetrofitFactory.getInstance().getApiService()
                .identifyingCodeCall(ParameterEncryptionUtil.getRequestBody(initRegisterMap(mobile, checkCode, password)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> o) {
                        view.onRegisterSuccess();
                    }

                    @Override
                    public void onErr(String mess) {
                        view.onErr(mess);
                    }
                });
    }

    private HashMap<String, String> initRegisterMap(String mobile, String checkCode, String password) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);
        // Only the MD5Util.getMD5Str digest of the password is put in the map, never the raw
        // string.
        map.put("password", MD5Util.getMD5Str(password));
        // Fixed value, so every registration sent from here carries the same sourceId.
        map.put("sourceId", "android_qyq");
        return CommonParameter.wrapParameter("110002", map);

    }

    /**
     * The full BaseEntity is handed to the view, and failures go to onProtocolErr, kept apart from
     * the onErr used by the other two requests.
     */
    public void getProtocol(final RegisterView view, String protocolType) {

        RetrofitFactory.getInstance().getApiService()
                .protocolCall(ParameterEncryptionUtil.getRequestBody(initProtocolMap(protocolType)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<UserProtocolBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserProtocolBean> o) {
                        view.onProtocolSuccess(o);
                    }

                    @Override
                    public void onErr(String mess) {
                        view.onProtocolErr(mess);

                    }
                });
    }


    private Map initProtocolMap(String protocolType) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("protocolType", protocolType);
        return CommonParameter.wrapParameter("140007", map);
    }

}
