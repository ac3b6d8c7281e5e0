package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.AccountDetaliedModel;
import com.eldedor.qileji.mvp.view.AccountDetaliedView;

/**
 * 账户明细
 */
public class AccountDetaliedPresenter extends BasePresenter {
    private AccountDetaliedView view;
    private AccountDetaliedModel model;

    /**
     * Each presenter builds its own model; the view is stored without a null check and handed to
     * every model call.
     */
    public AccountDetaliedPresenter(AccountDetaliedView view) {
        this.view = view;
        model=new AccountDetaliedModel();
    }

    /**
     * page and type go through as given, with no parsing or defaults.
     */
    public void getData(String page,String type){
        model.getData(view,page,type);
    }

    public void getBuyData(String timeType, String type){
        model.getBuyData(view,timeType,type);
    }

    public void getBuyInData(String id){
        model.getBuyInData(view,id);
    }

    public void getWithdrawData(String id){
        model.getWithdrawData(view,id);
    }
}
