/*
 * Mosby MVP view contract for login: show or hide progress with a message, report success or
 * failure, and fill in an account's phone and password.
 */
package com.jalnolin.application.authenticator.login;

import com.jalnolin.common.model.UserContext;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {
    void showProgress(boolean show,String msg);

    boolean loginSuccess(UserContext userContext);

    void loginFailed(Throwable e);

    void setAccount(String phone,String pwd);
}
