/*
 * Activity-scoped Dagger subcomponent exposing the TroubleDetailsPresenter that the fragment
 * fetches in createPresenter.
 */
package com.jalnolin.application.trouble.details;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = TroubleDetailsModule.class)
public interface TroubleDetailsComponent {
    TroubleDetailsPresenter presenter();
}
