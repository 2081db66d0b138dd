/*
 * Per-fragment Dagger subcomponent that supplies the presenter for the SMS-verified account
 * screen.
 */
package com.jalnolin.application.authenticator.forgetpass;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = ForgetPassModule.class)
public interface ForgetPassComponent {
    ForgetPassPresenter forgetPassPresenter();

}
