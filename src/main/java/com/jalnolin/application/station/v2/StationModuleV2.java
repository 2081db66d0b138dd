/*
 * Holds the ids of one station screen and binds each under its qualifier, plus one
 * StationBasicContainer that the module creates itself. All of these feed the per-activity
 * component.
 */
package com.jalnolin.application.station.v2;

import com.jalnolin.application.station.v2.basic.StationBasicContainer;
import com.jalnolin.common.dagger.qualifiers.ElementId;
import com.jalnolin.common.dagger.qualifiers.GraphId;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class StationModuleV2 {

  private long mStationId;

  private int mWorkspace;

  private int mGraphId;
  private int mElementId;

  /**
   * Created together with the module, so every component built from this module instance gets the
   * same container.
   */
  StationBasicContainer StationBasicContainer = new StationBasicContainer();

  public StationModuleV2(long stationId, int workspace, int defaultGraphId, int defaultElementId) {
    mStationId = stationId;
    mWorkspace = workspace;
    mGraphId = defaultGraphId;
    mElementId = defaultElementId;
  }

  public void setStationId(long stationId) {
    mStationId = stationId;
  }

  public void setWorkspace(int workspace) {
    mWorkspace = workspace;
  }

  @StationId
  @PerActivity
  @Provides
  long provideStationId() {
    return mStationId;
  }

  @Workspace
  @PerActivity
  @Provides
  int provideWorkspace() {
    return mWorkspace;
  }

  @GraphId
  @PerActivity
  @Provides
  int provideGraphId() {
    return mGraphId;
  }

  @ElementId
  @PerActivity
  @Provides
  int provideElementId() {
    return mElementId;
  }

  @PerActivity
  @Provides
  StationBasicContainer provideStationBasicContainer() {
    return StationBasicContainer;
  }
}
