/*
 * Supplies DefectLocalDataSource to the injector through a single enum-constant factory that
 * builds a new instance on every get call.
 */
package com.jalnolin.common.data.defect.local;

import dagger.internal.Factory;

public enum DefectLocalDataSource_Factory implements Factory<DefectLocalDataSource> {
  INSTANCE;

  @Override
  public DefectLocalDataSource get() {
    return new DefectLocalDataSource();
  }

  public static Factory<DefectLocalDataSource> create() {
    return INSTANCE;
  }
}
