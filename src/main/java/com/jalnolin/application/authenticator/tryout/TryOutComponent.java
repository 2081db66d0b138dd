/*
 * Dagger subcomponent, scoped per fragment, that builds the TryOutPresenter from TryOutModule and
 * the bindings of its parent component.
 */
package com.jalnolin.application.authenticator.tryout;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {
        TryOutModule.class
})
@PerFragment
public interface TryOutComponent {
    TryOutPresenter tryOutPresenter();
}
