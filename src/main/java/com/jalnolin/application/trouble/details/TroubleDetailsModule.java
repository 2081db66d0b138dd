/*
 * Supplies the single Container this module creates to the per-activity TroubleDetailsComponent
 * scope.
 */
package com.jalnolin.application.trouble.details;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class TroubleDetailsModule {

    Container container = new Container();

    @Provides
    @PerActivity
    Container providesContainer() {
        return container;
    }
}
