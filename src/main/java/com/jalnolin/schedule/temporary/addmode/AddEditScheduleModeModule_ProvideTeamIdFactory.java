/*
 * Dagger factory for the module's @TeamId value: create wraps a module, and each get() calls
 * provideTeamId and boxes the long, so the null check never fails.
 */
package com.jalnolin.schedule.temporary.addmode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditScheduleModeModule_ProvideTeamIdFactory implements Factory<Long> {
  private final AddEditScheduleModeModule module;

  public AddEditScheduleModeModule_ProvideTeamIdFactory(AddEditScheduleModeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        module.provideTeamId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(AddEditScheduleModeModule module) {
    return new AddEditScheduleModeModule_ProvideTeamIdFactory(module);
  }
}
