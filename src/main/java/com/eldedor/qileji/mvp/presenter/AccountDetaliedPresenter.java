/*
 * Forwards account-detail queries to an AccountDetaliedModel, handing it the view captured at
 * construction together with the caller's arguments. Every method is void and holds no state of
 * its own, so nothing flows back to the caller through this class.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.AccountDetaliedModel;
import com.eldedor.qileji.mvp.view.AccountDetaliedView;

/**
 * 账户明细
 */
public class AccountDetaliedPresenter extends BasePresenter {
    /**
     * Set once in the constructor and never null-checked, so a null view is stored and forwarded
     * as is.
     */
    private AccountDetaliedView view;
    private AccountDetaliedModel model;

    public AccountDetaliedPresenter(AccountDetaliedView view) {
        this.view = view;
        model=new AccountDetaliedModel();
    }

    /**
     * queryType and current go through as given, with no parsing or defaults.
     */
    public void getData(String queryType,String current){
        model.getData(view,queryType,current);
    }

    public void getBuyData(String queryType, String current){
        model.getBuyData(view,queryType,current);
    }

    public void getBuyInData(String current){
        model.getBuyInData(view,current);
    }

    public void getWithdrawData(String current){
        model.getWithdrawData(view,current);
    }
}
