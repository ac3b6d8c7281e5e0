/*
 * Checks a proposed nickname with a sensitive-word request and submits a nickname change. Each is
 * an enqueued Retrofit request whose map is wrapped by CommonParameter.wrapParameter. The two
 * requests are independent: editNickname neither waits for nor reads the check result, so the
 * order they run in is left to the caller.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.SensitiveWordBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.NicknameEditView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public class NicknameEditModel {

    /**
     * Sends the nickname as sensitiveWord with sensitiveType 1 under code 140006. The
     * SensitiveWordBean reply goes to onCheckSuccess and failures go to onErr.
     */
    public void checkNickname(final NicknameEditView iView, String nickname) {
        Call<BaseEntity<SensitiveWordBean>> call =
                RetrofitFactory.getInstance().getApiService().sensitiveFieldCall(
                        ParameterEncryptionUtil.getRequestBody(initSensitiveFieldMap(nickname)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<SensitiveWordBean>>() {
            @Override
            public void onErr(String err) {
                iView.onErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<SensitiveWordBean> entity) {
                iView.onCheckSuccess(entity);
            }
        });
    }

    private Map initSensitiveFieldMap(String word) {
        // This is a plain HashMap, so unlike the LinkedHashMap builders its two entries have no
        // fixed iteration order.
        HashMap<String, String> map = new HashMap<>();
        map.put("sensitiveType", "1");
        map.put("sensitiveWord", word);
        map = CommonParameter.wrapParameter("140006", map);
        return map;
    }

    /**
     * Failures go to onChangeErr, not onErr, so the view can tell a failed change from a failed
     * check.
     */
    public void editNickname(final NicknameEditView iView,String nickName){
        Call<BaseEntity<Object>> call =
                RetrofitFactory.getInstance().getApiService().nicknameEditCall(
                        ParameterEncryptionUtil.getRequestBody(initNicknameMap(nickName)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onErr(String err) {
                iView.onChangeErr(err);
            }

            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                iView.onChangeSuccess(entity);
            }
        });
    }

    private Map initNicknameMap(String nickname) {

        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("nickName", nickname);
        map = CommonParameter.wrapParameter("110030", map);
        return map;
    }
}
