/*
 * Activity-scoped Dagger subcomponent that combines the add-maintenance module's values with the
 * activity module, and hands out a presenter as the only object this graph exposes.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                DeviceMaintenanceAddModule.class,
                ActivityModule.class
        }
)
public interface DeviceMaintenanceAddComponent {
    DeviceMaintenanceAddPresenter presenter();
}
