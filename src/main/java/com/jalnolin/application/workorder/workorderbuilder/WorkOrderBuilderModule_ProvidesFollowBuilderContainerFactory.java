/*
 * Dagger factory for the follow container that calls the module's provider on each get. The module
 * hands back its single field, so results are the same object every time.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderBuilderModule_ProvidesFollowBuilderContainerFactory implements Factory<FollowBuilderContainer> {
  private final WorkOrderBuilderModule module;

  public WorkOrderBuilderModule_ProvidesFollowBuilderContainerFactory(WorkOrderBuilderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowBuilderContainer get() {
    FollowBuilderContainer result = module.providesFollowBuilderContainer();
    // Rejects a null from the provider method with a NullPointerException, since that method is
    // not marked nullable.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowBuilderContainer> create(WorkOrderBuilderModule module) {
    return new WorkOrderBuilderModule_ProvidesFollowBuilderContainerFactory(module);
  }
}
