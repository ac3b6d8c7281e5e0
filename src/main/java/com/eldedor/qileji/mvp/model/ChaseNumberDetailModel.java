/*
 * Loads and changes the record identified by outOrderId for ChaseNumberDetailView: its header
 * data, its list data, its cancellation, and the play types of its lottery. Every public method
 * builds a LinkedHashMap of string parameters, lets CommonParameter.wrapParameter attach a fixed
 * request code, converts the result to a body with ParameterEncryptionUtil and enqueues the
 * Retrofit call. Each request reports failure through its own view method, so the screen can tell
 * which load failed. No fields are kept, so the four requests can be issued in any order and their
 * callbacks may arrive in any order.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailBean;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailHearBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.ChaseNumberDetailView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChaseNumberDetailModel {
    //获取头部数据
    public void getHearData(final ChaseNumberDetailView view, String lotteryCode, String outOrderId) {
        // Header and list requests take the same lotteryCode and outOrderId and differ only in the
        // API method, the request code given to wrapParameter and the response type, so both can
        // be fired together.
        RetrofitFactory.getInstance().getApiService().chaseNumberDetailHearCall(ParameterEncryptionUtil.getRequestBody(initHearDataMap(lotteryCode, outOrderId)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<ChaseNumberDetailHearBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<ChaseNumberDetailHearBean>> baseEntity) {
                        // The whole BaseEntity is handed on, so unwrapping it and handling an
                        // empty list are left to the view.
                        view.onHearDataSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onHearDataErr(errMsg);
                    }
                });
    }

    private Map initHearDataMap(String lotteryCode, String outOrderId) {
        // lotteryCode is put before outOrderId; LinkedHashMap keeps that order for anything that
        // iterates the map.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("outOrderId", outOrderId);
        return CommonParameter.wrapParameter("120019", map);
    }

    //获取列表数据
    public void getListData(final ChaseNumberDetailView view, String lotteryCode, String outOrderId) {
        RetrofitFactory.getInstance().getApiService().chaseNumberDetailCall(ParameterEncryptionUtil.getRequestBody(initDataMap(lotteryCode, outOrderId)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<ChaseNumberDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<ChaseNumberDetailBean>> baseEntity) {
                        view.onDataSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onDataErr(errMsg);
                    }
                });
    }

    private Map initDataMap(String lotteryCode, String outOrderId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("outOrderId", outOrderId);
        return CommonParameter.wrapParameter("120015", map);
    }

    //撤销追号
    public void cancelChaseNumber(final ChaseNumberDetailView view, String outOrderId) {
        // Cancellation needs only outOrderId, not the lottery code; LinkedHashMap accepts null
        // values, so a null id is not rejected in this class.
        RetrofitFactory.getInstance().getApiService().cancelChaseNumberCall(ParameterEncryptionUtil.getRequestBody(initCancelMap(outOrderId)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> baseEntity) {
                        view.onCancelSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        // The failure path calls the view method named onCnacelErr; this call must
                        // match the name declared in ChaseNumberDetailView exactly.
                        view.onCnacelErr(errMsg);
                    }
                });
    }

    private Map initCancelMap(String outOrderId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("outOrderId", outOrderId);
        return CommonParameter.wrapParameter("120016", map);
    }

    //获取玩法
    public void getCodeType(final ChaseNumberDetailView view, String lotteryCode) {
        // Play types are requested by lotteryCode alone, with the same request code and map shape
        // as the getCodeType methods in the other models here.
        RetrofitFactory.getInstance().getApiService().getCodeTypeCall(ParameterEncryptionUtil.getRequestBody(initCodeMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<CodeTypeBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<CodeTypeBean>> baseEntity) {
                        view.onCodeTypeSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onCodeTypeErr(errMsg);
                    }
                });
    }

    private Map initCodeMap(String lotteryCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        return CommonParameter.wrapParameter("120002", map);
    }
}
