/*
 * Dagger module that holds the values RegistrationActivity collects (the fragment as contract
 * view, the mode int, the username and the password) and provides each unchanged. The two strings
 * share the type String, so the @Argument("username") and @Argument("password") qualifiers tell
 * them apart.
 */
package com.jalnolin.application.registration;

import com.jalnolin.common.utils.Argument;

import dagger.Module;
import dagger.Provides;

@Module
public class RegistrationPresenterModule {

    private final RegistrationContract.View mView;
    private final int mMode;
    private final String mUsername;
    private final String mPassword;

    public RegistrationPresenterModule(RegistrationContract.View view, int mode, String username, String password) {
        mView = view;
        mMode = mode;
        mUsername = username;
        mPassword = password;
    }

    @Provides
    int provideMode() {
        return mMode;
    }

    @Provides
    RegistrationContract.View provideRegistrationContractView() {
        return mView;
    }

    @Provides
    @Argument("username")
    String provideUserName() {
        return mUsername;
    }

    @Provides
    @Argument("password")
    String providePassword() {
        return mPassword;
    }
}
