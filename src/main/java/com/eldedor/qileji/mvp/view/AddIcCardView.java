/*
 * Callbacks for adding a bank card and for completing certification.
 */
package com.eldedor.qileji.mvp.view;

public interface AddIcCardView {

    void onAddBankCardSuccess();

    void onAddBankCardErr(String errMsg);

    void onErr(String errMsg);

    void onCertificationSuccess();
}
