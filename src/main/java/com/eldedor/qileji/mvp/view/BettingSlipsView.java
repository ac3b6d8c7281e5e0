/*
 * Callbacks a betting slip screen receives for Alipay checks, payment methods, placing a bet,
 * protocol text, countdown, header data, code types and betting data. Most success callbacks carry
 * a BaseEntity payload and pair with an error callback taking a message string. Header data has no
 * matching error callback, and onErr stands apart as a general one.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.BettingDataBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;

import java.util.List;

public interface BettingSlipsView {


    void onCheckAlipaySuccess(BaseEntity<CheckAlipayBean> result);

    void onCheckAlipayErr(String errMsg);

    void onPayWaySuccess(BaseEntity<RechargeBean> result);

    void onPayWayErr(String errMsg);

    /**
     * The bet result is typed as Object, so callers get no specific payload shape.
     */
    void onBettingSuccess(BaseEntity<Object> result);

    void onBettingErr(String errMsg);

    void onErr(String errMsg);

    void onProtocolSuccess(BaseEntity<UserProtocolBean> result);

    void onProtocolErr(String errMsg);

    void onCountdownSuccess(BaseEntity<CuntdownTimeBean> result);

    void onCountdownErr(String errMsg);

    void onHearDataSuccess(BaseEntity<List<SelectNumberDataBean>> result);

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result);

    void onCodeTypeErr(String errMsg);

    void onBettingDataSuccess(BaseEntity<BettingDataBean> result);

    void onBettingDataErr(String errMsg);
}
