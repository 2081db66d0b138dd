/*
 * Per-activity subcomponent that joins the station id and view from the presenter module with the
 * activity module. Its two inject methods fill the activity and the fragment from the same
 * subcomponent instance.
 */
package com.jalnolin.application.station.customer.customerlist;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = {
        CustomerInfoListPresenterModule.class, ActivityModule.class
    }
)
public interface CustomerInfoListComponent {
    void inject(CustomerInfoListActivity activity);
    void inject(CustomerInfoListFragment fragment);
}
