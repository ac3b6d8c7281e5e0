/*
 * Relays a message request with no arguments to a NoticeCenterModel, handing it the view stored at
 * construction; nothing is returned to the caller.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.NoticeCenterModel;
import com.eldedor.qileji.mvp.view.NoticeCenterView;

public class NoticeCenterPresenter extends BasePresenter {
    private NoticeCenterView view;
    private NoticeCenterModel model;

    public NoticeCenterPresenter(NoticeCenterView view) {
        this.view = view;
        model = new NoticeCenterModel();
    }

    public void getMessage() {
        model.getMessage(this.view);
    }
}
