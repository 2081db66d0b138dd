/*
 * Lets Dagger obtain the Local schedule source. Each get() calls the module's
 * provideScheduleLocalDataSource and rejects a null result with the message shown, so every call
 * builds a new ScheduleLocalDataSource unless a scoped wrapper caches it.
 */
package com.jalnolin.common.data.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleRepositoryModule_ProvideScheduleLocalDataSourceFactory implements Factory<ScheduleDataSource> {
  private final ScheduleRepositoryModule module;

  public ScheduleRepositoryModule_ProvideScheduleLocalDataSourceFactory(ScheduleRepositoryModule module) {
    // Java asserts run only when enabled. Otherwise a null module is not caught here and fails
    // later, at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ScheduleDataSource get() {
    return Preconditions.checkNotNull(
        module.provideScheduleLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduleDataSource> create(ScheduleRepositoryModule module) {
    return new ScheduleRepositoryModule_ProvideScheduleLocalDataSourceFactory(module);
  }
}
