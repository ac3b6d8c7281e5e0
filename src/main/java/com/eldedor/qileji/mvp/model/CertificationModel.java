/*
 * Sends the two identity-verification requests for CertificationView: one asks for a verification
 * code for a mobile number, the other submits real name, mobile, card id and that check code. Each
 * public method builds an ordered parameter map, has CommonParameter.wrapParameter wrap it with a
 * fixed request code, turns it into a body with ParameterEncryptionUtil and enqueues the Retrofit
 * call. The callback only forwards success or the error message to the view. No fields are kept,
 * so each call stands on its own.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.CertificationView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CertificationModel {
    //获取短信验证码
    public void getIdentifyingCode(final CertificationView view, String mobile, String businessCode) {
        // Retrofit's enqueue is asynchronous: the outcome reaches the view later through the
        // callback, which is why view is final and captured instead of a value being returned.
        RetrofitFactory.getInstance().getApiService().identifyingCodeCall(ParameterEncryptionUtil.getRequestBody(initIdentifyingCodeMap(mobile, businessCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> baseEntity) {
                        // The entity is not inspected; any success from the callback just triggers
                        // onIdentifyingSuccess with no payload.
                        view.onIdentifyingSuccess();
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onErr(errMsg);
                    }
                });
    }

    private HashMap<String, String> initIdentifyingCodeMap(String mobile, String businessCode) {
        // A LinkedHashMap keeps keys in put order, so mobile, businessCode, language are iterated
        // in that order by whatever reads the map; language is fixed to cn for every request.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("businessCode", businessCode);
        map.put("language", "cn");

        // Because this builder is declared to return HashMap, the result of wrapParameter must be
        // assignable to HashMap here, unlike the raw Map the certification builder returns.
        return CommonParameter.wrapParameter("110001", map);
    }

    //发起实名认证
    public void goCertification(final CertificationView view, String realName, String mobile, String cardId, String checkCode) {
        // Same asynchronous pattern as the code request; checkCode is forwarded exactly as given,
        // with no check in this class.
        RetrofitFactory.getInstance().getApiService().CertificationCall(ParameterEncryptionUtil.getRequestBody(initCertificationMap(realName, mobile, cardId, checkCode)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> baseEntity) {
                        // Only the outcome matters here; the entity is dropped and the view gets
                        // no data.
                        view.onCertificationSuccess();
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onErr(errMsg);
                    }
                });
    }

    private Map initCertificationMap(String realName, String mobile, String cardId, String checkCode) {
        // Keys go in the order cardId, mobile, realName, checkCode, which differs from
        // goCertification's parameter order; the LinkedHashMap keeps this put order.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("cardId", cardId);
        map.put("mobile", mobile);
        map.put("realName", realName);
        map.put("checkCode", checkCode);

        return CommonParameter.wrapParameter("110023", map);
    }

    //查询实名认证信息，暂未实现
    public void getRealNameInfo(final CertificationView view) {

    }
}
