/*
 * Stateless Dagger factory held as an enum singleton. create() always returns INSTANCE, while each
 * get() constructs a new source.
 */
package com.jalnolin.common.data.objectmodel.local;

import dagger.internal.Factory;

public enum ObjectModeLocalDataSource_Factory implements Factory<ObjectModeLocalDataSource> {
  INSTANCE;

  @Override
  public ObjectModeLocalDataSource get() {  
    return new ObjectModeLocalDataSource();
  }

  public static Factory<ObjectModeLocalDataSource> create() {
    return INSTANCE;
  }
}
