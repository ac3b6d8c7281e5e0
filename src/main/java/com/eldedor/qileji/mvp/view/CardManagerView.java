/*
 * Callbacks for listing bank cards and deleting one; deletion success carries no payload.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.CardManagerBean;

import java.util.List;

public interface CardManagerView {
    void onSuccess(BaseEntity<List<CardManagerBean>> result);


    void onErr(String errMsg);

    void onDeleteSuccess();
}
