package com.eldedor.qileji.mvp.view;

public interface CertificationView {

    /**
     * The only error callback; neither success below has its own.
     */
    void onErr(String code);

    void onIdentifyingSuccess();

    void onCertificationSuccess();
}
