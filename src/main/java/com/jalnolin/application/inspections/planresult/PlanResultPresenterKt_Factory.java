/*
 * Creates PlanResultPresenterKt for Dagger in two steps. It first constructs the presenter with
 * the repository taken from its provider, then hands it to the members injector so injected fields
 * or methods are filled before it is returned. create is a static shortcut to the same
 * constructor.
 */
package com.jalnolin.application.inspections.planresult;

import com.jalnolin.common.data.inspection.InspectionRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlanResultPresenterKt_Factory implements Factory<PlanResultPresenterKt> {
  private final MembersInjector<PlanResultPresenterKt> planResultPresenterKtMembersInjector;

  private final Provider<InspectionRepository> mInspectionRepositoryProvider;

  public PlanResultPresenterKt_Factory(
      MembersInjector<PlanResultPresenterKt> planResultPresenterKtMembersInjector,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    assert planResultPresenterKtMembersInjector != null;
    this.planResultPresenterKtMembersInjector = planResultPresenterKtMembersInjector;
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
  }

  @Override
  public PlanResultPresenterKt get() {
    // Injection runs after construction, so values set by the members injector are not yet present
    // while the PlanResultPresenterKt constructor runs.
    return MembersInjectors.injectMembers(
        planResultPresenterKtMembersInjector,
        new PlanResultPresenterKt(mInspectionRepositoryProvider.get()));
  }

  public static Factory<PlanResultPresenterKt> create(
      MembersInjector<PlanResultPresenterKt> planResultPresenterKtMembersInjector,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    return new PlanResultPresenterKt_Factory(
        planResultPresenterKtMembersInjector, mInspectionRepositoryProvider);
  }
}
