/*
 * Loads the record list for one lotteryCode a page at a time. getData builds an ordered map of
 * lotteryCode and the page value current and wraps it with its request code. It then sends it
 * asynchronously and hands the LotteryRecordBean result or the error message to LotteryRecordView.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LotteryRecordBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.LotteryRecordView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LotteryRecordModel {
    /**
     * current is a string passed through unchanged; this class keeps no paging state, so the
     * caller tracks which page comes next.
     */
    public void getData(final LotteryRecordView view, String lotteryCode, String current) {
        RetrofitFactory.getInstance().getApiService()
                .LotteryRecordCall(ParameterEncryptionUtil.getRequestBody(initMap(lotteryCode,current)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<LotteryRecordBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<LotteryRecordBean> t) {
                        view.onSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * lotteryCode is put before current, and both go out with request code "120004".
     */
    private Map initMap(String lotteryCode, String current) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("current", current);
        return CommonParameter.wrapParameter("120004", map);
    }
}
