package com.eldedor.qileji.mvp.view;

/**
 * Verification code and withdrawal results; both successes carry no payload.
 */
public interface HasCardFragmentView {

    void onIdentifyingErr(String code);

    void onIdentifyingSuccess();

    void onWithdrawalsErr(String code);

    void onWithdrawalsSuccess();
}
