/*
 * Callbacks for a detail payload and for a header list of IntegralMallBean items, each with its
 * own error message callback.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.IntegralDetailBean;
import com.eldedor.qileji.gsonBean.IntegralMallBean;

import java.util.List;

public interface IntegralDetailView {

    void onSuccess(BaseEntity<IntegralDetailBean> result);

    void onErr(String errMsg);

    void onHearSuccess(BaseEntity<List<IntegralMallBean>> result);

    void onHearErr(String errMsg);
}
