package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.AccountDetailBuyInBean;
import com.eldedor.qileji.gsonBean.AccountDetailWithdrawalsBean;
import com.eldedor.qileji.gsonBean.AccountDetaliedBean;
import com.eldedor.qileji.gsonBean.NoteRecordBean;

/**
 * Callbacks for four account detail queries; each success type has its own error callback carrying
 * a message string.
 */
public interface AccountDetaliedView {

    void onSuccess(BaseEntity<AccountDetaliedBean> result);

    void onErr(String errMsg);

    void onWithdrawSuccess(BaseEntity<AccountDetailWithdrawalsBean> result);

    void onWithdrawErr(String errMsg);

    void onBuyInSuccess(BaseEntity<AccountDetailBuyInBean> result);

    void onBuyInErr(String errMsg);

    void onBuySuccess(BaseEntity<NoteRecordBean> result);

    void onBuyErr(String errMsg);
}
