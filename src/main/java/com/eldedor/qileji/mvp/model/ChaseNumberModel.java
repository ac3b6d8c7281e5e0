/*
 * Backs ChaseNumberView with four reads: banners, announcements, the chase-number list and a
 * protocol text. Each method builds its parameter map, passes it through
 * CommonParameter.wrapParameter with a fixed request code and
 * ParameterEncryptionUtil.getRequestBody, and enqueues the Retrofit call. The first three send
 * failures to the shared onErr, while the protocol request has its own onProtocolErr, so a failed
 * protocol load can be handled apart from the page data. With no fields, the calls need no
 * particular order.
 */
package com.eldedor.qileji.mvp.model;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.ChaseNumberBean;
import com.eldedor.qileji.gsonBean.AnnouncementBean;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.mvp.view.ChaseNumberView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChaseNumberModel {
    //获取banner
    public void getBanner(final ChaseNumberView view) {
        // Results come back asynchronously, so the banner, announcement and list callbacks may
        // reach the view in any order relative to each other.
        RetrofitFactory.getInstance().getApiService().getBannerCall(ParameterEncryptionUtil.getRequestBody(initBannerMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<BannerBean>> baseEntity) {
                        view.onBannerSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        // onErr is shared with getAnnouncement and getNetData; the message alone
                        // does not say which of the three requests failed.
                        view.onErr(errMsg);
                    }
                });
    }

    private Map initBannerMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        // pmType and osType are fixed strings that callers cannot vary, so every banner request
        // carries the same parameters.
        map.put("pmType", "1");
        map.put("osType", "2");
        return CommonParameter.wrapParameter("140001", map);
    }

    //获取公告
    public void getAnnouncement(final ChaseNumberView view) {
        RetrofitFactory.getInstance().getApiService().getAnnouncementCall(ParameterEncryptionUtil.getRequestBody(initAnnouncementMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<AnnouncementBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<AnnouncementBean>> baseEntity) {
                        view.onAnnouncementSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onErr(errMsg);
                    }
                });
    }

    private Map initAnnouncementMap() {
        HashMap<String, String> map = new LinkedHashMap<>();
        // queryType is fixed as well, so every announcement request is identical.
        map.put("queryType", "2");
        return CommonParameter.wrapParameter("140002", map);
    }

    //获取追号数据
    public void getNetData(final ChaseNumberView view) {
        RetrofitFactory.getInstance().getApiService().getChaseNumberCall(ParameterEncryptionUtil.getRequestBody(initChaseNumberMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<List<ChaseNumberBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<ChaseNumberBean>> baseEntity) {
                        view.onChaseSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onErr(errMsg);
                    }
                });
    }

    private Map initChaseNumberMap() {
        // The map stays empty, so the request's only inputs are its request code and whatever
        // wrapParameter adds itself.
        HashMap<String, String> map = new LinkedHashMap<>();
        return CommonParameter.wrapParameter("140003", map);
    }

    //获取用户协议
    public void getProtocol(final ChaseNumberView view, String protocolType) {
        // protocolType comes from the caller, unlike the other three requests here, which take
        // nothing besides the view.
        RetrofitFactory.getInstance().getApiService().protocolCall(ParameterEncryptionUtil.getRequestBody(initProtocolMap(protocolType)))
                .enqueue(new RetrofitResultCallBack<BaseEntity<UserProtocolBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserProtocolBean> baseEntity) {
                        view.onProtocolSuccess(baseEntity);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        view.onProtocolErr(errMsg);
                    }
                });
    }

    private Map initProtocolMap(String protocolType) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("protocolType", protocolType);
        return CommonParameter.wrapParameter("140007", map);
    }
}
