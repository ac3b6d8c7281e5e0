/*
 * Callbacks for a login result with LoginBean, an untyped success result, and errors.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LoginBean;

public interface ModifyPasswordView {
    void onLoginSuccess(BaseEntity<LoginBean> result);

    void onSuccess(BaseEntity<Object> result);

    void onErr(String errMsg);
}
