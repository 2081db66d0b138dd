/*
 * An empty Dagger module that adds no bindings to CheckInListComponent.
 */
package com.jalnolin.application.tourchekin.v2.statistic.checkinlist;

import dagger.Module;

@Module
public class CheckInListModule {
}
