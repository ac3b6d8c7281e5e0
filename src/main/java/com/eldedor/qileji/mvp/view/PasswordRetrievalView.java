/*
 * Two payload-free success callbacks and one error message callback.
 */
package com.eldedor.qileji.mvp.view;

public interface PasswordRetrievalView {

    void onSuccess();

    void onErr(String errMsg);

    void onSubmitSuccess();
}
