/*
 * Dagger factory for the defect details presenter. It holds one provider per constructor argument
 * plus a members injector. Each get() reads every provider, builds a new presenter with those
 * values and then runs member injection on it before returning it. The static create method only
 * wraps the constructor.
 */
package com.jalnolin.application.defect.defectdetails;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefectDetailsPresenter_Factory implements Factory<DefectDetailsPresenter> {
  /**
   * Applied to each presenter after construction, so anything it injects is set after the
   * constructor's fields.
   */
  private final MembersInjector<DefectDetailsPresenter>
      defectDetailsPresenterMembersInjector;

  private final Provider<QiniuService> serviceProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  /**
   * Its value is unboxed into the constructor's long parameter, so a null value would throw.
   */
  private final Provider<Long> userIdProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<ObjectModelRepository> mObjectModelRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public DefectDetailsPresenter_Factory(
      MembersInjector<DefectDetailsPresenter> defectDetailsPresenterMembersInjector,
      Provider<QiniuService> serviceProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<ObjectModelRepository> mObjectModelRepositoryProvider,
      Provider<Application> applicationProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, on the first get().
    assert defectDetailsPresenterMembersInjector != null;
    this.defectDetailsPresenterMembersInjector = defectDetailsPresenterMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert mObjectModelRepositoryProvider != null;
    this.mObjectModelRepositoryProvider = mObjectModelRepositoryProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new presenter on every call, reading the providers in constructor-parameter order.
   */
  @Override
  public DefectDetailsPresenter get() {
    return MembersInjectors.injectMembers(
        defectDetailsPresenterMembersInjector,
        new DefectDetailsPresenter(
            serviceProvider.get(),
            defectRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            userIdProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get(),
            mObjectModelRepositoryProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns a new factory with no other work.
   */
  public static Factory<DefectDetailsPresenter> create(
      MembersInjector<DefectDetailsPresenter> defectDetailsPresenterMembersInjector,
      Provider<QiniuService> serviceProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<ObjectModelRepository> mObjectModelRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new DefectDetailsPresenter_Factory(
        defectDetailsPresenterMembersInjector,
        serviceProvider,
        defectRepositoryProvider,
        dataDictRepositoryProvider,
        userIdProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider,
        mObjectModelRepositoryProvider,
        applicationProvider);
  }
}
