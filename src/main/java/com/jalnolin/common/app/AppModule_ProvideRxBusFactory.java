/*
 * Hands Dagger the RxBus from AppModule.provideRxBus, calling the module on each get, so whether
 * one bus is shared depends on what the module returns.
 */
package com.jalnolin.common.app;

import me.yokeyword.rxbus.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final AppModule module;

  public AppModule_ProvideRxBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxBus get() {
    // A null from the module is rejected here with this message.
    return Preconditions.checkNotNull(
        module.provideRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(AppModule module) {
    return new AppModule_ProvideRxBusFactory(module);
  }
}
