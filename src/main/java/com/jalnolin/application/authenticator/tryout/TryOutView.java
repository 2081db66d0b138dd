/*
 * Callbacks the presenter uses to drive the trial login screen: progress state, login outcome, the
 * SMS request result, and the SMS button countdown, which also blocks repeat requests.
 */
package com.jalnolin.application.authenticator.tryout;

import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.service.CommonResponse;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface TryOutView extends MvpView {
    void showProgress(boolean show);

    boolean loginSuccess(UserContext user);

    void onInvalidSmsCode();

    void loginFailed(Throwable e);

    void onRequireSmsCodeResult(CommonResponse<String> response);

    void startCountDown();

    boolean isCountDown();

    void setCountDown(int sec);
}
