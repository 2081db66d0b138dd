/*
 * Gives the fragment-scoped component one Container per module instance, returning the same object
 * on every request.
 */
package com.jalnolin.application.trouble.statistic;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Provides;

@dagger.Module
public class TroubleStatisticModule {

    Container container = new Container();

    @PerFragment
    @Provides
    Container providesContainer() {
        return container;
    }
}
