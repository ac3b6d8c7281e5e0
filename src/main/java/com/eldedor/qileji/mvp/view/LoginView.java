/*
 * Login success carries a LoginBean, onSuccess carries no payload, and errors pass a message.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.LoginBean;

public interface LoginView {

    void onLoginSuccess(BaseEntity<LoginBean> result);

    void onSuccess();

    void onErr(String errMsg);
}
