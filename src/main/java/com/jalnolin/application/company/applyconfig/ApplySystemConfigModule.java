/*
 * Dagger module with no bindings, listed by ApplySystemConfigComponent.
 */
package com.jalnolin.application.company.applyconfig;

import dagger.Module;

@Module
public class ApplySystemConfigModule {

    public ApplySystemConfigModule() {
    }
}
