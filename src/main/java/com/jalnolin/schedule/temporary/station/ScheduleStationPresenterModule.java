/*
 * Empty Dagger module installed by the station schedule subcomponent; it contributes no bindings.
 */
package com.jalnolin.schedule.temporary.station;

import dagger.Module;

@Module
public class ScheduleStationPresenterModule {
}
