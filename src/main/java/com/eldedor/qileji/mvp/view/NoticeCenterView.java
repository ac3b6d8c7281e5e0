/*
 * One error message callback and one success delivering a list of NoticeCenterHttpBean items.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.NoticeCenterHttpBean;

import java.util.List;

public interface NoticeCenterView {

    void onErr(String errMsg);

    void onSuccess(BaseEntity<List<NoticeCenterHttpBean>> result);
}
