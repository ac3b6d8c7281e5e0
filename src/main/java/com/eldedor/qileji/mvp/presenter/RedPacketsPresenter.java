/*
 * Forwards red-packet requests to a RedPacketsModel with the stored view: one call with no
 * arguments and a protocol lookup by type. Neither returns a value.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.RedPacketsModel;
import com.eldedor.qileji.mvp.view.RedPacketsView;

public class RedPacketsPresenter extends BasePresenter {
    private RedPacketsView view;
    private RedPacketsModel model;

    public RedPacketsPresenter(RedPacketsView view) {
        this.view = view;
        model = new RedPacketsModel();
    }

    public void redPacketCall() {
        model.redPacketCall(this.view);
    }

    public void getProtocol(String type){
        model.getProtocol(view,type);
    }
}
