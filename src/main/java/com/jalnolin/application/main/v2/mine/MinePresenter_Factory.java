/*
 * Builds MinePresenter instances for the dependency graph. It holds one Provider per constructor
 * argument plus a MembersInjector. On each get() it pulls a value from every provider, constructs
 * the presenter and then runs the members injector, so setupListener has registered the
 * company-change listener before the instance is returned. create is a static shortcut to the
 * constructor.
 */
package com.jalnolin.application.main.v2.mine;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  /**
   * Applied to every new presenter after construction to perform its method injection.
   */
  private final MembersInjector<MinePresenter> minePresenterMembersInjector;

  private final Provider<QiniuService> serviceProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  /**
   * Boxed value that is unboxed into the constructor's long parameter, so a null from this
   * provider would throw NullPointerException.
   */
  private final Provider<Long> userIdProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  /**
   * Boxed value that is unboxed into the constructor's int parameter, so a null from this provider
   * throws on unboxing.
   */
  private final Provider<Integer> appTypeProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<BadgeNumberManager> badgeNumberManagerProvider;

  /**
   * The assert statements check for nulls only when assertions are enabled. Otherwise a null
   * provider is stored and fails later in get().
   */
  public MinePresenter_Factory(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<QiniuService> serviceProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider) {
    assert minePresenterMembersInjector != null;
    this.minePresenterMembersInjector = minePresenterMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert badgeNumberManagerProvider != null;
    this.badgeNumberManagerProvider = badgeNumberManagerProvider;
  }

  @Override
  public MinePresenter get() {
    // Argument order must match MinePresenter's constructor, where permissionsController comes
    // before userManager. injectMembers runs the injector on the new instance and returns it. Each
    // call builds a new presenter, with no caching here.
    return MembersInjectors.injectMembers(
        minePresenterMembersInjector,
        new MinePresenter(
            serviceProvider.get(),
            userDataStoreProvider.get(),
            mainRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            userManagerProvider.get(),
            userCompanyManagerProvider.get(),
            userIdProvider.get(),
            sysManRepositoryProvider.get(),
            appTypeProvider.get(),
            authRepositoryProvider.get(),
            rxBusProvider.get(),
            badgeNumberManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<QiniuService> serviceProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider) {
    return new MinePresenter_Factory(
        minePresenterMembersInjector,
        serviceProvider,
        userDataStoreProvider,
        mainRepositoryProvider,
        permissionsControllerProvider,
        userManagerProvider,
        userCompanyManagerProvider,
        userIdProvider,
        sysManRepositoryProvider,
        appTypeProvider,
        authRepositoryProvider,
        rxBusProvider,
        badgeNumberManagerProvider);
  }
}
