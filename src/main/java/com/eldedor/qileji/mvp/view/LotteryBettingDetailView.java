package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailHearBean;

import java.util.List;

/**
 * Data, header and code type requests, each paired with a success and an error callback carrying a
 * message string.
 */
public interface LotteryBettingDetailView {

    void onDataSuccess(BaseEntity<List<LotteryBettingDetailBean>> result);

    void onDataErr(String errMsg);

    void onHearDataSuccess(BaseEntity<List<LotteryBettingDetailHearBean>> result);

    void onHearDataErr(String errMsg);

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result);
    void onCodeTypeErr(String errMsg);
}
