/*
 * Per-activity Dagger subcomponent that builds the maintenance presenter from the values held by
 * DeviceMaintenanceModule.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = DeviceMaintenanceModule.class)
public interface DeviceMaintenanceComponent {
    DeviceMaintenancePresenter presenter();
}
