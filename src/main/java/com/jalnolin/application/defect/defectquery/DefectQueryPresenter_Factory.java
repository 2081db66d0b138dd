/*
 * Dagger factory that builds a new DefectQueryPresenter from eight providers and then runs the
 * presenter's members injector on it. Each get() call asks every provider for a value at that
 * moment and returns a separate presenter, so this factory does no caching or scoping of its own.
 * The static create method gives the same result as calling the constructor.
 */
package com.jalnolin.application.defect.defectquery;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefectQueryPresenter_Factory implements Factory<DefectQueryPresenter> {
  /**
   * This injector runs after construction and covers any injected fields or methods beyond the
   * constructor arguments.
   */
  private final MembersInjector<DefectQueryPresenter> defectQueryPresenterMembersInjector;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  /**
   * This provides the value for the presenter's userId. A null Long would throw a
   * NullPointerException when unboxed to the long parameter.
   */
  private final Provider<Long> mUserIdProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<ObjectModelRepository> mObjectModelRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  /**
   * The asserts reject null providers only when assertions are enabled. Without them, a null
   * provider fails later inside get().
   */
  public DefectQueryPresenter_Factory(
      MembersInjector<DefectQueryPresenter> defectQueryPresenterMembersInjector,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<ObjectModelRepository> mObjectModelRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    assert defectQueryPresenterMembersInjector != null;
    this.defectQueryPresenterMembersInjector = defectQueryPresenterMembersInjector;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert mObjectModelRepositoryProvider != null;
    this.mObjectModelRepositoryProvider = mObjectModelRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  /**
   * Providers are called in constructor-parameter order. The user id must stay fourth and the
   * devices repository fifth to match the presenter's constructor signature.
   */
  @Override
  public DefectQueryPresenter get() {
    // The constructor runs first and member injection second, so injected members are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        defectQueryPresenterMembersInjector,
        new DefectQueryPresenter(
            defectRepositoryProvider.get(),
            stationsRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            mUserIdProvider.get(),
            devicesRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            mObjectModelRepositoryProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * This is the static entry point Dagger uses to create the factory. It takes the same providers
   * in the same order as the constructor.
   */
  public static Factory<DefectQueryPresenter> create(
      MembersInjector<DefectQueryPresenter> defectQueryPresenterMembersInjector,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<ObjectModelRepository> mObjectModelRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new DefectQueryPresenter_Factory(
        defectQueryPresenterMembersInjector,
        defectRepositoryProvider,
        stationsRepositoryProvider,
        dataDictRepositoryProvider,
        mUserIdProvider,
        devicesRepositoryProvider,
        userCompanyManagerProvider,
        mObjectModelRepositoryProvider,
        permissionsControllerProvider);
  }
}
