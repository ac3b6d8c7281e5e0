/*
 * Payload-free onSuccess and onRegisterSuccess, a protocol success with UserProtocolBean, and two
 * error message callbacks.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.UserProtocolBean;

public interface RegisterView {
    void onSuccess();

    void onErr(String errMsg);

    void onProtocolSuccess(BaseEntity<UserProtocolBean> result);

    void onProtocolErr(String errMsg);

    void onRegisterSuccess();
}
