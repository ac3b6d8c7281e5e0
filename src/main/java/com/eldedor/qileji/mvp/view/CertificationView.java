/*
 * Callbacks for identifying code and certification results, plus one error callback.
 */
package com.eldedor.qileji.mvp.view;

public interface CertificationView {

    void onErr(String errMsg);

    void onIdentifyingSuccess();

    void onCertificationSuccess();
}
