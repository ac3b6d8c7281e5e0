/*
 * Callbacks for one check request: the parsed result on success, a message on failure.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.WithdrawalsBean;

public interface WithdrawalsView {

    void onCheckSuccess(BaseEntity<WithdrawalsBean> entity);

    void onCheckErr(String errMsg);
}
