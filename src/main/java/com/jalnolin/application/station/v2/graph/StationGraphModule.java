/*
 * Empty Dagger module that StationGraphComponent lists among its modules.
 */
package com.jalnolin.application.station.v2.graph;

import dagger.Module;

@Module
public class StationGraphModule {
}
