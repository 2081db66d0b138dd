/*
 * Supplies one Container per module instance, so every injection through this module shares that
 * object.
 */
package com.jalnolin.application.inspections.pathmaplist;

import dagger.Module;
import dagger.Provides;

@Module
public class PathMapListModule {
    Container container = new Container();

    @Provides
    Container providesContainer() {
        return container;
    }

}
