/*
 * Builds OperationPresenter instances for Dagger by pulling one value from each of eleven
 * providers, passing them to the constructor, and then running the members injector on the new
 * object. Each get() call creates a new presenter and asks every provider again, so any caching
 * depends on the providers passed in. create and the constructor take the same arguments in the
 * same order; the injector plus the providers must all be non-null, which the asserts check only
 * when assertions are enabled.
 */
package com.jalnolin.application.main.v2.operation;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OperationPresenter_Factory implements Factory<OperationPresenter> {
  /**
   * Runs after the constructor inside get(), so injection of fields and methods sees a presenter
   * that is already constructed.
   */
  private final MembersInjector<OperationPresenter> operationPresenterMembersInjector;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  /**
   * The only Long binding here; the value is read fresh from this provider on each get() call, not
   * stored in the factory.
   */
  private final Provider<Long> userIdProvider;

  private final Provider<DevicesRepository> mDevicesRepositoryProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<BadgeNumberManager> badgeNumberManagerProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  public OperationPresenter_Factory(
      MembersInjector<OperationPresenter> operationPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<DevicesRepository> mDevicesRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    // These asserts run only with the JVM's assertion flag on; otherwise a null provider is stored
    // and fails later, when get() calls it.
    assert operationPresenterMembersInjector != null;
    this.operationPresenterMembersInjector = operationPresenterMembersInjector;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert mDevicesRepositoryProvider != null;
    this.mDevicesRepositoryProvider = mDevicesRepositoryProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert badgeNumberManagerProvider != null;
    this.badgeNumberManagerProvider = badgeNumberManagerProvider;
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  /**
   * The provider calls follow the constructor's parameter order, so adding or reordering a
   * parameter means changing this list, the fields and both argument lists together.
   */
  @Override
  public OperationPresenter get() {
    // MembersInjectors.injectMembers applies the injector to the instance and returns that same
    // instance, so the caller gets the presenter with its members already injected.
    return MembersInjectors.injectMembers(
        operationPresenterMembersInjector,
        new OperationPresenter(
            qiniuServiceProvider.get(),
            sysManRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            stationsRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            userIdProvider.get(),
            mDevicesRepositoryProvider.get(),
            mainRepositoryProvider.get(),
            badgeNumberManagerProvider.get(),
            mLocationRepositoryProvider.get(),
            inspectionRepositoryProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, typed as the Factory interface.
   */
  public static Factory<OperationPresenter> create(
      MembersInjector<OperationPresenter> operationPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<DevicesRepository> mDevicesRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    return new OperationPresenter_Factory(
        operationPresenterMembersInjector,
        qiniuServiceProvider,
        sysManRepositoryProvider,
        permissionsControllerProvider,
        stationsRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider,
        mDevicesRepositoryProvider,
        mainRepositoryProvider,
        badgeNumberManagerProvider,
        mLocationRepositoryProvider,
        inspectionRepositoryProvider);
  }
}
