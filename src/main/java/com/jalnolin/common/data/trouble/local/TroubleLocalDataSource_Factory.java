/*
 * A singleton enum factory. create() always returns the one INSTANCE, while each get() builds a
 * new TroubleLocalDataSource, because the class has no dependencies to supply.
 */
package com.jalnolin.common.data.trouble.local;

import dagger.internal.Factory;

public enum TroubleLocalDataSource_Factory implements Factory<TroubleLocalDataSource> {
  INSTANCE;

  @Override
  public TroubleLocalDataSource get() {    
    return new TroubleLocalDataSource();
  }

  public static Factory<TroubleLocalDataSource> create() {    
    return INSTANCE;
  }
}
