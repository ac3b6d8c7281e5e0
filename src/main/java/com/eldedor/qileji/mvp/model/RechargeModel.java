/*
 * Runs the recharge screen's network calls: loading recharge options, starting a payment through
 * LianLian or Alipay, checking an Alipay trade, and fetching red packets. Each public method
 * builds its map in a private helper, wraps it with CommonParameter.wrapParameter, and enqueues it
 * through the shared Retrofit API service. Each request has its own pair of view callbacks, so an
 * error in one flow never reaches another flow's handler. The two payment methods share initPayMap
 * and so send identical bodies; they differ only in the endpoint and the response type.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.AliPayBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.gsonBean.RechargeRedPacketBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.RechargeView;
import com.eldedor.qileji.utils.SPHelp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public class RechargeModel {

    /**
     * Asks for the configuration entry rechargeWayApp in group lotteryRecharge. The RechargeBean
     * reply goes to onSuccess.
     */
    public void getData(final RechargeView iView) {
        Call<BaseEntity<RechargeBean>> call =
                RetrofitFactory.getInstance().getApiService().RechargeCall(
                        ParameterEncryptionUtil.getRequestBody(initDataMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<RechargeBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<RechargeBean> entity) {
                iView.onSuccess(entity);
            }
        });

    }

    private Map initDataMap() {

        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("cfgGroup", "lotteryRecharge");
        map.put("cfgKey", "rechargeWayApp");
        map = CommonParameter.wrapParameter("140008", map);
        return map;
    }

    /**
     * The untyped BaseEntity<Object> reply is passed whole to onLianLianSuccess, and failures go
     * to onLianLianErr.
     */
    public void goRechargeLianLian(final RechargeView iView, String payWay,String moneyNum, String channelType
            , String orderName,String subsidy,String userSubsidyId) {
        Call<BaseEntity<Object>> call =
                RetrofitFactory.getInstance().getApiService().RechargeLianLianCall(
                        ParameterEncryptionUtil.getRequestBody(initPayMap(payWay,moneyNum,
                                channelType,orderName,subsidy,userSubsidyId)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onErr(String err) {
                iView.onLianLianErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                iView.onLianLianSuccess(entity);
            }
        });

    }

    /**
     * Sends the same body as goRechargeLianLian, but to RechargeAlipayCall. The reply is parsed as
     * AliPayBean for onAlipaySuccess.
     */
    public void goRechargeAlipay(final RechargeView iView, String payWay,String moneyNum, String channelType
            , String orderName,String subsidy,String userSubsidyId) {
        Call<BaseEntity<AliPayBean>> call =
                RetrofitFactory.getInstance().getApiService().RechargeAlipayCall(
                        ParameterEncryptionUtil.getRequestBody(initPayMap(payWay,moneyNum,
                                channelType,orderName,subsidy,userSubsidyId)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<AliPayBean>>() {
            @Override
            public void onErr(String err) {
                iView.onAlipayErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<AliPayBean> entity) {
                iView.onAlipaySuccess(entity);
            }
        });

    }

    /**
     * Parameter names differ from the keys they fill: moneyNum becomes payMoney, channelType
     * becomes payType, and orderName becomes goodsName. For example, moneyNum "50" with
     * channelType "A" sends payMoney "50" and payType "A".
     */
    private Map initPayMap(String payWay,String moneyNum, String channelType
            , String orderName,String subsidy,String userSubsidyId) {
        HashMap<String, String> map = new LinkedHashMap<>();

        map.put("payWay", payWay);
        map.put("payMoney", moneyNum);
        map.put("payType", channelType);
        // mobile is not a parameter; it is the value stored under mobile via SPHelp.
        map.put("mobile", SPHelp.getData("mobile"));
        map.put("goodsName", orderName);
        map.put("subsidy", subsidy);
        map.put("userSubsidyId", userSubsidyId);

        // All seven entries are inserted in this order before wrapping with code 130002.
        map = CommonParameter.wrapParameter("130002", map);
        return map;
    }

    /**
     * Sends only the caller's outTradeNo under code 130007. The CheckAlipayBean goes to
     * onCheckAlipaySuccess, or the error to onCheckAlipayErr.
     */
    public void checkAlipay(final RechargeView iView, String outTradeNo) {
        Call<BaseEntity<CheckAlipayBean>> call =
                RetrofitFactory.getInstance().getApiService().RechargeAlipayCheckCall(
                        ParameterEncryptionUtil.getRequestBody(initCheckAlipayMap(outTradeNo)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<CheckAlipayBean>>() {
            @Override
            public void onErr(String err) {
                iView.onCheckAlipayErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<CheckAlipayBean> entity) {
                iView.onCheckAlipaySuccess(entity);
            }
        });

    }

    private Map initCheckAlipayMap(String outTradeNo) {
        HashMap<String, String> map = new LinkedHashMap<>();

        map.put("outTradeNo", outTradeNo);

        map = CommonParameter.wrapParameter("130007", map);
        return map;
    }

    public void getRedPacket(final RechargeView iView){
        Call<BaseEntity<RechargeRedPacketBean>> call =
                RetrofitFactory.getInstance().getApiService().getRedPacketCall(
                        ParameterEncryptionUtil.getRequestBody(initRedPacketMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<RechargeRedPacketBean>>() {
            @Override
            public void onErr(String err) {
                iView.onRedPacketErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<RechargeRedPacketBean> entity) {
                iView.onRedPacketSuccess(entity);
            }
        });
    }

    /**
     * Adds no request-specific fields, so the body is only the common parameters for code 110034.
     */
    private Map initRedPacketMap(){
        HashMap<String, String> map = new LinkedHashMap<>();


        map = CommonParameter.wrapParameter("110034", map);
        return map;
    }
}
