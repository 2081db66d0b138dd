/*
 * Dagger subcomponent, scoped per fragment, that combines EventsModule and ActivityModule to
 * provide the EventsPresenter and to inject EventsFragment.
 */
package com.jalnolin.application.main.v2.events.evt;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {EventsModule.class, ActivityModule.class})
public interface EventsComponent {
    EventsPresenter eventsPresenter();

    void inject(EventsFragment fragment);
}
