/*
 * Callbacks for code types, list data, header data and countdown. Each success carries a
 * BaseEntity payload and is paired with an error callback taking a message string. Header and list
 * payloads are lists; the countdown is a single bean.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;

import java.util.List;

public interface ElevenSelectionFiveView {

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result);

    void onCodeTypeErr(String errMsg);

    void onListSuccess(BaseEntity<List<SelectNumberListDataBean>> result);

    void onListErr(String errMsg);

    void onHeadSuccess(BaseEntity<List<SelectNumberDataBean>> result);

    void onHeadErr(String errMsg);

    void onCountdownSuccess(BaseEntity<CuntdownTimeBean> result);

    void onCountdownErr(String errMsg);
}
