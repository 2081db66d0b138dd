/*
 * Supplies the module's event list through Dagger's Factory interface. Each get() calls the
 * provider method and throws a NullPointerException with an explanatory message if it returns
 * null. create() only wraps a module in a new factory, and the assert runs only when assertions
 * are enabled.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import com.jalnolin.common.model.msg.Event;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class EventTypeListModule_ProvidesArrayListBeanFactory implements Factory<ArrayList<Event>> {

    private final EventTypeListModule module;

    public EventTypeListModule_ProvidesArrayListBeanFactory(EventTypeListModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ArrayList<Event> get() {
        return Preconditions.checkNotNull(
                module.providesArrayListBean(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ArrayList<Event>> create(EventTypeListModule module) {
        return new EventTypeListModule_ProvidesArrayListBeanFactory(module);
    }
}
