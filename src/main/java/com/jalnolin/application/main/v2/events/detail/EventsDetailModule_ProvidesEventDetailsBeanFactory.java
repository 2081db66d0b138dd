/*
 * Dagger factory for EventDetailsBean. Each get calls the module's provider method and throws if
 * it returns null. The factory keeps no instance of its own, so sharing comes from the module
 * returning its single field. create simply wraps a module in a new factory.
 */
package com.jalnolin.application.main.v2.events.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsDetailModule_ProvidesEventDetailsBeanFactory implements Factory<EventDetailsBean> {

    private final EventsDetailModule module;

    public EventsDetailModule_ProvidesEventDetailsBeanFactory(EventsDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public EventDetailsBean get() {
        return Preconditions.checkNotNull(module.providesEventDetailsBean(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventDetailsBean> create(EventsDetailModule module) {
        return new EventsDetailModule_ProvidesEventDetailsBeanFactory(module);
    }
}
