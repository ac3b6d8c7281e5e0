/*
 * Callbacks for a chase number detail screen: list data, header data, cancellation and code types.
 * Each success hands over a BaseEntity payload and has its own error callback taking a message
 * string.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailBean;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailHearBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;

import java.util.List;

public interface ChaseNumberDetailView {

    void onDataSuccess(BaseEntity<List<ChaseNumberDetailBean>> result);

    void onDataErr(String errMsg);

    void onHearDataSuccess(BaseEntity<List<ChaseNumberDetailHearBean>> result);

    void onHearDataErr(String errMsg);

    void onCancelSuccess(BaseEntity<Object> result);

    void onCnacelErr(String errMsg);

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result);

    void onCodeTypeErr(String errMsg);
}
