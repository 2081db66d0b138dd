/*
 * An empty Dagger module that adds no bindings to TroubleManagerComponent.
 */
package com.jalnolin.application.trouble;

import dagger.Module;

@Module
public class TroubleManagerModule {

    public TroubleManagerModule() {
    }

}
