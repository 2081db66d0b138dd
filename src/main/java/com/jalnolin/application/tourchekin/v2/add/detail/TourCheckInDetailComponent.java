/*
 * Activity-scoped Dagger subcomponent combining the detail and activity modules; it injects the
 * detail fragment and exposes its presenter.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {TourCheckInDetailModule.class, ActivityModule.class})
public interface TourCheckInDetailComponent {
    void inject(TourCheckInDetailFragment checkInDetailFragment);
    TourCheckInDetailPresenter presenter();
}
