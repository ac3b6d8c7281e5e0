/*
 * Loads a list of RedPacketsBean items and a UserProtocolBean for the RedPacketsView. Each is an
 * enqueued Retrofit request whose map is wrapped by CommonParameter.wrapParameter. The protocol
 * request is built exactly as in MeModel, with the same code and key, but reports to this view.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.RedPacketsBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.RedPacketsView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RedPacketsModel {

    /**
     * The reply is a List of RedPacketsBean inside BaseEntity and is passed whole to onSuccess;
     * failures go to onErr.
     */
    public void redPacketCall(final RedPacketsView iView) {
        Call<BaseEntity<List<RedPacketsBean>>> call =
                RetrofitFactory.getInstance().getApiService().redPacketCall(
                        ParameterEncryptionUtil.getRequestBody(initMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<List<RedPacketsBean>>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<List<RedPacketsBean>> entity) {
                iView.onSuccess(entity);
            }
        });

    }

    private Map initMap() {

        HashMap<String, String> map = new LinkedHashMap<>();
        // queryType is fixed at 1 here, unlike NoteRecordModel, where the caller chooses it.
        map.put("queryType", "1");

        map = CommonParameter.wrapParameter("110018", map);
        return map;
    }

    /**
     * Failures go to onProtocolErr, kept apart from the list request's onErr.
     */
    public void getProtocol(final RedPacketsView iView, String protocolType) {
        Call<BaseEntity<UserProtocolBean>> call =
                RetrofitFactory.getInstance().getApiService().protocolCall(
                        ParameterEncryptionUtil.getRequestBody(initProtocolMap(protocolType)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<UserProtocolBean>>() {
            @Override
            public void onErr(String err) {
                iView.onProtocolErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<UserProtocolBean> entity) {
                iView.onProtocolSuccess(entity);
            }
        });
    }

    /**
     * protocolType is sent as given, wrapped under code 140007.
     */
    private Map initProtocolMap(String protocolType) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("protocolType",protocolType);
        map = CommonParameter.wrapParameter("140007", map);
        return map;
    }
}
