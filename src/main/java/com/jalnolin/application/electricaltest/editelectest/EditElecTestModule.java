/*
 * Supplies one Container per module instance, so every injection in the activity scope shares the
 * same object.
 */
package com.jalnolin.application.electricaltest.editelectest;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class EditElecTestModule {
    Container container = new Container();

    @PerActivity
    @Provides
    Container providesContainer() {
        return container;
    }
}
