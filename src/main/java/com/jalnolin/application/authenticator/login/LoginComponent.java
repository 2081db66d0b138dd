/*
 * Dagger subcomponent, scoped per fragment, that supplies a LoginPresenter using LoginModule.
 */
package com.jalnolin.application.authenticator.login;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = LoginModule.class)
public interface LoginComponent {
    LoginPresenter loginPresenter();
}
