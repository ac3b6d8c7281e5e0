/*
 * Loads play types and list data for FootballView, both keyed by lotteryCode. Each method builds a
 * LinkedHashMap with that one key, wraps it with a fixed request code through CommonParameter,
 * encodes it with ParameterEncryptionUtil and enqueues the Retrofit call. It sends the entity or
 * the error message to a view callback specific to the request. No state is kept, so the two
 * requests are independent.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.FootballListBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.FootballView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FootballModel {
    //获取玩法
    public void getCodeType(final FootballView view, String lotteryCode) {
        // The play-type request matches the getCodeType methods of the other models; the two
        // requests here can be made in either order and may complete in either order.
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

    //获取列表数据
    public void getListData(final FootballView view, String lotteryCode){
        // The list request uses footballListCall and its own request code; the whole BaseEntity
        // reaches onListSuccess, so empty lists are handled by the view.
        RetrofitFactory.getInstance().getApiService().footballListCall(ParameterEncryptionUtil.getRequestBody(initListMap(lotteryCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<FootballListBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<FootballListBean>> baseEntity) {
                        view.onListSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onListErr(errMsg);
                    }
                });
    }

    private Map initListMap(String lotteryCode) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("lotteryCode",lotteryCode);
        return CommonParameter.wrapParameter("140011",map);
    }
}
