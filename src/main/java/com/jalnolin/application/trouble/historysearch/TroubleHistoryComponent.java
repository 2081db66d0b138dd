/*
 * Fragment-scoped Dagger subcomponent that supplies the trouble-history presenter from its
 * module's bindings.
 */
package com.jalnolin.application.trouble.historysearch;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = TroubleHistoryModule.class)
public interface TroubleHistoryComponent {
    TroubleHistoryPresenter presenter();
}
