/*
 * Success and error callbacks for identifying code and withdrawal requests; successes carry
 * nothing.
 */
package com.eldedor.qileji.mvp.view;

public interface HasCardFragmentView {

    void onIdentifyingErr(String errMsg);

    void onIdentifyingSuccess();

    void onWithdrawalsErr(String errMsg);

    void onWithdrawalsSuccess();
}
