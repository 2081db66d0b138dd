/*
 * Hands the module's PathDetaisBean to Dagger. Each get() call delegates to the module method and
 * rejects a null result.
 */
package com.jalnolin.application.inspections.pathdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PathDetailsModule_ProvidesPathDetaisBeanFactory
    implements Factory<PathDetaisBean> {
  private final PathDetailsModule module;

  public PathDetailsModule_ProvidesPathDetaisBeanFactory(PathDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PathDetaisBean get() {
    // checkNotNull throws with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.providesPathDetaisBean(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathDetaisBean> create(PathDetailsModule module) {
    return new PathDetailsModule_ProvidesPathDetaisBeanFactory(module);
  }
}
