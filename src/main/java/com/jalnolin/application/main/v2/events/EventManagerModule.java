/*
 * Provides one EventContainer, created with the module, so every injection from this module shares
 * that instance.
 */
package com.jalnolin.application.main.v2.events;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class EventManagerModule {
    EventContainer mContainer = new EventContainer();

    @PerFragment
    @Provides
    EventContainer providesEventContainer() {
        return mContainer;
    }
}
