/*
 * Callbacks for a profile screen: red point, account red handsel, red packet money, real name,
 * protocol and icon download. Only protocol has its own error callback; all others have just
 * onErr.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.MeAccountRedHandselBean;
import com.eldedor.qileji.gsonBean.MeRedPointBean;
import com.eldedor.qileji.gsonBean.RealNameBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.gsonBean.userIconBean;

public interface MeView {

    void onRedPointSuccess(BaseEntity<MeRedPointBean> result);

    void onAccountRedHandselSuccess(BaseEntity<MeAccountRedHandselBean> result);

    void onRedRedPacketMoneySuccess(BaseEntity<Object> result);

    /**
     * The real name result arrives with an int fragmentTag alongside the payload.
     */
    void onRealNameSuccess(BaseEntity<RealNameBean> result, int fragmentTag);

    void onProtocolSuccess(BaseEntity<UserProtocolBean> result);

    void onProtocolErr(String errMsg);

    void onErr(String errMsg);

    void onDownloadIconSuccess(BaseEntity<userIconBean> result);

}
