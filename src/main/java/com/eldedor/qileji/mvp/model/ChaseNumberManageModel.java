/*
 * Fetches one page of ChaseNumberManageBean data for ChaseNumberManageView: the int page index is
 * turned into text in a parameter map, wrapped with a fixed request code, encoded by
 * ParameterEncryptionUtil and sent asynchronously with Retrofit. Success passes the full entity to
 * the view; failure passes only the message.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.ChaseNumberManageBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.ChaseNumberManageView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChaseNumberManageModel {
    //获取数据
    public void getDataList(final ChaseNumberManageView view, int current) {
        RetrofitFactory.getInstance().getApiService().ChaseNumberManageCall(ParameterEncryptionUtil.getRequestBody(initMap(current)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<ChaseNumberManageBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<ChaseNumberManageBean> baseEntity) {
                        view.onSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onErr(errMsg);
                    }
                });
    }

    private Map initMap(int current) {
        HashMap<String, String> map = new LinkedHashMap<>();
        // String.valueOf gives decimal text, e.g. current 3 becomes "3"; the map holds only
        // strings, and no range check is made on the value.
        map.put("current", String.valueOf(current));
        return CommonParameter.wrapParameter("120014", map);
    }
}
