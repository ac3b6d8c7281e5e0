/*
 * Sends a password-change request and a login request. Each is built as a LinkedHashMap, wrapped
 * by CommonParameter.wrapParameter under its own code, and enqueued through the shared Retrofit
 * API service. Every password is passed through MD5Util.getMD5Str before it goes into a map.
 * Results and errors are reported to the ModifyPasswordView passed in.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LoginBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.ModifyPasswordView;
import com.eldedor.qileji.utils.MD5Util;
import com.eldedor.qileji.utils.SPHelp;

import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;

public class ModifyPasswordModel {

    /**
     * Success passes the untyped BaseEntity<Object> straight to onSuccess; no payload is read
     * here.
     */
    public void ModifyPassword(final ModifyPasswordView iView, String oldPassword, String newPassword) {
        Call<BaseEntity<Object>> call =
                RetrofitFactory.getInstance().getApiService().modifyPasswordCall(
                        ParameterEncryptionUtil.getRequestBody(initMap(oldPassword,newPassword)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                iView.onSuccess(entity);
            }
        });

    }

    /**
     * newLoginPassword is put before loginPassword, and the LinkedHashMap keeps that insertion
     * order for anything that iterates the map later.
     */
    private HashMap<String, String> initMap(String oldPassword, String newPassword) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("newLoginPassword", MD5Util.getMD5Str(newPassword));
        map.put("loginPassword", MD5Util.getMD5Str(oldPassword));
        map = CommonParameter.wrapParameter("110003",map);
        return map;
    }

    /**
     * Logs in with the supplied password and the mobile value stored under the key mobile via
     * SPHelp, so it depends on that value having been saved earlier. Success reaches
     * onLoginSuccess with the LoginBean.
     */
    public void go2Login(final ModifyPasswordView iView,String password){
        Call<BaseEntity<LoginBean>> call =
                RetrofitFactory.getInstance().getApiService().loginCall(
                        ParameterEncryptionUtil.getRequestBody(initLoginMap(password)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<LoginBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<LoginBean> entity) {
                iView.onLoginSuccess(entity);
            }
        });
    }

    /**
     * checkType and checkCode are fixed here. Only password comes from the caller, and mobile
     * comes from stored data.
     */
    private HashMap<String, String> initLoginMap( String password) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", SPHelp.getData("mobile"));
        map.put("checkType","0002");
        map.put("checkCode","");
        map.put("password", MD5Util.getMD5Str(password));
        map = CommonParameter.wrapParameter("110005",map);
        return map;
    }
}
