/*
 * Creates ToolInspectionPresenter objects for injection. Each get() call builds a new presenter
 * with the no-argument constructor, then runs the stored members injector on it before returning
 * it.
 */
package com.jalnolin.application.toolinspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ToolInspectionPresenter_Factory implements Factory<ToolInspectionPresenter> {
  private final MembersInjector<ToolInspectionPresenter> toolInspectionPresenterMembersInjector;

  public ToolInspectionPresenter_Factory(
      MembersInjector<ToolInspectionPresenter> toolInspectionPresenterMembersInjector) {
    // Checked only when Java assertions are enabled; otherwise a null stays stored until get()
    // uses it.
    assert toolInspectionPresenterMembersInjector != null;
    this.toolInspectionPresenterMembersInjector = toolInspectionPresenterMembersInjector;
  }

  @Override
  public ToolInspectionPresenter get() {
    return MembersInjectors.injectMembers(
        toolInspectionPresenterMembersInjector, new ToolInspectionPresenter());
  }

  public static Factory<ToolInspectionPresenter> create(
      MembersInjector<ToolInspectionPresenter> toolInspectionPresenterMembersInjector) {
    return new ToolInspectionPresenter_Factory(toolInspectionPresenterMembersInjector);
  }
}
