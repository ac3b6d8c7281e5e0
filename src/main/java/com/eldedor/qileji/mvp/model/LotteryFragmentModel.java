/*
 * Loads the lottery fragment's data with one request that sends no fields. Once the asynchronous
 * call completes, the single LotteryFragmentBean response or the error text goes to
 * LotteryFragmentView.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LotteryFragmentBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.LotteryFragmentView;

import java.util.LinkedHashMap;
import java.util.Map;

public class LotteryFragmentModel {
    public void getData(final LotteryFragmentView view) {
        RetrofitFactory.getInstance().getApiService()
                .LotteryFragmentCall(ParameterEncryptionUtil.getRequestBody(initMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<LotteryFragmentBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<LotteryFragmentBean> t) {
                        // The response here is a single bean rather than a list, passed to the
                        // view inside its BaseEntity.
                        view.onSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    private Map initMap() {
        // A new empty LinkedHashMap is wrapped on each call, so only the request code "120003" and
        // whatever wrapParameter adds are sent.
        return CommonParameter.wrapParameter("120003", new LinkedHashMap<>());
    }
}
