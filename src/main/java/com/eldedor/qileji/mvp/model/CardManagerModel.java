/*
 * Lists and deletes the user's bank cards for a CardManagerView. Both requests build a
 * LinkedHashMap, wrap it with CommonParameter.wrapParameter and a fixed code, turn it into a
 * request body and enqueue the API call asynchronously. Failures from both end in view.onErr.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CardManagerBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.CardManagerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CardManagerModel {

    /**
     * The list arrives as BaseEntity<List<CardManagerBean>> and is passed whole to onSuccess.
     */
    public void getBankList(final CardManagerView view){
        Call call = RetrofitFactory.getInstance().getApiService().BankCardLCall(ParameterEncryptionUtil.getRequestBody(initBankCardListMap()));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<List<CardManagerBean>>>() {
            @Override
            public void onSuccess(BaseEntity<List<CardManagerBean>> baseEntity) {
                view.onSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onErr(errMsg);
            }
        });
    }

    /**
     * The request has no fields of its own, but the empty map still goes through wrapParameter
     * with code 110017.
     */
    private Map initBankCardListMap() {
        Map<String, String> parameter = new LinkedHashMap<>();
        return CommonParameter.wrapParameter("110017", parameter);
    }

    /**
     * The response body is ignored, and onDeleteSuccess gets no data. Because errors share onErr
     * with getBankList, the callback alone does not tell the view which request failed.
     */
    public void deleteBnakCard(final CardManagerView view, String bankNo){
        Call call = RetrofitFactory.getInstance().getApiService().deleteBankCardCall(ParameterEncryptionUtil.getRequestBody(initBankCardMap(bankNo)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                view.onDeleteSuccess();
            }

            @Override
            public void onErr(String errMsg) {
                view.onErr(errMsg);
            }
        });
    }

    /**
     * Holds only bankNo, wrapped with code 110032.
     */
    private Map initBankCardMap(String bankNo) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("bankNo", bankNo);
        return CommonParameter.wrapParameter("110032", parameter);
    }
}
