/*
 * Callbacks for a mall header list, banners, an item list and an exchange request. The exchange
 * result is an untyped Object. Only exchange has a dedicated error callback besides onErr.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.IntegralMallBean;
import com.eldedor.qileji.gsonBean.IntegralMallListBean;

import java.util.List;

public interface IntegralMallView {

    void onSuccess(BaseEntity<List<IntegralMallBean>> result);

    void onErr(String errMsg);

    void onBannerSuccess(BaseEntity<List<BannerBean>> result);

    void onListSuccess(BaseEntity<List<IntegralMallListBean>> result);

    void onExchangeSuccess(BaseEntity<Object> result);

    void onExchangeErr(String errMsg);
}
