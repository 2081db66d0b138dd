/*
 * Asks the PathModule for its bean on every get and turns a null result into a
 * NullPointerException with the message below; create wraps a module in a new factory.
 */
package com.jalnolin.application.inspections.inspectionsplan.path;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's bean.
 */
public final class PathModule_ProvideBeanFactory implements Factory<PathBean> {
  private final PathModule module;

  public PathModule_ProvideBeanFactory(PathModule module) {
    this.module = module;
  }

  @Override
  public PathBean get() {
    return Preconditions.checkNotNull(module.provideBean(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathBean> create(PathModule module) {
    return new PathModule_ProvideBeanFactory(module);
  }
}
