/*
 * Sends a single request through waistcoatCall and passes its String-typed BaseEntity or its error
 * message to the SplashView's onWaistcoatSuccess or onWaistcoatErr.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.SplashView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SplashModel {
    public void getCodeType(final SplashView view, String code) {
        RetrofitFactory.getInstance().getApiService()
                .waistcoatCall(ParameterEncryptionUtil.getRequestBody(initCodeMap(code)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<String>>() {
                    @Override
                    public void onSuccess(BaseEntity<String> stringBaseEntity) {
                        // The view receives the whole BaseEntity<String>, not just the string
                        // inside it.
                        view.onWaistcoatSuccess(stringBaseEntity);
                    }

                    @Override
                    public void onErr(String mess) {
                        view.onWaistcoatErr(mess);
                    }
                });


    }

    /**
     * Sends no fields of its own: the map stays empty and is only wrapped with the code "140018".
     */
    private Map initCodeMap(String code) {
        HashMap<String,String> map = new LinkedHashMap<>();

        return CommonParameter.wrapParameter("140018",map);
    }



}
