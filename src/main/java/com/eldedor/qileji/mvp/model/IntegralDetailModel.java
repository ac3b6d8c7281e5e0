/*
 * Fetches the points detail list page by page, plus the header data shown above it. getData sends
 * the page value current with its own request code. getHearData sends an empty map with the same
 * request code and API call as IntegralMallModel.getData and gets the same List<IntegralMallBean>
 * back. Both calls are asynchronous and independent, each with its own success and error method on
 * IntegralDetailView.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.IntegralDetailBean;
import com.eldedor.qileji.gsonBean.IntegralMallBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.IntegralDetailView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IntegralDetailModel {

    //获取积分明细数据
    public void getData(final IntegralDetailView view, String current) {
        RetrofitFactory.getInstance().getApiService()
                .integraliDetailCall(ParameterEncryptionUtil.getRequestBody(initMap(current)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<IntegralDetailBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<IntegralDetailBean> t) {
                        view.onSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * The page value is the only field sent with request code "110021".
     */
    private Map initMap(String current) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("current", current);
        return CommonParameter.wrapParameter("110021",map);
    }

    //获取头部信息
    public void getHearData(final IntegralDetailView view) {
        RetrofitFactory.getInstance().getApiService()
                .integralMallCall(ParameterEncryptionUtil.getRequestBody(initHearMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<IntegralMallBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<IntegralMallBean>> t) {
                        view.onHearSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        // Header failures go to onHearErr, separate from the list's onErr, so the
                        // list can still load when the header fails.
                        view.onHearErr(ex);
                    }
                });
    }

    private Map initHearMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        return CommonParameter.wrapParameter("110019",map);
    }
}
