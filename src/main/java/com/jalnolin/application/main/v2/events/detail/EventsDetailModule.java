/*
 * Dagger module that returns one EventDetailsBean, created together with the module instance, so
 * each request in the activity scope gets that same object.
 */
package com.jalnolin.application.main.v2.events.detail;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class EventsDetailModule {
    EventDetailsBean detailsBean = new EventDetailsBean();

    @PerActivity
    @Provides
    EventDetailsBean providesEventDetailsBean() {
        return detailsBean;
    }
}
