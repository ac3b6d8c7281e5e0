/*
 * Serves ChaseNumberPageView through a betting flow: play types for a lottery, BettingDataBean for
 * a selection, the recharge ways, placing the bet, and a payment check by trade number. Each
 * public method maps its string arguments into a LinkedHashMap, wraps it with a fixed request code
 * via CommonParameter, encodes it with ParameterEncryptionUtil and enqueues the Retrofit call. It
 * then forwards the whole BaseEntity or the error message to a view method specific to that
 * request. The model holds no state, so any ordering, such as placing the bet after betting data
 * is shown or checking a trade number after payment, is left to the caller.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.BettingDataBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.ChaseNumberPageView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChaseNumberPageModel {
    //获取投注数据
    public void getBuyData(final ChaseNumberPageView view, String lotteryCode, String code,
                           String multiple, String chasePhaseno, String amount) {
        // lotteryCode, code, multiple, chasePhaseno and amount are all strings, so any numeric
        // formatting (e.g. a multiple of 2 sent as "2") is done by the caller; nothing is
        // validated here.
        RetrofitFactory.getInstance().getApiService().getBettingDataCall(ParameterEncryptionUtil.getRequestBody(initBettingDataMap(lotteryCode, code, multiple, chasePhaseno, amount)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<BettingDataBean>>() {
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

    //获取投注数据
    private Map initBettingDataMap(String lotteryCode, String code, String multiple, String chasePhaseno, String amount) {
        // The five keys are put in parameter order; the same five reappear in initBettingMap,
        // which adds phaseno, the payment fields and winStopChase.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        map.put("code", code);
        map.put("multiple", multiple);
        map.put("chasePhaseno", chasePhaseno);
        map.put("amount", amount);
        return CommonParameter.wrapParameter("130008", map);
    }

    //获取充值方式
    public void getPayWay(final ChaseNumberPageView view) {
        // Takes no arguments: the recharge-way query is fully fixed by the cfgGroup and cfgKey
        // values in its builder.
        RetrofitFactory.getInstance().getApiService().RechargeCall(ParameterEncryptionUtil.getRequestBody(initPayWayMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<RechargeBean>>() {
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

    private Map initPayWayMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("cfgGroup", "lotteryRecharge");
        map.put("cfgKey", "rechargeWayApp");
        return CommonParameter.wrapParameter("140008", map);
    }

    //发起投注
    public void goBettingCall(final ChaseNumberPageView view, String phaseno, String lotteryCode,
                              String code, String multiple, String chasePhaseno, String amount,
                              String goodsName, String payWay, String add, String subsidy,
                              String isChase, String lotteryChaseId) {
        // All twelve arguments are Strings, so the compiler cannot catch a swapped pair; callers
        // must follow this method's parameter order, which initBettingMap mirrors one to one.
        RetrofitFactory.getInstance().getApiService().goBettingCall(ParameterEncryptionUtil.getRequestBody(initBettingMap(phaseno, lotteryCode, code,
                multiple, chasePhaseno, amount, goodsName, payWay, add, subsidy, isChase, lotteryChaseId)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> baseEntity) {
                        // The entity type is BaseEntity<Object>, so the view gets the raw payload
                        // and must interpret it itself.
                        view.onBettingSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onBettingErr(errMsg);
                    }
                });
    }

    private Map initBettingMap(String phaseno, String lotteryCode, String code, String multiple,
                               String chasePhaseno, String amount, String goodsName, String payWay,
                               String add, String subsidy, String isChase, String lotteryChaseId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        // Put order follows the parameter list, and LinkedHashMap keeps it when the map is
        // iterated.
        map.put("phaseno", phaseno);
        map.put("lotteryCode", lotteryCode);
        map.put("code", code);
        map.put("multiple", multiple);
        map.put("chasePhaseno", chasePhaseno);
        map.put("amount", amount);
        map.put("goodsName", goodsName);
        map.put("payWay", payWay);
        map.put("add", add);
        map.put("subsidy", subsidy);
        map.put("isChase", isChase);
        map.put("lotteryChaseId", lotteryChaseId);
        // winStopChase is always "0" and is the only key callers cannot set; it is added last.
        map.put("winStopChase", "0");

        return CommonParameter.wrapParameter("130001", map);
    }

    //查询支付宝支付结果
    public void checkAlipay(final ChaseNumberPageView view, String outTradeNo) {
        // outTradeNo is the only input; since the model keeps nothing between calls, the check can
        // be repeated with the same value.
        RetrofitFactory.getInstance().getApiService().RechargeAlipayCheckCall(ParameterEncryptionUtil.getRequestBody(initCheckAlipayMap(outTradeNo)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<CheckAlipayBean>>() {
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

    private Map initCheckAlipayMap(String outTradeNo) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("outTradeNo", outTradeNo);
        return CommonParameter.wrapParameter("130007", map);
    }

    //获取玩法
    public void getCodeType(final ChaseNumberPageView view, String lotteryCode) {
        // Same request as the getCodeType methods of the other models, differing only in the view
        // type that receives the result.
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
