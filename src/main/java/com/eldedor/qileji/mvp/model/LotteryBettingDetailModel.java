/*
 * Loads one bet's detail screen with three independent requests. The header data and the bet
 * detail are both keyed by lotteryCode, phaseno and outOrderId, and the third looks up the lottery
 * name for a lotteryCode. The two keyed requests build identical field maps and differ only in
 * request code and API call, so any change to their keys must be made in both builders. Each
 * request runs asynchronously and reports to its own success and error methods on
 * LotteryBettingDetailView, so one can fail while the others succeed.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailHearBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.LotteryBettingDetailView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LotteryBettingDetailModel {

    //获取头部数据
    public void getHearData(final LotteryBettingDetailView view, String lotteryCode, String phaseno, String outOrderId) {
        RetrofitFactory.getInstance().getApiService()
                .bettingDetailHearCall(ParameterEncryptionUtil.getRequestBody(initHearDataMap(lotteryCode, phaseno, outOrderId)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<LotteryBettingDetailHearBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<LotteryBettingDetailHearBean>> t) {
                        view.onHearDataSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        // Header failures are reported apart from detail failures, so the view can
                        // show one part even when the other fails.
                        view.onHearDataErr(ex);
                    }
                });
    }

    /**
     * This uses the same keys and order as initDataMap, and only the request code "120026"
     * differs.
     */
    private Map initHearDataMap(String lotteryCode, String phaseno, String outOrderId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("phaseno", phaseno);
        map.put("outOrderId", outOrderId);

        return CommonParameter.wrapParameter("120026", map);
    }

    //获取投注详情
    public void getData(final LotteryBettingDetailView view, String lotteryCode, String phaseno, String outOrderId) {
        // The response is a list, and the whole entity is handed to onDataSuccess for the view to
        // read.
        RetrofitFactory.getInstance().getApiService()
                .bettingDetailCall(ParameterEncryptionUtil.getRequestBody(initDataMap(lotteryCode, phaseno, outOrderId)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<LotteryBettingDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<LotteryBettingDetailBean>> t) {
                        view.onDataSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onDataErr(ex);
                    }
                });
    }

    private Map initDataMap(String lotteryCode, String phaseno, String outOrderId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("phaseno", phaseno);
        map.put("outOrderId", outOrderId);

        // Request code "110025" is what separates this request from the header request with the
        // same fields.
        return CommonParameter.wrapParameter("110025", map);
    }

    //根据彩种得出彩名
    public void getCodeType(final LotteryBettingDetailView view,String lotteryCode) {
        RetrofitFactory.getInstance().getApiService()
                .getCodeTypeCall(ParameterEncryptionUtil.getRequestBody(initCodeMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<CodeTypeBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<CodeTypeBean>> t) {
                        view.onCodeTypeSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onCodeTypeErr(ex);
                    }
                });
    }

    private Map initCodeMap(String lotteryCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        // The single lotteryCode field is wrapped with request code "120002".
        return CommonParameter.wrapParameter("120002", map);
    }
}
