/*
 * Forwards an avatar upload to a PersonInfoModel along with the stored view.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.PersonInfoModel;
import com.eldedor.qileji.mvp.view.PersonInfoView;

import java.util.HashMap;

/**
 * 个人信息
 */
public class PersonInfoPresenter extends BasePresenter {
    private PersonInfoView view;
    private PersonInfoModel model;

    public PersonInfoPresenter(PersonInfoView view) {
        this.view = view;
        model = new PersonInfoModel();
    }

    public void uploadUserHead(HashMap<String, String> map) {
        // The caller's HashMap itself is forwarded, not a copy, and its keys are not checked here.
        model.uploadUserHead(this.view, map);
    }
}
