/*
 * Builds InspectionCalenderPresenterKt objects by constructor injection alone: each get() call
 * pulls one InspectionRepository from the provider and passes it to a new presenter, with no
 * members-injection step afterwards.
 */
package com.jalnolin.application.inspections.plancalendar;

import com.jalnolin.common.data.inspection.InspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionCalenderPresenterKt_Factory
    implements Factory<InspectionCalenderPresenterKt> {
  private final Provider<InspectionRepository> mInspectionRepositoryProvider;

  public InspectionCalenderPresenterKt_Factory(
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
  }

  @Override
  public InspectionCalenderPresenterKt get() {
    // A new presenter is created on every call; whether the repository instance is shared depends
    // on how its provider is bound.
    return new InspectionCalenderPresenterKt(mInspectionRepositoryProvider.get());
  }

  public static Factory<InspectionCalenderPresenterKt> create(
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    return new InspectionCalenderPresenterKt_Factory(mInspectionRepositoryProvider);
  }
}
