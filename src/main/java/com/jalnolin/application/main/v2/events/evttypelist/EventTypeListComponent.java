/*
 * Activity-scoped Dagger subcomponent, built from EventTypeListModule, that hands out the event
 * type list presenter.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = EventTypeListModule.class)
public interface EventTypeListComponent {

    EventTypeListPresenter presenter();
}
