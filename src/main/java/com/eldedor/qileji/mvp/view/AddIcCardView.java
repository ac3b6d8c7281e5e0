package com.eldedor.qileji.mvp.view;

public interface AddIcCardView {

    void onAddBankCardSuccess();

    void onAddBankCardErr(String code);

    /**
     * General error path, separate from the add-card error above.
     */
    void onErr(String code);

    void onCertificationSuccess();
}
