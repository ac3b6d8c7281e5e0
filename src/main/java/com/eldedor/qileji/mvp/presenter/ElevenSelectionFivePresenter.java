/*
 * Forwards four lookups, each keyed only by a codeType String, to an ElevenSelectionFiveModel
 * along with the view kept from construction. The presenter does not store codeType, so the caller
 * supplies it again on every call.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.ElevenSelectionFiveModel;
import com.eldedor.qileji.mvp.view.ElevenSelectionFiveView;

public class ElevenSelectionFivePresenter extends BasePresenter {
    private ElevenSelectionFiveView view;
    private ElevenSelectionFiveModel model;

    public ElevenSelectionFivePresenter(ElevenSelectionFiveView view) {
        this.view = view;
        model = new ElevenSelectionFiveModel();
    }

    public void getCodeType(String codeType) {
        model.getCodeType(this.view, codeType);
    }

    public void getHeadData(String codeType) {
        model.getHeadData(this.view, codeType);
    }

    public void getListData(String codeType) {
        model.getListData(this.view, codeType);
    }

    public void getCountdownData(String codeType) {
        model.getCountdownData(this.view, codeType);
    }
}
