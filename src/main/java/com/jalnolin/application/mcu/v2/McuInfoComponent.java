/*
 * Activity-scoped subcomponent built from McuInfoModule; its three child subcomponents share that
 * module's MCU id, station id and workspace bindings.
 */
package com.jalnolin.application.mcu.v2;

import com.jalnolin.application.mcu.v2.business.McuBusinessComponent;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesComponent;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataComponent;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = McuInfoModule.class)
public interface McuInfoComponent {
    McuRealDataComponent mcuRealDataComponent();
    McuBusinessComponent mcuBusinessComponent();
    McuPropertiesComponent mcuPropertiesComponent();
}
