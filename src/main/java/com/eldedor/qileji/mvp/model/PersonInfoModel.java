/*
 * Uploads head image data supplied by the caller as a string map. The map is tagged with type 1
 * and wrapped under code 110006, and an enqueued Retrofit request reports the result to the
 * PersonInfoView.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.userIconBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.PersonInfoView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class PersonInfoModel {

    public void uploadUserHead(final PersonInfoView iView, HashMap<String, String> data) {

        Call<BaseEntity<userIconBean>> call =
                RetrofitFactory.getInstance().getApiService().uploadIconCall(
                        ParameterEncryptionUtil.getRequestBody(initMap(data)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<userIconBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<userIconBean> entity) {
                iView.onUploadIconSuccess(entity);
            }
        });

    }

    /**
     * Writes type into the caller's own map, so the map handed to uploadUserHead holds type 1
     * afterwards. Any type entry the caller already set is overwritten.
     */
    private Map initMap(HashMap<String, String> map) {
        map.put("type", "1");
        map = CommonParameter.wrapParameter("110006", map);
        return map;
    }
}
