/*
 * Holds the username and password given at construction and provides them as strings qualified by
 * the argument names. The generated factories reject null, so a null value fails when it is first
 * provided.
 */
package com.jalnolin.application.authenticator;

import com.jalnolin.common.utils.Argument;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthenticatorModule {
    private final String mUsername;
    private final String mPassword;

    public AuthenticatorModule(String username, String password) {
        mUsername = username;
        mPassword = password;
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
