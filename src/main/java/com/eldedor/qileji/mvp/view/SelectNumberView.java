/*
 * Callbacks for select-number data and list payloads and for protocol text. Data and list have
 * only onErr for failures, while protocol has its own error callback.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;

import java.util.List;

public interface SelectNumberView {

    void onSuccess(BaseEntity<List<SelectNumberDataBean>> result);

    void onErr(String errMsg);

    void onListSuccess(BaseEntity<List<SelectNumberListDataBean>> result);

    void onProtocolSuccess(BaseEntity<UserProtocolBean> result);

    void onProtocolErr(String errMsg);
}
