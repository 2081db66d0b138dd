/*
 * Subcomponent, scoped per activity, that injects the distribution activity and its fragment and
 * supplies the single presenter they share.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * Graph of the check-in distribution screen.
 */
@PerActivity
@Subcomponent(modules = {CheckInModule.class, ActivityModule.class})
public interface CheckInDistComponent {
    void inject(CheckInDistActivity activity);

    void inject(CheckInDistFragment fragment);

    CheckInDistPresenter presenter();
}
