/*
 * Supplies InspectionRecordPresenter instances to a Dagger graph: each get() call pulls a fresh
 * value from the user-id, repository and company-manager providers, passes them to the presenter's
 * constructor in that order, then runs the members injector over the new object before returning
 * it. Nothing is cached, so every call builds a new presenter, and create() is only a static
 * shorthand for the constructor.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord;

import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionRecordPresenter_Factory
    implements Factory<InspectionRecordPresenter> {
  private final MembersInjector<InspectionRecordPresenter> inspectionRecordPresenterMembersInjector;
  private final Provider<Long> mUserIdProvider;
  private final Provider<InspectionRepository> mInspectionRepositoryProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public InspectionRecordPresenter_Factory(
      MembersInjector<InspectionRecordPresenter> inspectionRecordPresenterMembersInjector,
      Provider<Long> mUserIdProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    // The null checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and get() throws NullPointerException when it calls it.
    assert inspectionRecordPresenterMembersInjector != null;
    this.inspectionRecordPresenterMembersInjector = inspectionRecordPresenterMembersInjector;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override
  public InspectionRecordPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        inspectionRecordPresenterMembersInjector,
        new InspectionRecordPresenter(
            mUserIdProvider.get(), mInspectionRepositoryProvider.get(), mUserCompanyManagerProvider.get()));
  }

  public static Factory<InspectionRecordPresenter> create(
      MembersInjector<InspectionRecordPresenter> inspectionRecordPresenterMembersInjector,
      Provider<Long> mUserIdProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new InspectionRecordPresenter_Factory(
        inspectionRecordPresenterMembersInjector, mUserIdProvider, mInspectionRepositoryProvider, mUserCompanyManagerProvider);
  }
}
