/*
 * Activity-scoped child component combining the scheduling and activity modules. It supplies the
 * scheduling presenter and injects the scheduling fragment.
 */
package com.jalnolin.application.vehicle;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                VehicleSchedulingModule.class,
                ActivityModule.class
        }
)
public interface VehicleSchedulingComponent {
    VehicleSchedulingPresenter vehicleSchedulingPresenter();

    void inject(VehicleSchedulingFragment fragment);
}
