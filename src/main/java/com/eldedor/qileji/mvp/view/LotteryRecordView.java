package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LotteryRecordBean;

public interface LotteryRecordView {

    /**
     * One success carrying LotteryRecordBean and one error message callback.
     */
    void onSuccess(BaseEntity<LotteryRecordBean> result);

    void onErr(String errMsg);
}
