/*
 * Empty Dagger module, so the presenter's dependencies must all come from enclosing components.
 */
package com.jalnolin.application.station.v2.video;

import dagger.Module;

@Module
public class StationVideoModule {
}
