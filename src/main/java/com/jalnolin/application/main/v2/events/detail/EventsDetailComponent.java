/*
 * Dagger subcomponent, scoped per activity and built from EventsDetailModule, that hands out the
 * event details presenter.
 */
package com.jalnolin.application.main.v2.events.detail;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@Subcomponent(modules = EventsDetailModule.class)
@PerActivity
public interface EventsDetailComponent {
    EventDetailsPresenter presenterDetails();
}
