/*
 * Callbacks for a home screen: chase number data, banners, announcements and hot area items. Only
 * chase number has a dedicated error callback; the others have just the general onErr, which takes
 * a message string.
 */
package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.AnnouncementBean;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.HomeChaseNumberBean;
import com.eldedor.qileji.gsonBean.HomeHotBean;

import java.util.List;

public interface HomeView {

    void onErr(String errMsg);

    void onChaseNumberSuccess(BaseEntity<HomeChaseNumberBean> result);

    void onChaseNumberErr(String errMsg);

    void onBannerSuccess(BaseEntity<List<BannerBean>> result);

    void onAnnouncementSuccess(BaseEntity<List<AnnouncementBean>> result);

    void onHotAreaSuccess(BaseEntity<List<HomeHotBean>> result);
}
