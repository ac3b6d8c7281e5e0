/*
 * Forwards nickname checking and editing to a NicknameEditModel with the stored view. Both take
 * the same nickName String, but at this layer editNickname neither waits for nor consults the
 * outcome of checkNickname.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.NicknameEditModel;
import com.eldedor.qileji.mvp.view.NicknameEditView;

/**
 * 昵称修改
 */
public class NicknameEditPresenter extends BasePresenter {
    private NicknameEditView view;
    private NicknameEditModel model;

    public NicknameEditPresenter(NicknameEditView view) {
        this.view = view;
        model = new NicknameEditModel();
    }

    public void checkNickname(String nickName) {
        model.checkNickname(this.view, nickName);
    }

    public void editNickname(String nickName) {
        model.editNickname(this.view, nickName);
    }
}
