/*
 * Dagger factory that builds a brand-new DemandManagePresenter on every get(), runs the stored
 * members injector on it, and returns the result. It keeps no instance between calls, so any reuse
 * has to come from outside this class.
 */
package com.jalnolin.application.main.v2.energy.demandmanage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DemandManagePresenter_Factory
    implements Factory<DemandManagePresenter> {
  private final MembersInjector<DemandManagePresenter> demandManagePresenterMembersInjector;

  public DemandManagePresenter_Factory(
      MembersInjector<DemandManagePresenter> demandManagePresenterMembersInjector) {
    // The assert only runs when assertions are enabled; otherwise a null injector is stored
    // without a check.
    assert demandManagePresenterMembersInjector != null;
    this.demandManagePresenterMembersInjector = demandManagePresenterMembersInjector;
  }

  @Override
  public DemandManagePresenter get() {
    return MembersInjectors.injectMembers(
        demandManagePresenterMembersInjector, new DemandManagePresenter());
  }

  /**
   * Static equivalent of the constructor, with the same single argument and the same check.
   */
  public static Factory<DemandManagePresenter> create(
      MembersInjector<DemandManagePresenter> demandManagePresenterMembersInjector) {
    return new DemandManagePresenter_Factory(demandManagePresenterMembersInjector);
  }
}
