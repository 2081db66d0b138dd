/*
 * Builds TourStatisticTeamPresenter objects for dependency injection. The constructor stores one
 * members injector and eight providers. Each get() call asks every provider for a value, passes
 * the values in order to the presenter constructor, then runs the members injector on the new
 * object before returning it. Nothing is cached here, so whether two presenters share a dependency
 * depends only on the providers passed in. create is a static route to the same constructor.
 */
package com.jalnolin.application.tourchekin.v2.statistic.team;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TourStatisticTeamPresenter_Factory implements Factory<TourStatisticTeamPresenter> {
  // Fills the presenter's injected fields and methods. get() runs it only after the constructor
  // has returned, so those members are not yet set while the constructor body runs.
  private final MembersInjector<TourStatisticTeamPresenter> tourStatisticTeamPresenterMembersInjector;
  private final Provider<QiniuService> qinniuServerProvider;
  private final Provider<SysUser> sysUserProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<TourCheckInRepository> tourCheckInRepositoryProvider;
  private final Provider<Container> containerProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<LocationRepository> locationRepositoryProvider;

  public TourStatisticTeamPresenter_Factory(
      MembersInjector<TourStatisticTeamPresenter> tourStatisticTeamPresenterMembersInjector,
      Provider<QiniuService> qinniuServerProvider,
      Provider<SysUser> sysUserProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<Container> containerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null provider is
    // stored as is, and the NullPointerException appears only when get() calls it.
    assert tourStatisticTeamPresenterMembersInjector != null;
    this.tourStatisticTeamPresenterMembersInjector = tourStatisticTeamPresenterMembersInjector;
    assert qinniuServerProvider != null;
    this.qinniuServerProvider = qinniuServerProvider;
    assert sysUserProvider != null;
    this.sysUserProvider = sysUserProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert tourCheckInRepositoryProvider != null;
    this.tourCheckInRepositoryProvider = tourCheckInRepositoryProvider;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public TourStatisticTeamPresenter get() {
    // Every provider is called again on each get(), so each presenter receives whatever each
    // provider yields at that moment. injectMembers applies the injector to the presenter and
    // returns that same instance.
    return MembersInjectors.injectMembers(
        tourStatisticTeamPresenterMembersInjector,
        new TourStatisticTeamPresenter(
            qinniuServerProvider.get(),
            sysUserProvider.get(),
            userCompanyManagerProvider.get(),
            tourCheckInRepositoryProvider.get(),
            containerProvider.get(),
            sysManRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            locationRepositoryProvider.get()));
  }

  // Returns the new factory typed as the Factory interface. Arguments go straight to the
  // constructor, under the same null assertions.
  public static Factory<TourStatisticTeamPresenter> create(
      MembersInjector<TourStatisticTeamPresenter> tourStatisticTeamPresenterMembersInjector,
      Provider<QiniuService> qinniuServerProvider,
      Provider<SysUser> sysUserProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<Container> containerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new TourStatisticTeamPresenter_Factory(
        tourStatisticTeamPresenterMembersInjector,
        qinniuServerProvider,
        sysUserProvider,
        userCompanyManagerProvider,
        tourCheckInRepositoryProvider,
        containerProvider,
        sysManRepositoryProvider,
        permissionsControllerProvider,
        locationRepositoryProvider);
  }
}
