/*
 * Dagger factory that returns SmartNodeModule's bean on each get call. The module returns one
 * stored field, so every call yields the same SmartNodeBean; a null would throw
 * NullPointerException.
 */
package com.jalnolin.application.station.smartnode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartNodeModule_ProvidesSmartNodeBeanFactory implements Factory<SmartNodeBean> {
  private final SmartNodeModule module;

  public SmartNodeModule_ProvidesSmartNodeBeanFactory(SmartNodeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SmartNodeBean get() {
    return Preconditions.checkNotNull(
        module.providesSmartNodeBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartNodeBean> create(SmartNodeModule module) {
    return new SmartNodeModule_ProvidesSmartNodeBeanFactory(module);
  }
}
