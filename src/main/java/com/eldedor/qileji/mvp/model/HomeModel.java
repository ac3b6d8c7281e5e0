/*
 * Loads the home screen data through four independent requests: banners, announcements, a hot list
 * and the chase-number block. Each public method pairs with a private builder that puts fixed
 * query values into an insertion-ordered map and wraps it with its own request code. The wrapped
 * map is turned into the request body and enqueued, and the result reaches the HomeView
 * asynchronously. The calls share nothing and can be made in any order. Banner, announcement and
 * hot-list failures all go to the same view.onErr, while the chase-number call has its own error
 * method.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.AnnouncementBean;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.HomeChaseNumberBean;
import com.eldedor.qileji.gsonBean.HomeHotBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.HomeView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeModel {
    //获取Banner
    public void getBanner(final HomeView view) {
        // The result arrives on the callback after this method returns; the whole BaseEntity is
        // handed to the view, which must unwrap the list itself.
        RetrofitFactory.getInstance().getApiService()
                .getBannerCall(ParameterEncryptionUtil.getRequestBody(initBannerMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<BannerBean>> t) {
                        view.onBannerSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        // This error path is shared with the announcement and hot-list calls, so
                        // onErr alone does not tell the view which request failed, only the
                        // message does.
                        view.onErr(ex);
                    }
                });
    }

    /**
     * pmType "0" and osType "2" are fixed; IntegralMallModel builds the same banner request with
     * pmType "4", which is the only field that differs between the two.
     */
    private Map initBannerMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("pmType", "0");
        map.put("osType", "2");
        return CommonParameter.wrapParameter("140001",map);
    }

    //获取Announcement
    public void getAnnouncement(final HomeView view) {
        RetrofitFactory.getInstance().getApiService()
                .getAnnouncementCall(ParameterEncryptionUtil.getRequestBody(initAnnouncementMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<AnnouncementBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<AnnouncementBean>> t) {
                        view.onAnnouncementSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * Only queryType "1" is sent, so the caller cannot choose another announcement query through
     * this method.
     */
    private Map initAnnouncementMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("queryType", "1");
        return CommonParameter.wrapParameter("140002",map);
    }

    //获取热榜
    public void homeHotAreaCall(final HomeView view) {
        RetrofitFactory.getInstance().getApiService()
                .homeHotAreaCall(ParameterEncryptionUtil.getRequestBody(initHotAreaMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<HomeHotBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<HomeHotBean>> t) {
                        view.onHotAreaSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        view.onErr(ex);
                    }
                });
    }

    /**
     * No fields are sent, but the empty map is still wrapped so that the request code "140005"
     * goes out.
     */
    private Map initHotAreaMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        return CommonParameter.wrapParameter("140005",map);
    }

    //我的追号组件
    public void homeChaseNumberCall(final HomeView view) {
        RetrofitFactory.getInstance().getApiService()
                .homeChaseNumberCall(ParameterEncryptionUtil.getRequestBody(initHomeChaseNumberMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<HomeChaseNumberBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<HomeChaseNumberBean> t) {
                        view.onChaseNumberSuccess(t);
                    }

                    @Override
                    public void onErr(String ex) {
                        // Failures here go to onChaseNumberErr rather than the shared onErr, so
                        // this block can fail without touching the other home requests' error
                        // handling.
                        view.onChaseNumberErr(ex);
                    }
                });
    }

    /**
     * Like the hot list, this request sends an empty map and differs only by its request code.
     */
    private Map initHomeChaseNumberMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        return CommonParameter.wrapParameter("140009",map);
    }
}
