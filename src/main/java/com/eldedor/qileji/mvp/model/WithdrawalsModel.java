/*
 * Sends one request, taking no caller input, through checkBankCardCall and reports to the
 * WithdrawalsView: the full BaseEntity<WithdrawalsBean> on success via onCheckSuccess, or the
 * error message via onCheckErr.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.WithdrawalsBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.WithdrawalsView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WithdrawalsModel {

    public void checkBankCard(final WithdrawalsView view) {
        RetrofitFactory.getInstance().getApiService()
                .checkBankCardCall(ParameterEncryptionUtil.getRequestBody(initcheckBankCardMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<WithdrawalsBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<WithdrawalsBean> withdrawalsBeanBaseEntity) {
                        view.onCheckSuccess(withdrawalsBeanBaseEntity);

                    }

                    @Override
                    public void onErr(String mess) {
                        view.onCheckErr(mess);
                    }

                });
    }

    /**
     * The map stays empty; the only input is the code "110035" given to wrapParameter, which is
     * why checkBankCard takes no arguments besides the view.
     */
    private Map initcheckBankCardMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        return CommonParameter.wrapParameter("110035", map);
    }

}
