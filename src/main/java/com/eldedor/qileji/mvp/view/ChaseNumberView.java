/*
 * Callbacks for protocol text, a chase number list, announcements and banners. Only the protocol
 * request has its own error callback. The list, announcement and banner successes have no error
 * counterpart other than onErr.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.ChaseNumberBean;
import com.eldedor.qileji.gsonBean.AnnouncementBean;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;

import java.util.List;

public interface ChaseNumberView {

    void onErr(String errMsg);

    void onProtocolSuccess(BaseEntity<UserProtocolBean> result);

    void onProtocolErr(String errMsg);

    void onChaseSuccess(BaseEntity<List<ChaseNumberBean>> result);

    void onAnnouncementSuccess(BaseEntity<List<AnnouncementBean>> result);

    void onBannerSuccess(BaseEntity<List<BannerBean>> result);
}
