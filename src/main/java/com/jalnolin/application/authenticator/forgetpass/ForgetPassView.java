/*
 * Callbacks the presenter uses to report registration, password-change and SMS-code results to the
 * screen, and to start, query and label its resend countdown.
 */
package com.jalnolin.application.authenticator.forgetpass;

import com.jalnolin.common.service.CommonResponse;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ForgetPassView extends MvpView {

    void onSignUpSuccess(String username, String plainPassword);

    void onSignUpFailure(String e);

    void startCountDown();

    boolean isCountDown();

    void onRequireSmsCodeResult(CommonResponse<String> response);

    void setCountDown(int i);

    void onInvalidSmsCode();

    void onChangePwdFailure(String msg);

    void onChangePwdSuccess(String username, String plainPassword);
}
