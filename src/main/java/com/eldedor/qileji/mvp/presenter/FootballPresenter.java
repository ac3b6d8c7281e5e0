/*
 * Forwards codeType-keyed lookups to a FootballModel with the stored view. Both methods are void,
 * and codeType is not kept between calls.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.FootballModel;
import com.eldedor.qileji.mvp.view.FootballView;

public class FootballPresenter extends BasePresenter{
    private FootballView view;
    private FootballModel model;

    public FootballPresenter(FootballView view) {
        this.view = view;
        // The model is built here, so each presenter owns a separate FootballModel instance.
        model =new FootballModel();

    }

    public void getCodeType(String codeType){
        model.getCodeType(view,codeType);
    }

    public void getListData(String codeType){
        model.getListData(view,codeType);
    }
}
