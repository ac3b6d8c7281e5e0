/*
 * Fetches four kinds of account records from the server for an AccountDetaliedView. Each public
 * method calls a private helper that fills a LinkedHashMap with its arguments and wraps it with
 * CommonParameter.wrapParameter and a fixed code. The method turns the result into a request body
 * with ParameterEncryptionUtil.getRequestBody and enqueues the matching call on the Retrofit API
 * service. Because enqueue is asynchronous, each method returns at once, and the anonymous
 * callback later passes the result to a success or error method on the view that belongs to that
 * request only. The model holds no fields.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.AccountDetailBuyInBean;
import com.eldedor.qileji.gsonBean.AccountDetailWithdrawalsBean;
import com.eldedor.qileji.gsonBean.AccountDetaliedBean;
import com.eldedor.qileji.gsonBean.NoteRecordBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.AccountDetaliedView;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public class AccountDetaliedModel {

    /**
     * queryType and current are passed through unchanged as strings. The whole BaseEntity goes to
     * view.onSuccess and any error message goes to view.onErr, the generic pair that no other
     * request here uses.
     */
    public void getData(final AccountDetaliedView view, String queryType, String current){
        Call call = RetrofitFactory.getInstance().getApiService().AccountDetaliedCall(ParameterEncryptionUtil.getRequestBody(initAccountDetaliedMap(queryType, current)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<AccountDetaliedBean>>() {
            @Override
            public void onSuccess(BaseEntity<AccountDetaliedBean> baseEntity) {
                view.onSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onErr(errMsg);
            }
        });
    }

    /**
     * LinkedHashMap keeps insertion order, so anything that iterates the map sees queryType before
     * current. The code 110028 is what separates this request from the three others built the same
     * way.
     */
    private Map initAccountDetaliedMap(String queryType, String current) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("queryType", queryType);
        parameter.put("current", current);
        return CommonParameter.wrapParameter("110028", parameter);
    }

    /**
     * Takes the same two parameters as getData but uses a different API call and code 110037. It
     * expects a NoteRecordBean and reports through onBuySuccess and onBuyErr.
     */
    public void getBuyData(final AccountDetaliedView view, String queryType, String current){
        Call call = RetrofitFactory.getInstance().getApiService().AccountDetaliedCall02(ParameterEncryptionUtil.getRequestBody(initBuyMap(queryType, current)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<NoteRecordBean>>() {
            @Override
            public void onSuccess(BaseEntity<NoteRecordBean> baseEntity) {
                view.onBuySuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onBuyErr(errMsg);
            }
        });
    }

    private Map initBuyMap(String queryType, String current) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("queryType", queryType);
        parameter.put("current", current);
        return CommonParameter.wrapParameter("110037", parameter);
    }

    /**
     * Sends only current, with no queryType. The AccountDetailBuyInBean result goes to
     * onBuyInSuccess and errors go to onBuyInErr.
     */
    public void getBuyInData(final AccountDetaliedView view, String current){
        Call call = RetrofitFactory.getInstance().getApiService().AccountDetaliedCall03(ParameterEncryptionUtil.getRequestBody(initBuyInMap(current)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<AccountDetailBuyInBean>>() {
            @Override
            public void onSuccess(BaseEntity<AccountDetailBuyInBean> baseEntity) {
                view.onBuyInSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onBuyInErr(errMsg);
            }
        });
    }

    /**
     * Holds a single current entry, wrapped with code 110027.
     */
    private Map initBuyInMap(String current) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("current", current);
        return CommonParameter.wrapParameter("110027", parameter);
    }

    /**
     * Same shape as getBuyInData but uses code 110026, expects an AccountDetailWithdrawalsBean and
     * reports through the withdraw pair of view methods.
     */
    public void getWithdrawData(final AccountDetaliedView view, String current){
        Call call = RetrofitFactory.getInstance().getApiService().AccountDetaliedCall04(ParameterEncryptionUtil.getRequestBody(initWithdrawMap(current)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<AccountDetailWithdrawalsBean>>() {
            @Override
            public void onSuccess(BaseEntity<AccountDetailWithdrawalsBean> baseEntity) {
                view.onWithdrawSuccess(baseEntity);
            }

            @Override
            public void onErr(String errMsg) {
                view.onWithdrawErr(errMsg);
            }
        });
    }

    private Map initWithdrawMap(String current) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("current", current);
        return CommonParameter.wrapParameter("110026", parameter);
    }
}
