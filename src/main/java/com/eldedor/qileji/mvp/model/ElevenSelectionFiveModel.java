/*
 * Loads four kinds of data for ElevenSelectionFiveView, all keyed by a single lotteryCode: play
 * types, header data, list data and countdown data. Each public method puts lotteryCode into a
 * LinkedHashMap, has CommonParameter.wrapParameter tag it with that request's fixed code, turns it
 * into a body with ParameterEncryptionUtil and enqueues the Retrofit call. Success and failure
 * each go to a view method specific to the request, so the four loads report separately. Nothing
 * is stored, so they may be issued in any order and their callbacks may interleave.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.ElevenSelectionFiveView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ElevenSelectionFiveModel {
    //获取玩法
    public void getCodeType(final ElevenSelectionFiveView view, String lotteryCode) {
        // Same request as getCodeType in ChaseNumberDetailModel and FootballModel; only the
        // receiving view differs.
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

    //获取头部数据
    public void getHeadData(final ElevenSelectionFiveView view, String lotteryCode) {
        // The header request yields a list of SelectNumberDataBean, not a single object, so the
        // view must cope with an empty or multi-item list.
        RetrofitFactory.getInstance().getApiService().selectNumberCall(ParameterEncryptionUtil.getRequestBody(initHeadDatadMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<SelectNumberDataBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<SelectNumberDataBean>> baseEntity) {
                        view.onHeadSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onHeadErr(errMsg);
                    }
                });
    }

    /**
     * All four builders in this class put the same single key and differ only in the request code
     * string.
     */
    private Map initHeadDatadMap(String lotteryCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        return CommonParameter.wrapParameter("120018", map);
    }

    //获取列表数据
    public void getListData(final ElevenSelectionFiveView view, String lotteryCode) {
        // List data uses selectNumberListCall and a different request code from the header, though
        // both take only lotteryCode, so the two can be fired together.
        RetrofitFactory.getInstance().getApiService().selectNumberListCall(ParameterEncryptionUtil.getRequestBody(initListDataMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<SelectNumberListDataBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<SelectNumberListDataBean>> baseEntity) {
                        view.onListSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onListErr(errMsg);
                    }
                });
    }

    private Map initListDataMap(String lotteryCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        return CommonParameter.wrapParameter("120017", map);
    }

    //获取倒计时数据
    public void getCountdownData(final ElevenSelectionFiveView view, String lotteryCode) {
        // Unlike the header and list, the countdown reply is one CuntdownTimeBean, not a list;
        // nothing is cached, so a fresh value needs a new call.
        RetrofitFactory.getInstance().getApiService().timeTimeCuntdownCall(ParameterEncryptionUtil.getRequestBody(initCountdownData(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<CuntdownTimeBean>>() {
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

    private Map initCountdownData(String lotteryCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode", lotteryCode);
        return CommonParameter.wrapParameter("120020", map);
    }
}
