/*
 * Declares an activity-scoped subgraph that builds the add-customer objects from
 * AddEditCustomerPresenterModule and ActivityModule and injects them into either the activity or
 * the fragment.
 */
package com.jalnolin.application.station.addeditcustomer;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                AddEditCustomerPresenterModule.class,
                ActivityModule.class
        }
)
public interface AddEditCustomerComponent {
    void inject(AddEditCustomerActivity activity);
    void inject(AddEditCustomerFragment fragment);
}
