/*
 * Keeps the view passed in at construction and provides it to the schedule subcomponent as
 * ScheduleReContract.View.
 */
package com.jalnolin.schedule.temporary;

import dagger.Module;
import dagger.Provides;

@Module
public class ScheduleRePresenterModule {
    private final ScheduleReContract.View view;

    public ScheduleRePresenterModule(ScheduleReContract.View view) {
        this.view = view;
    }

    @Provides
    ScheduleReContract.View providesView() {
        return view;
    }
}
