package com.eldedor.qileji.mvp.view;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.gsonBean.AccountDetailBuyInBean;
import com.eldedor.qileji.gsonBean.AccountDetailWithdrawalsBean;
import com.eldedor.qileji.gsonBean.AccountDetaliedBean;
import com.eldedor.qileji.gsonBean.NoteRecordBean;

/**
 * Callbacks for four account detail queries; each success type has its own error callback carrying
 * a code string.
 */
public interface AccountDetaliedView {

    void onSuccess(BaseEntity<AccountDetaliedBean> result);

    void onErr(String code);

    void onWithdrawSuccess(BaseEntity<AccountDetailWithdrawalsBean> result);

    void onWithdrawErr(String code);

    void onBuyInSuccess(BaseEntity<AccountDetailBuyInBean> result);

    void onBuyInErr(String code);

    void onBuySuccess(BaseEntity<NoteRecordBean> result);

    void onBuyErr(String code);
}
