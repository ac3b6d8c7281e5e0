/*
 * Success delivers a BaseEntity of String; failure delivers a message.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;

public interface SplashView {

    void onWaistcoatErr(String errMsg);

    void onWaistcoatSuccess(BaseEntity<String> result);
}
