/*
 * Supplies DatePlanPresenter for Dagger, building a new presenter on every get() from the current
 * values of the application and repository providers. The asserts reject null providers only when
 * assertions are enabled; create just wraps the two providers.
 */
package com.jalnolin.application.inspections.dateplan;

import android.app.Application;

import com.jalnolin.common.data.inspection.InspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatePlanPresenter_Factory implements Factory<DatePlanPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  public DatePlanPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public DatePlanPresenter get() {
    return new DatePlanPresenter(
        applicationProvider.get(), inspectionRepositoryProvider.get());
  }

  public static Factory<DatePlanPresenter> create(
      Provider<Application> applicationProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    return new DatePlanPresenter_Factory(applicationProvider, inspectionRepositoryProvider);
  }
}
