/*
 * Per-activity Dagger subcomponent built from the check-in module and the activity module. It
 * injects the activity and the fragment, and supplies the presenter that the fragment retrieves.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {CheckInDetailModule.class, ActivityModule.class})
public interface CheckInDetailComponent {
    void inject(CheckInDetailActivity checkInDetailActivity);

    void inject(CheckInDetailFragment checkInDetailFragment);

    CheckInDetailPresenter presenter();
}
