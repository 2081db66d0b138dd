/*
 * Empty Dagger module: it declares no bindings, so the presenter comes from its injectable
 * constructor.
 */
package com.jalnolin.application.workorder.vehiclepicker;

import dagger.Module;

@Module
public class VehiclePickerModule {

    public VehiclePickerModule() {
    }

}
