/*
 * Sends the server requests behind a betting slip screen: number-selection data, code types,
 * betting data, pay ways, placing a bet, checking an Alipay order, a protocol text and a
 * countdown. Each public method has a private builder that puts its arguments into a LinkedHashMap
 * under fixed keys and wraps it with CommonParameter.wrapParameter and a fixed code. The method
 * then turns the result into a request body and enqueues the API call. The calls are asynchronous
 * and not ordered against each other. Each reports to its own pair of BettingSlipsView methods,
 * except getHearData, whose errors go to the generic onErr. The class keeps no fields.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.BettingDataBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.BettingSlipsView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BettingSlipsModel {

    /**
     * The list of SelectNumberDataBean comes back inside the BaseEntity and is handed to
     * onHearDataSuccess unchanged.
     */
    public void getHearData(final BettingSlipsView view, String lotteryCode){
        Call call = RetrofitFactory.getInstance().getApiService().selectNumberCall(ParameterEncryptionUtil.getRequestBody(initMap(lotteryCode)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<List<SelectNumberDataBean>>>() {
            @Override
            public void onSuccess(BaseEntity<List<SelectNumberDataBean>> baseEntity) {
                view.onHearDataSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onErr(errMsg);
            }
        });
    }

    /**
     * Holds only lotteryCode, with code 120018.
     */
    private Map initMap(String lotteryCode) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("lotteryCode", lotteryCode);
        return CommonParameter.wrapParameter("120018", parameter);
    }

    /**
     * Sends the same single lotteryCode as getHearData, but through a different call and code
     * 120002. Failures go to onCodeTypeErr, so they stay apart from getHearData errors.
     */
    public void getCodeType(final BettingSlipsView view, String lotteryCode){
        Call call = RetrofitFactory.getInstance().getApiService().getCodeTypeCall(ParameterEncryptionUtil.getRequestBody(initCodeMap(lotteryCode)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<List<CodeTypeBean>>>() {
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
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("lotteryCode", lotteryCode);
        return CommonParameter.wrapParameter("120002", parameter);
    }

    /**
     * All five values are strings passed through unchanged. Nothing here checks multiple or
     * amount, so their format is up to the caller.
     */
    public void getBuyData(final BettingSlipsView view, String lotteryCode, String code, String multiple, String chasePhaseno, String amount){
        Call call = RetrofitFactory.getInstance().getApiService().getBettingDataCall(ParameterEncryptionUtil.getRequestBody(initBettingDataMap(lotteryCode, code, multiple, chasePhaseno, amount)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<BettingDataBean>>() {
            @Override
            public void onSuccess(BaseEntity<BettingDataBean> baseEntity) {
                view.onBettingDataSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onBettingDataErr(errMsg);
            }
        });
    }

    /**
     * Keys follow the parameter order, which LinkedHashMap keeps, and are wrapped with code
     * 130008.
     */
    private Map initBettingDataMap(String lotteryCode, String code, String multiple, String chasePhaseno, String amount) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("lotteryCode", lotteryCode);
        parameter.put("code", code);
        parameter.put("multiple", multiple);
        parameter.put("chasePhaseno", chasePhaseno);
        parameter.put("amount", amount);
        return CommonParameter.wrapParameter("130008", parameter);
    }

    /**
     * Takes no arguments, because the request parameters are constants set in initPayWayMap.
     */
    public void getPayWay(final BettingSlipsView view){
        Call call = RetrofitFactory.getInstance().getApiService().RechargeCall(ParameterEncryptionUtil.getRequestBody(initPayWayMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<RechargeBean>>() {
            @Override
            public void onSuccess(BaseEntity<RechargeBean> baseEntity) {
                view.onPayWaySuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onPayWayErr(errMsg);
            }
        });
    }

    /**
     * The only builder with fixed values: every call asks for cfgGroup "lotteryRecharge" and
     * cfgKey "rechargeWayApp" under code 140008.
     */
    private Map initPayWayMap() {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("cfgGroup", "lotteryRecharge");
        parameter.put("cfgKey", "rechargeWayApp");
        return CommonParameter.wrapParameter("140008", parameter);
    }

    /**
     * Sends thirteen string fields to place the bet. The response body is typed only as Object,
     * and the whole BaseEntity is passed to onBettingSuccess, so the view decides what to read
     * from it.
     */
    public void goBettingCall(final BettingSlipsView view, String phaseno, String lotteryCode, String code, String multiple, String chasePhaseno, String amount, String goodsName, String payWay, String add, String subsidy, String isChase, String userSubsidyId, String winStopChase){
        Call call = RetrofitFactory.getInstance().getApiService().goBettingCall(ParameterEncryptionUtil.getRequestBody(initBettingMap(phaseno, lotteryCode, code, multiple, chasePhaseno, amount, goodsName, payWay, add, subsidy, isChase, userSubsidyId, winStopChase)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                view.onBettingSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onBettingErr(errMsg);
            }
        });
    }

    /**
     * Keys are put in the same order as the parameters. LinkedHashMap accepts null values, so a
     * null argument is stored as a null entry rather than left out. The map is wrapped with code
     * 130001.
     */
    private Map initBettingMap(String phaseno, String lotteryCode, String code, String multiple, String chasePhaseno, String amount, String goodsName, String payWay, String add, String subsidy, String isChase, String userSubsidyId, String winStopChase) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("phaseno", phaseno);
        parameter.put("lotteryCode", lotteryCode);
        parameter.put("code", code);
        parameter.put("multiple", multiple);
        parameter.put("chasePhaseno", chasePhaseno);
        parameter.put("amount", amount);
        parameter.put("goodsName", goodsName);
        parameter.put("payWay", payWay);
        parameter.put("add", add);
        parameter.put("subsidy", subsidy);
        parameter.put("isChase", isChase);
        parameter.put("userSubsidyId", userSubsidyId);
        parameter.put("winStopChase", winStopChase);
        return CommonParameter.wrapParameter("130001", parameter);
    }

    /**
     * outTradeNo selects the order to check. The CheckAlipayBean result goes to
     * onCheckAlipaySuccess and errors go to onCheckAlipayErr.
     */
    public void checkAlipay(final BettingSlipsView view, String outTradeNo){
        Call call = RetrofitFactory.getInstance().getApiService().RechargeAlipayCheckCall(ParameterEncryptionUtil.getRequestBody(initCheckAlipayMap(outTradeNo)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<CheckAlipayBean>>() {
            @Override
            public void onSuccess(BaseEntity<CheckAlipayBean> baseEntity) {
                view.onCheckAlipaySuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onCheckAlipayErr(errMsg);
            }
        });
    }

    /**
     * Holds only outTradeNo, wrapped with code 130007.
     */
    private Map initCheckAlipayMap(String outTradeNo) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("outTradeNo", outTradeNo);
        return CommonParameter.wrapParameter("130007", parameter);
    }

    /**
     * protocolType is sent as given. The UserProtocolBean result goes to onProtocolSuccess and
     * errors go to onProtocolErr.
     */
    public void getProtocol(final BettingSlipsView view, String protocolType){
        Call call = RetrofitFactory.getInstance().getApiService().protocolCall(ParameterEncryptionUtil.getRequestBody(initProtocolMap(protocolType)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<UserProtocolBean>>() {
            @Override
            public void onSuccess(BaseEntity<UserProtocolBean> baseEntity) {
                view.onProtocolSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onProtocolErr(errMsg);
            }
        });
    }

    private Map initProtocolMap(String protocolType) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("protocolType", protocolType);
        return CommonParameter.wrapParameter("140007", parameter);
    }

    /**
     * Sends lotteryCode and returns a CuntdownTimeBean through onCountdownSuccess, or an error
     * message through onCountdownErr.
     */
    public void getCountdownData(final BettingSlipsView view, String lotteryCode){
        Call call = RetrofitFactory.getInstance().getApiService().timeTimeCuntdownCall(ParameterEncryptionUtil.getRequestBody(initCountdownData(lotteryCode)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<CuntdownTimeBean>>() {
            @Override
            public void onSuccess(BaseEntity<CuntdownTimeBean> baseEntity) {
                view.onCountdownSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onCountdownErr(errMsg);
            }
        });
    }

    /**
     * Holds only lotteryCode, wrapped with code 120020.
     */
    private Map initCountdownData(String lotteryCode) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("lotteryCode", lotteryCode);
        return CommonParameter.wrapParameter("120020", parameter);
    }
}
