/*
 * Supplies a single per-activity Container, created along with the module, so every injection
 * within that scope shares the same object.
 */
package com.jalnolin.application.electricaltest.details;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ElectricalTestDetailsModule {
    Container container = new Container();

    @Provides
    @PerActivity
    Container providesContainer() {
        return container;
    }
}
