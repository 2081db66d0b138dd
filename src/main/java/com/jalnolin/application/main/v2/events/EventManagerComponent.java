/*
 * Dagger subcomponent in the per-fragment scope that hands out the event presenter and opens the
 * child events subcomponent for a given EventsModule.
 */
package com.jalnolin.application.main.v2.events;

import com.jalnolin.application.main.v2.events.evt.EventsComponent;
import com.jalnolin.application.main.v2.events.evt.EventsModule;
import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {EventManagerModule.class})
public interface EventManagerComponent {

    EventsComponent eventsComponent(EventsModule module);

    EventManagerPresenter presenter();

}
