package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;

import java.util.List;

/**
 * Four independent requests, code type, list, header and countdown, each with its own success and
 * error callback.
 */
public interface ElevenSelectionFiveView {

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result);

    void onCodeTypeErr(String code);

    void onListSuccess(BaseEntity<List<SelectNumberListDataBean>> result);

    void onListErr(String code);

    void onHeadSuccess(BaseEntity<List<SelectNumberDataBean>> result);

    void onHeadErr(String code);

    void onCountdownSuccess(BaseEntity<CuntdownTimeBean> result);

    void onCountdownErr(String code);
}
