package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LotteryFragmentBean;

public interface LotteryFragmentView {
    /**
     * One success carrying LotteryFragmentBean and one error message callback.
     */
    void onSuccess(BaseEntity<LotteryFragmentBean> result);

    void onErr(String errMsg);
}
