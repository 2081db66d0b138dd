/*
 * Dagger module that creates one Container when the module is built and returns that same instance
 * on every request, so all injections share its state.
 */
package com.jalnolin.application.workorder.troubleselect;

import dagger.Module;
import dagger.Provides;

@Module
public class  TroubleSelectModule {

     Container container;

    public TroubleSelectModule() {
        this.container = new Container();

    }

    @Provides
    Container providesContainer() {
        return container;
    }
}
