/*
 * Dagger factory that gets the @McuId value from McuInfoModule on each get() call; the primitive
 * long is autoboxed, so the null check always passes.
 */
package com.jalnolin.application.mcu.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class McuInfoModule_ProvideMcuInfoIdFactory implements Factory<Long> {
  private final McuInfoModule module;

  public McuInfoModule_ProvideMcuInfoIdFactory(McuInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        module.provideMcuInfoId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(McuInfoModule module) {
    return new McuInfoModule_ProvideMcuInfoIdFactory(module);
  }
}
