/*
 * Issues the network requests behind the personal page, each asynchronously. Most public methods
 * build a parameter map in a matching private helper, pass it to
 * ParameterEncryptionUtil.getRequestBody, and enqueue the call through the shared RetrofitFactory
 * API service. Results and errors are reported to the MeView passed in. Every helper wraps its map
 * with CommonParameter.wrapParameter under its own fixed code, and the map that call returns, not
 * the local one, is what gets sent. The class holds no fields, so calls may come in any order and
 * several requests may be in flight at once.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.MeAccountRedHandselBean;
import com.eldedor.qileji.gsonBean.MeRedPointBean;
import com.eldedor.qileji.gsonBean.RealNameBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.gsonBean.userIconBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.MeView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public class MeModel {

    /**
     * Requests a userIconBean through downloadIconCall. enqueue returns at once, and the result
     * arrives later through onDownloadIconSuccess, or through the view's general onErr on failure.
     */
    public void getUserHead( final MeView iView) {

        Call<BaseEntity<userIconBean>> call =
                RetrofitFactory.getInstance().getApiService().downloadIconCall(
                        ParameterEncryptionUtil.getRequestBody(initMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<userIconBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<userIconBean> entity) {
                iView.onDownloadIconSuccess(entity);
            }
        });

    }
    /**
     * Adds no fields of its own, so the body holds only what wrapParameter adds for code 110007.
     * The variable is typed HashMap so that the wrapped result can be assigned back to it.
     */
    private Map initMap() {

        HashMap<String, String> map = new LinkedHashMap<>();


        map = CommonParameter.wrapParameter("110007", map);
        return map;
    }

    /**
     * Follows the same flow as getUserHead but calls messageRemindCall, with success going to
     * onRedPointSuccess. The body carries only the common parameters for code 110009.
     */
    public void checkRedPoint( final MeView iView){
        Call<BaseEntity<MeRedPointBean>> call =
                RetrofitFactory.getInstance().getApiService().messageRemindCall(
                        ParameterEncryptionUtil.getRequestBody(initRedPointMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<MeRedPointBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<MeRedPointBean> entity) {
                iView.onRedPointSuccess(entity);
            }
        });
    }
    private Map initRedPointMap() {

        HashMap<String, String> map = new LinkedHashMap<>();


        map = CommonParameter.wrapParameter("110009", map);
        return map;
    }

    /**
     * The id is never sent to the server. The callback captures it and hands it back unchanged in
     * onRealNameSuccess, so a caller passing 2 receives that same 2 alongside the RealNameBean
     * reply.
     */
    public void checkRealName( final MeView iView , final int id){
        Call<BaseEntity<RealNameBean>> call =
                RetrofitFactory.getInstance().getApiService().checkRealNameCall(
                        ParameterEncryptionUtil.getRequestBody(initRealNameMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<RealNameBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<RealNameBean> entity) {
                iView.onRealNameSuccess(entity,id);
            }
        });
    }
    private Map initRealNameMap() {
        HashMap<String, String> map = new LinkedHashMap<>();

        map = CommonParameter.wrapParameter("140004", map);
        return map;
    }
    public void checkRedPacketMoney( final MeView iView){
    }
    private Map initRedPacketMoneyMap() {

        HashMap<String, String> map = new LinkedHashMap<>();


        map = CommonParameter.wrapParameter("000000", map);
        return map;
    }

    /**
     * Requests a MeAccountRedHandselBean with a body of only the common parameters for code
     * 110033. Errors go to the shared onErr.
     */
    public void accountRedHandselCall(final MeView iView) {
        Call<BaseEntity<MeAccountRedHandselBean>> call =
                RetrofitFactory.getInstance().getApiService().accountRedHandselCall(
                        ParameterEncryptionUtil.getRequestBody(initAccountRedHandselMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<MeAccountRedHandselBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<MeAccountRedHandselBean> entity) {
                iView.onAccountRedHandselSuccess(entity);
            }
        });
    }

    private Map initAccountRedHandselMap() {
        HashMap<String, String> map = new LinkedHashMap<>();

        map = CommonParameter.wrapParameter("110033", map);
        return map;
    }

    /**
     * Unlike the other requests here, failures go to onProtocolErr rather than onErr, so the view
     * can handle protocol errors apart from the rest.
     */
    public void getProtocol(final MeView iView,String protocolType){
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
     * protocolType is the only request-specific field. It is put into the map before wrapping with
     * code 140007, so wrapParameter receives it.
     */
    private Map initProtocolMap(String protocolType) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("protocolType",protocolType);
        map = CommonParameter.wrapParameter("140007", map);
        return map;
    }

}
