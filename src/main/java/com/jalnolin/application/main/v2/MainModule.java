/*
 * Supplies the activity's one MainContainer, created together with the module and returned on
 * every call.
 */
package com.jalnolin.application.main.v2;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule extends BaseMainModule<MainContainer> {

    MainContainer container = new MainContainer();

    @Provides
    @PerActivity
    MainContainer providesMainContainer() {
        return container;
    }

}
