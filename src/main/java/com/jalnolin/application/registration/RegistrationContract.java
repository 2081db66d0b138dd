/*
 * Defines the two halves of the registration screen. The presenter receives the phone number,
 * password and SMS code and runs the requests. The view reads and fills the fields, shows each
 * outcome, and tracks a resend countdown that the presenter checks before asking for another code.
 */
package com.jalnolin.application.registration;

import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;
import com.jalnolin.common.service.CommonResponse;

/**
 * 注册界面的约束类
 */

public class RegistrationContract {

    public interface Presenter extends BasePresenter {
        void submit(String phoneNo, String pwd, String smsCode);

        void requireSmsCode(String phoneNo);

        /**
         * Cancels the requests still running, so their results no longer reach a view that is gone.
         */
        void unsubscribe();
    }

    public interface View extends BaseView<Presenter> {

        String getUserName();

        String getPassword();

        void onSignUpSuccess(String username, String plainPassword);

        void onSignUpFailure(String msg);

        void onChangePwdSuccess(String username, String plainPassword);

        void onChangePwdFailure(String msg);

        void onRequireSmsCodeResult(CommonResponse<String> commonResponse);

        /**
         * Takes whole seconds left; zero or less puts back the plain request label.
         */
        void setCountDown(int secondsUntilFinised);

        void onInvalidSmsCode();

        void setMode(int mode);

        void setUserName(String mUsername);

        void setPassword(String mPassword);

        void startCountDown();

        /**
         * True while a countdown is running, and the presenter skips new code requests during that
         * time.
         */
        boolean isCountDown();
    }
}
