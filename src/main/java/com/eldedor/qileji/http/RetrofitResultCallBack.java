/*
 * Splits each Retrofit result into two callbacks that subclasses implement: onSuccess receives the
 * parsed body only when the HTTP status is 200 and the body's return code is "0000"; every other
 * case calls onErr with a message.
 */
package com.eldedor.qileji.http;

import android.text.TextUtils;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.utils.SPHelp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 结果处理
 */

public abstract class RetrofitResultCallBack<T extends BaseEntity> implements Callback<T> {

    private final int INT_NET_SUCCESS_FLAG = 200;
    private final String STING_NET_SUCCESS_FLAG = "0000";

    public abstract void onSuccess(T t);

    public abstract void onErr(String err);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // A status other than 200 skips the body and reports a network error.
        if (INT_NET_SUCCESS_FLAG == response.code()) {

            String retCodeString;

            String errString = "系统异常";

            // A null body throws here and is treated as code "0003", so it always ends in onErr
            // with the default message.
            try {
                retCodeString = response.body().getRetCode();
                errString = response.body().getRetMsg();
            } catch (Exception e) {
                retCodeString = "0003";
            }
            // The server's generic error text, which is also the default, is swapped for a
            // friendlier one.
            if (!TextUtils.isEmpty(errString)&&errString.equals("系统异常")){
                errString="服务开小差了";
            }

            //登录失效
            if ("2001".equals(retCodeString)) {
                SPHelp.setBooleanData("isLongin",false);
                errString="登录失效，请重新登录！";
            }


            // A null return code goes to the error branch, the same as a failed parse.
            switch (retCodeString == null ? "0003" : retCodeString) {
                case STING_NET_SUCCESS_FLAG:

                    onSuccess(response.body());

                    break;

                default:
                    onErr(errString + "");
                    break;
            }

        } else {
            onErr("网络异常，请稍后再试。");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        // The exception's message is passed on as is, so it can be null.
        onErr(t.getMessage());

    }
}
