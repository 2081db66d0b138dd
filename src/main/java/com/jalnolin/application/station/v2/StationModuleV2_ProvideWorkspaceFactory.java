/*
 * Reads the workspace from the module on each get call and boxes it as an Integer. The non-null
 * check can never fail, because boxing an int always gives a non-null value.
 */
package com.jalnolin.application.station.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationModuleV2_ProvideWorkspaceFactory implements Factory<Integer> {
  private final StationModuleV2 module;

  public StationModuleV2_ProvideWorkspaceFactory(StationModuleV2 module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    return Preconditions.checkNotNull(
        module.provideWorkspace(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(StationModuleV2 module) {  
    return new StationModuleV2_ProvideWorkspaceFactory(module);
  }
}
