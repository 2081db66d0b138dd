/*
 * A Dagger module that holds one Container and returns that same instance on every request.
 */
package com.jalnolin.application.trouble.add;

import dagger.Module;
import dagger.Provides;

@Module
public class AddTroubleModule {
    Container container = new Container();

    @Provides Container provideContainer() {
        return container;
    }
}
