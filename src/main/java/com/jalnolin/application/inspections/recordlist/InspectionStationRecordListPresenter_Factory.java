/*
 * Builds InspectionStationRecordListPresenter for Dagger. get takes one value from each of the
 * five providers and passes them to the presenter constructor in parameter order. It then runs the
 * members injector on the new object before returning it. The Provider<Long> supplies the value
 * the constructor marks with @UserId, unboxed into its long parameter. create is a static shortcut
 * to the constructor with the same argument order. The factory holds no presenter, so each get
 * yields a new one; reuse within the per-activity scope has to come from the component, not from
 * this class.
 */
package com.jalnolin.application.inspections.recordlist;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionStationRecordListPresenter_Factory
    implements Factory<InspectionStationRecordListPresenter> {
  private final MembersInjector<InspectionStationRecordListPresenter>
      inspectionStationRecordListPresenterMembersInjector;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  /**
   * Unboxed to long at get, so a null value from this provider throws a NullPointerException
   * there.
   */
  private final Provider<Long> userIdProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  public InspectionStationRecordListPresenter_Factory(
      MembersInjector<InspectionStationRecordListPresenter>
          inspectionStationRecordListPresenterMembersInjector,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // Assertions only run when the JVM enables them; otherwise a null provider is stored and fails
    // later, when get is called.
    assert inspectionStationRecordListPresenterMembersInjector != null;
    this.inspectionStationRecordListPresenterMembersInjector =
        inspectionStationRecordListPresenterMembersInjector;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public InspectionStationRecordListPresenter get() {
    // Constructor arguments are read in the order listed, and member injection runs only after
    // construction finishes.
    return MembersInjectors.injectMembers(
        inspectionStationRecordListPresenterMembersInjector,
        new InspectionStationRecordListPresenter(
            userCompanyManagerProvider.get(),
            inspectionRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            userIdProvider.get(),
            permissionsControllerProvider.get()));
  }

  public static Factory<InspectionStationRecordListPresenter> create(
      MembersInjector<InspectionStationRecordListPresenter>
          inspectionStationRecordListPresenterMembersInjector,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new InspectionStationRecordListPresenter_Factory(
        inspectionStationRecordListPresenterMembersInjector,
        userCompanyManagerProvider,
        inspectionRepositoryProvider,
        dataDictRepositoryProvider,
        userIdProvider,
        permissionsControllerProvider);
  }
}
