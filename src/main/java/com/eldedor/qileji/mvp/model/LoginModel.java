/*
 * Handles the two login-screen requests: asking for a verification code for a mobile number and
 * logging in. Both build an ordered field map, wrap it with a request code, turn it into the
 * request body, enqueue it and report to LoginView. The login map carries checkType together with
 * both checkCode and a hashed password, and nothing here chooses between them.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LoginBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.LoginView;
import com.eldedor.qileji.utils.MD5Util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginModel {

    //获取验证码
    public void getIdentifyingCode(final LoginView view, String mobile, String businessCode) {
        // The call is asynchronous; onSuccess or onErr on the view runs after this method has
        // returned.
        RetrofitFactory.getInstance().getApiService()
                .identifyingCodeCall(ParameterEncryptionUtil.getRequestBody(initIdentifyingCodeMap(mobile, businessCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> t) {
                        // Success passes no data to the view; the response body t is not used.
                        view.onSuccess();
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * The fields and request code are the same as the code request in HasCardFragmentModel, but
     * this one goes through identifyingCodeCall instead.
     */
    private HashMap<String, String> initIdentifyingCodeMap(String mobile, String businessCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("businessCode", businessCode);
        map.put("language", "cn");

        return CommonParameter.wrapParameter("110001", map);
    }

    //登录
    public void getLogin(final LoginView view, String mobile, String checkCode, String password, String checkType) {
        RetrofitFactory.getInstance().getApiService()
                .loginCall(ParameterEncryptionUtil.getRequestBody(initLoginMap(mobile, checkCode, password, checkType)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<LoginBean> t) {
                        // The whole LoginBean entity goes to the view, which has to pull out
                        // whatever it needs.
                        view.onLoginSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * Every field is always put, so an unused checkCode or password is still sent under its key.
     */
    private Map initLoginMap(String mobile, String checkCode, String password, String checkType) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("checkType", checkType);
        map.put("checkCode", checkCode);
        // The password goes through MD5Util.getMD5Str before it enters the map, so the raw text is
        // not placed in the request; a null password reaches getMD5Str unchecked.
        map.put("password", MD5Util.getMD5Str(password));

        return CommonParameter.wrapParameter("110005", map);
    }
}
