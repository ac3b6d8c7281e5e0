/*
 * Fetches a list of NoticeCenterHttpBean items with a request that carries only the common
 * parameters for code 110008. The enqueued result or error is handed to the NoticeCenterView.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.NoticeCenterHttpBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.NoticeCenterView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class NoticeCenterModel {

    /**
     * The reply is typed as a List inside BaseEntity, so onSuccess receives the whole list in one
     * callback rather than one item at a time.
     */
    public void getMessage(final NoticeCenterView iView) {
        Call<BaseEntity<List<NoticeCenterHttpBean>>> call =
                RetrofitFactory.getInstance().getApiService().noticeCenterCall(
                        ParameterEncryptionUtil.getRequestBody(initMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<List<NoticeCenterHttpBean>>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<List<NoticeCenterHttpBean>> entity) {
                iView.onSuccess(entity);
            }
        });

    }

    /**
     * Starts empty, so only wrapParameter adds fields to what is sent.
     */
    private Map initMap() {

        HashMap<String, String> map = new LinkedHashMap<>();

        map = CommonParameter.wrapParameter("110008", map);
        return map;
    }
}
