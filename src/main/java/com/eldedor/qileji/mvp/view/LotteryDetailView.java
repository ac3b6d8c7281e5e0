package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LotteryDetailBean;

import java.util.List;

public interface LotteryDetailView {

    /**
     * The list arrives wrapped in BaseEntity; errors carry only a message.
     */
    void onSuccess(BaseEntity<List<LotteryDetailBean>> result);
    void onErr(String errMsg);
}
