package com.jalnolin.application.station.addeditstation;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * One presenter graph per add/edit station activity; the activity and its fragment are injected
 * from it.
 */
@PerActivity
@Subcomponent(
        modules = {
                AddEditStationPresenterModule.class,
                ActivityModule.class
        }
)
public interface AddEditStationComponent {
    // Both inject calls on one component instance share its @PerActivity objects, so the activity
    // and fragment see the same scoped instances.
    void inject(AddEditStationActivity activity);

    void inject(AddEditStationFragment fragment);
}
