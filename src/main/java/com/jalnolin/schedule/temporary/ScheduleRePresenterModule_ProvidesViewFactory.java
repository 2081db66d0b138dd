/*
 * Supplies the view binding by delegating each get call to the module's providesView, which
 * returns the same stored view every time.
 */
package com.jalnolin.schedule.temporary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleRePresenterModule_ProvidesViewFactory implements Factory<ScheduleReContract.View> {
  private final ScheduleRePresenterModule module;

  public ScheduleRePresenterModule_ProvidesViewFactory(ScheduleRePresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ScheduleReContract.View get() {  
    // A null view from the module becomes a NullPointerException with this message, rather than
    // reaching the presenter constructor.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduleReContract.View> create(ScheduleRePresenterModule module) {  
    return new ScheduleRePresenterModule_ProvidesViewFactory(module);
  }
}
