/*
 * Five success callbacks for recharge, Alipay order, Alipay check, red packet and
 * onLianLianSuccess. Each carries a BaseEntity payload and is paired with its own error callback
 * taking a message string. The onLianLianSuccess payload is an untyped Object.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.AliPayBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.gsonBean.RechargeRedPacketBean;

public interface RechargeView {

    void onSuccess(BaseEntity<RechargeBean> result);

    void onErr(String errMsg);

    void onAlipaySuccess(BaseEntity<AliPayBean> result);

    void onAlipayErr(String errMsg);

    void onCheckAlipayErr(String errMsg);

    void onCheckAlipaySuccess(BaseEntity<CheckAlipayBean> result);

    void onRedPacketSuccess(BaseEntity<RechargeRedPacketBean> result);

    void onRedPacketErr(String errMsg);

    void onLianLianSuccess(BaseEntity<Object> result);

    void onLianLianErr(String errMsg);
}
