/*
 * Activity-scoped Dagger subcomponent built from DeviceInfoModule, so the device type, device id,
 * station id and workspace it provides are shared by the three child subcomponents it hands out.
 * The business child is obtained through deviceMaintenanceComponent.
 */
package com.jalnolin.application.device.v2;

import com.jalnolin.application.device.v2.business.DeviceBusinessComponent;
import com.jalnolin.application.device.v2.properties.DevicePropertiesComponent;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataComponent;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = DeviceInfoModule.class)
public interface DeviceInfoComponent {

    DeviceRealDataComponent deviceRealDataComponent();
    DevicePropertiesComponent devicePropertiesComponent();
    DeviceBusinessComponent deviceMaintenanceComponent();
}
