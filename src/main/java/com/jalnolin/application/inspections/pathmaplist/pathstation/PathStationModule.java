/*
 * Supplies no bindings; a fresh instance is passed at each build.
 */
package com.jalnolin.application.inspections.pathmaplist.pathstation;

import dagger.Module;

@Module
public class PathStationModule {
}
