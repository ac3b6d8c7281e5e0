/*
 * Callback contract through which a presenter returns four separate requests to a screen: head
 * data, list data, a countdown and code types. Each request has a success method taking the parsed
 * BaseEntity and an error method taking a message.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;

import java.util.List;

public interface TimeTimeView {

    void onHeadSuccess(BaseEntity<List<SelectNumberDataBean>> entity);

    void onListSuccess(BaseEntity<List<SelectNumberListDataBean>> entity);

    void onCountdownSuccess(BaseEntity<CuntdownTimeBean> entity);

    void onHeadErr(String errMsg);

    void onListErr(String errMsg);

    void onCountdownErr(String errMsg);

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> entity);

    void onCodeTypeErr(String errMsg);
}
