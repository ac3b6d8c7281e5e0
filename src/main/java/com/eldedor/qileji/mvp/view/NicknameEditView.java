/*
 * Callbacks for a sensitive word check and a nickname change; the change has its own error
 * callback.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.SensitiveWordBean;

public interface NicknameEditView {
    void onErr(String errMsg);

    void onCheckSuccess(BaseEntity<SensitiveWordBean> result);

    void onChangeSuccess(BaseEntity<Object> result);

    void onChangeErr(String errMsg);
}
