/*
 * Returns the one Container created with the module on every request, so everything injected from
 * it shares that state.
 */
package com.jalnolin.application.trouble.historysearch;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class TroubleHistoryModule {
    Container container = new Container();

    @PerFragment
    @Provides
    Container providesContainer() {
        return container;
    }
}
