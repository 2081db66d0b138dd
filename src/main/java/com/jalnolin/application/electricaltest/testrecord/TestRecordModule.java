/*
 * Supplies one Container per module instance, so each component built with a new module gets its
 * own Container.
 */
package com.jalnolin.application.electricaltest.testrecord;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class TestRecordModule {
    Container mContainer = new Container();

    @PerFragment
    @Provides
    Container providesContainer() {
        return mContainer;
    }
}
