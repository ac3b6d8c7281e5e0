/*
 * Fetches the detail for one lotteryCode and phaseno and passes the response list to
 * LotteryDetailView. getData builds the ordered field map through initMap, wraps it with its
 * request code, turns it into the request body and enqueues it. The answer arrives later on
 * onSuccess or onErr.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LotteryDetailBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.LotteryDetailView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LotteryDetailModel {
    /**
     * Both keys are sent as given, without checks; the method returns before the result arrives.
     */
    public void getData(final LotteryDetailView view, String lotteryCode, String phaseno) {
        RetrofitFactory.getInstance().getApiService()
                .LotteryDetailCall(ParameterEncryptionUtil.getRequestBody(initMap(lotteryCode, phaseno)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<LotteryDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<LotteryDetailBean>> t) {
                        view.onSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * lotteryCode is put before phaseno, and the LinkedHashMap keeps that order.
     */
    private Map initMap(String lotteryCode, String phaseno) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("phaseno", phaseno);
        return CommonParameter.wrapParameter("120005", map);
    }
}
