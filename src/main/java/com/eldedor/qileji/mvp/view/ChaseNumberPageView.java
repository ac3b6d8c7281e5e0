/*
 * Callbacks for a chase number page covering the Alipay check, payment method, placing the bet,
 * code types and betting data. Every success carries a BaseEntity payload and is paired with an
 * error callback taking a message string.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.BettingDataBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.RechargeBean;

import java.util.List;

public interface ChaseNumberPageView {
    void onCheckAlipaySuccess(BaseEntity<CheckAlipayBean> result);

    void onCheckAlipayErr(String errMsg);

    void onPayWaySuccess(BaseEntity<RechargeBean> result);

    void onPayWayErr(String errMsg);

    void onBettingSuccess(BaseEntity<Object> result);

    void onBettingErr(String errMsg);

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result);

    void onCodeTypeErr(String errMsg);

    void onBettingDataSuccess(BaseEntity<BettingDataBean> result);

    void onBettingDataErr(String errMsg);
}
