/*
 * Empty Dagger module; it adds no bindings to StationBasicComponent.
 */
package com.jalnolin.application.station.v2.basic;

import dagger.Module;

@Module
public class StationBasicModule {
}
