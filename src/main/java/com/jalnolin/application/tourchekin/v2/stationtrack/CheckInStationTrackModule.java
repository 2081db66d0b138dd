/*
 * Empty Dagger module for this screen; it declares no provider methods.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import dagger.Module;

@Module
public class CheckInStationTrackModule {
}
