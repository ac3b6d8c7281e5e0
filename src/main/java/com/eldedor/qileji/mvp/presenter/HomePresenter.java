/*
 * Forwards home-screen requests for the banner, announcement, hot area and chase numbers to a
 * HomeModel, each with only the view stored at construction. The calls are independent here and
 * may run in any order.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.HomeModel;
import com.eldedor.qileji.mvp.view.HomeView;

public class HomePresenter extends BasePresenter {
    private HomeView view;
    private HomeModel model;

    public HomePresenter(HomeView view) {
        this.view = view;
        model = new HomeModel();
    }

    public void getBanner() {
        model.getBanner(view);
    }

    public void getAnnouncement() {
        model.getAnnouncement(view);
    }

    public void homeHotAreaCall() {
        model.homeHotAreaCall(view);
    }

    public void homeChaseNumberCall() {
        model.homeChaseNumberCall(view);
    }
}
