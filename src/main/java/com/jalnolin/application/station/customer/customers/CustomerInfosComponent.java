/*
 * Activity-scoped component that combines the presenter module and the activity module; the
 * activity injects itself and its details fragment through the two inject methods.
 */
package com.jalnolin.application.station.customer.customers;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {CustomerInfosPresenterModule.class, ActivityModule.class})
public interface CustomerInfosComponent {
    void inject(CustomerInfosActivity activity);

    void inject(CustomerInfosFragment customerInfosFragment);
}
