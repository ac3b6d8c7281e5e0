/*
 * Callbacks for code types and a football list. Each success carries a list in BaseEntity and has
 * a matching error callback.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.FootballListBean;

import java.util.List;

public interface FootballView {

    void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result);

    void onCodeTypeErr(String errMsg);

    void onListSuccess(BaseEntity<List<FootballListBean>> result);

    void onListErr(String errMsg);
}
