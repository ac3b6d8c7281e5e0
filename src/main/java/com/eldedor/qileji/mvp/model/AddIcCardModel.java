/*
 * Sends the two bank-card requests for an AddIcCardView: one asking for a verification code and
 * one adding the card. Both send realName, cardNo, bankPhone and bankCardNo, wrapped by
 * CommonParameter.wrapParameter under different fixed codes, then turned into a request body and
 * enqueued asynchronously. addBankCard also sends verifyCode, which is whatever the caller passes;
 * nothing in this class links it to an earlier getIdentifyingCode call.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.AddIcCardView;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public class AddIcCardModel {

    /**
     * The response body is ignored. On success, onCertificationSuccess is called with no data, and
     * errors go to the generic onErr.
     */
    public void getIdentifyingCode(final AddIcCardView view, String realName, String cardNo, String bankPhone, String bankCardNo){
        Call call = RetrofitFactory.getInstance().getApiService().bankIdentifyingCodeCall(ParameterEncryptionUtil.getRequestBody(initBankIdentifyingCodeMap(realName, cardNo, bankPhone, bankCardNo)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                view.onCertificationSuccess();
            }

            @Override
            public void onErr(String errMsg) {
                view.onErr(errMsg);
            }
        });
    }

    /**
     * Keys are put in a fixed order, which LinkedHashMap keeps. The code 110013 marks this as the
     * verification-code request.
     */
    private Map initBankIdentifyingCodeMap(String realName, String cardNo, String bankPhone, String bankCardNo) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("realName", realName);
        parameter.put("cardNo", cardNo);
        parameter.put("bankPhone", bankPhone);
        parameter.put("bankCardNo", bankCardNo);
        return CommonParameter.wrapParameter("110013", parameter);
    }

    /**
     * Errors go to onAddBankCardErr instead of onErr, so the view can tell which of the two
     * requests failed.
     */
    public void addBankCard(final AddIcCardView view, String realName, String cardNo, String bankPhone, String bankCardNo, String verifyCode){
        Call call = RetrofitFactory.getInstance().getApiService().addBankCardCall(ParameterEncryptionUtil.getRequestBody(initBankCardMap(realName, cardNo, bankPhone, bankCardNo, verifyCode)));
        call.enqueue(new RetrofitResultCallBack<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                view.onAddBankCardSuccess();
            }

            @Override
            public void onErr(String errMsg) {
                view.onAddBankCardErr(errMsg);
            }
        });
    }

    /**
     * Puts the same four keys in the same order as initBankIdentifyingCodeMap, adds verifyCode
     * last, and wraps them with code 110031.
     */
    private Map initBankCardMap(String realName, String cardNo, String bankPhone, String bankCardNo, String verifyCode) {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("realName", realName);
        parameter.put("cardNo", cardNo);
        parameter.put("bankPhone", bankPhone);
        parameter.put("bankCardNo", bankCardNo);
        parameter.put("verifyCode", verifyCode);
        return CommonParameter.wrapParameter("110031", parameter);
    }
}
