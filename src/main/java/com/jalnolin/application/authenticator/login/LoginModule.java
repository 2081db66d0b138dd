/*
 * Empty Dagger module listed by LoginComponent; it declares no provider methods.
 */
package com.jalnolin.application.authenticator.login;

import dagger.Module;

@Module
public class LoginModule {
}
