/*
 * Per-activity subcomponent that combines the credential bindings with the activity module. It
 * exposes login, try-out and forgotten-password subcomponents, which inherit these bindings.
 */
package com.jalnolin.application.authenticator;

import com.jalnolin.application.authenticator.forgetpass.ForgetPassComponent;
import com.jalnolin.application.authenticator.login.LoginComponent;
import com.jalnolin.application.authenticator.tryout.TryOutComponent;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {
        AuthenticatorModule.class,
        ActivityModule.class
})
public interface AuthenticatorComponent {
    LoginComponent loginComponent();

    TryOutComponent tryOutComponent();

    ForgetPassComponent forgetPassComponent();
}
