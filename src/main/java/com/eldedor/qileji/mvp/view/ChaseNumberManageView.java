/*
 * One success callback with a ChaseNumberManageBean payload and one error message callback.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.ChaseNumberManageBean;

public interface ChaseNumberManageView {

    void onSuccess(BaseEntity<ChaseNumberManageBean> result);

    void onErr(String errMsg);
}
