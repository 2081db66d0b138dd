/*
 * An empty Dagger module, so it adds no bindings to the statistics manager subcomponent.
 */
package com.jalnolin.application.tourchekin.v2.statistic;

import dagger.Module;

@Module
public class TourStatisticManagerModule {
}
