/*
 * Dagger factory that gets the @Workspace int from McuInfoModule on each get() call, boxed as
 * Integer; since a primitive is boxed, the null check always passes.
 */
package com.jalnolin.application.mcu.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class McuInfoModule_ProvideWorkspaceFactory implements Factory<Integer> {
  private final McuInfoModule module;

  public McuInfoModule_ProvideWorkspaceFactory(McuInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        module.provideWorkspace(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(McuInfoModule module) {
    return new McuInfoModule_ProvideWorkspaceFactory(module);
  }
}
