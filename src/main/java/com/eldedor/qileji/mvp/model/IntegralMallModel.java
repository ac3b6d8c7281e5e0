/*
 * Serves the points mall screen with four requests: header data, the exchange list, banners and
 * the exchange action itself. Each one builds an ordered field map, wraps it with a request code,
 * turns it into the request body, enqueues it and passes the result to IntegralMallView. Header,
 * list and banner failures all go to view.onErr, while the exchange has its own success and error
 * methods and its response is typed as Object. No state is kept between calls, so the order of
 * calls is up to the caller.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.IntegralMallBean;
import com.eldedor.qileji.gsonBean.IntegralMallListBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.IntegralMallView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IntegralMallModel {
    //获取头部信息
    public void getData(final IntegralMallView view) {
        RetrofitFactory.getInstance().getApiService()
                .integralMallCall(ParameterEncryptionUtil.getRequestBody(initMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<IntegralMallBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<IntegralMallBean>> t) {
                        view.onSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    private Map initMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        return CommonParameter.wrapParameter("110019",map);
    }

    //获取列表数据
    public void getListData(final IntegralMallView view) {
        RetrofitFactory.getInstance().getApiService()
                .exchangeCall(ParameterEncryptionUtil.getRequestBody(initListMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<IntegralMallListBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<IntegralMallListBean>> t) {
                        view.onListSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    private Map initListMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        // An empty map is still wrapped so that the request code "110036" is sent.
        return CommonParameter.wrapParameter("110036",map);
    }

    //获取Banner
    public void getBanner(final IntegralMallView view) {
        RetrofitFactory.getInstance().getApiService()
                .getBannerCall(ParameterEncryptionUtil.getRequestBody(initBannerMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<BannerBean>> t) {
                        view.onBannerSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * pmType "4" is the only field that differs from HomeModel's banner request; osType stays "2".
     */
    private Map initBannerMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("pmType", "4");
        map.put("osType", "2");
        return CommonParameter.wrapParameter("140001",map);
    }

    //兑换
    public void goExchange(final IntegralMallView view, String lotteryCode, String integral, String subsidyMoney, String subsidyId,
                           String lotteryName, String effectiveDays, String monetary, String userName, String remarks) {
        RetrofitFactory.getInstance().getApiService()
                .goExchangeCall(ParameterEncryptionUtil.getRequestBody(initExchangeMap(lotteryCode, integral, subsidyMoney, subsidyId,lotteryName,
                        effectiveDays,monetary,userName,remarks)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> t) {
                        view.onExchangeSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        // Exchange failures have their own view method, apart from the shared
                        // onErr used by the loading calls.
                        view.onExchangeErr(ex);
                    }
                });
    }

    private Map initExchangeMap(String lotteryCode, String integral, String subsidyMoney, String subsidyId,
                                String lotteryName, String effectiveDays, String monetary, String userName, String remarks) {
        // The keys go into the map in the order of the put calls below, because LinkedHashMap
        // keeps insertion order.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("integral", integral);
        map.put("subsidyMoney", subsidyMoney);
        map.put("subsidyId", subsidyId);
        map.put("lotteryName",lotteryName);
        map.put("effectiveDays",effectiveDays);
        map.put("monetary",monetary);
        map.put("userName",userName);
        map.put("remarks",remarks);
        return CommonParameter.wrapParameter("110020",map);
    }
}
