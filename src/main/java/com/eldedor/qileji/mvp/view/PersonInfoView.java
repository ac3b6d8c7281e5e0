/*
 * Icon upload success delivers a userIconBean in BaseEntity; errors deliver a message.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.userIconBean;

public interface PersonInfoView {

    void onErr(String errMsg);

    void onUploadIconSuccess(BaseEntity<userIconBean> result);
}
