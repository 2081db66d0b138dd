/*
 * Dagger module that holds the event list passed in at construction and provides that same
 * instance, scoped per activity, to anything asking for ArrayList<Event>, such as the presenter.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.common.model.msg.Event;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@Module
public class EventTypeListModule {
    private final ArrayList<Event> parcelableArrayListExtra;

    public EventTypeListModule(ArrayList<Event> parcelableArrayListExtra) {
        this.parcelableArrayListExtra = parcelableArrayListExtra;
    }

    @PerActivity
    @Provides
    ArrayList<Event> providesArrayListBean() {
        return parcelableArrayListExtra;
    }
}
