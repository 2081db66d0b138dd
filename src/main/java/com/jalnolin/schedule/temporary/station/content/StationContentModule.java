/*
 * Empty Dagger module installed by StationContentComponent; it contributes no bindings.
 */
package com.jalnolin.schedule.temporary.station.content;

import dagger.Module;

@Module
public class StationContentModule {
}
