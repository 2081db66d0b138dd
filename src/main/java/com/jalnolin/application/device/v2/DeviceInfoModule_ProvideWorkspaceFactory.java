/*
 * Dagger factory that returns the module's workspace on each get call. The int is boxed to Integer
 * before the null check, so that check cannot fail; create wraps a module in a new factory.
 */
package com.jalnolin.application.device.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoModule_ProvideWorkspaceFactory implements Factory<Integer> {
  private final DeviceInfoModule module;

  public DeviceInfoModule_ProvideWorkspaceFactory(DeviceInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        module.provideWorkspace(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(DeviceInfoModule module) {
    return new DeviceInfoModule_ProvideWorkspaceFactory(module);
  }
}
