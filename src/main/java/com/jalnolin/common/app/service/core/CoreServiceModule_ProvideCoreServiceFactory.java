/*
 * Supplies the module's CoreService on each get call. A null from the module throws
 * NullPointerException with the given message, because the provider method is not marked nullable.
 */
package com.jalnolin.common.app.service.core;

import com.jalnolin.common.app.service.CoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreServiceModule_ProvideCoreServiceFactory implements Factory<CoreService> {
  private final CoreServiceModule module;

  public CoreServiceModule_ProvideCoreServiceFactory(CoreServiceModule module) {
    // These checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CoreService get() {
    return Preconditions.checkNotNull(
        module.provideCoreService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoreService> create(CoreServiceModule module) {
    return new CoreServiceModule_ProvideCoreServiceFactory(module);
  }
}
