package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.CertificationModel;
import com.eldedor.qileji.mvp.view.CertificationView;

public class CertificationPresenter extends BasePresenter {
    private CertificationView view;
    private CertificationModel model;

    public CertificationPresenter(CertificationView view) {
        this.view = view;
        model = new CertificationModel();
    }

    public void getIdentifyingCode(String phone, String type) {
        model.getIdentifyingCode(this.view, phone, type);
    }

    /**
     * mobile and IDCard are separate String arguments in this order; swapping them compiles, so
     * keep the model's order.
     */
    public void goCertification(String name, String mobile, String IDCard, String code) {
        model.goCertification(this.view, name, mobile, IDCard, code);
    }

    public void getRealNameInfo() {
        model.getRealNameInfo(view);
    }
}
