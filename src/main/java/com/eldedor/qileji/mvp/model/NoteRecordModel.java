/*
 * Requests NoteRecordBean data for the given queryType and current values and enqueues the call
 * through the shared Retrofit API service. The map is wrapped with CommonParameter.wrapParameter
 * under code 110024. The result or error goes to the NoteRecordView.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.NoteRecordBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.NoteRecordView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public class NoteRecordModel {

    public void getData(final NoteRecordView iView, String queryType, String current) {
        Call<BaseEntity<NoteRecordBean>> call =
                RetrofitFactory.getInstance().getApiService().NoteRecordCall(
                        ParameterEncryptionUtil.getRequestBody(initMap(queryType, current)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<NoteRecordBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<NoteRecordBean> entity) {
                iView.onSuccess(entity);
            }
        });

    }

    /**
     * Both arguments are sent exactly as given, queryType first, and both must be text. A caller
     * tracking a numeric position passes it as a string, for example current "2".
     */
    private Map initMap(String queryType, String current) {

        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("queryType", queryType);
        map.put("current", current);
        map = CommonParameter.wrapParameter("110024", map);
        return map;
    }
}
