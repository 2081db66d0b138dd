/*
 * Builds PathDetailsPresenter objects for Dagger. The constructor keeps one Provider for each
 * presenter constructor argument, plus a MembersInjector. Each get() call asks every provider for
 * a value, passes the values to the presenter constructor, then runs the members injector on the
 * new object before returning it. create() is a static route to the same constructor. The factory
 * itself caches nothing, so whether two get() calls share a dependency is decided by the providers
 * passed in.
 */
package com.jalnolin.application.inspections.pathdetails;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PathDetailsPresenter_Factory implements Factory<PathDetailsPresenter> {
  private final MembersInjector<PathDetailsPresenter> pathDetailsPresenterMembersInjector;

  /**
   * Supplies the PathDetaisBean that becomes the presenter's first constructor argument.
   */
  private final Provider<PathDetaisBean> routeProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public PathDetailsPresenter_Factory(
      MembersInjector<PathDetailsPresenter> pathDetailsPresenterMembersInjector,
      Provider<PathDetaisBean> routeProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, with a NullPointerException when get() calls it.
    assert pathDetailsPresenterMembersInjector != null;
    this.pathDetailsPresenterMembersInjector = pathDetailsPresenterMembersInjector;
    assert routeProvider != null;
    this.routeProvider = routeProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  @Override
  public PathDetailsPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields or
    // methods are filled only after the constructor has run. The argument order must match the
    // PathDetailsPresenter constructor: route, user-company manager, sysman repository,
    // permissions, data dictionary.
    return MembersInjectors.injectMembers(
        pathDetailsPresenterMembersInjector,
        new PathDetailsPresenter(
            routeProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            dataDictRepositoryProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same six arguments in the
   * same order.
   */
  public static Factory<PathDetailsPresenter> create(
      MembersInjector<PathDetailsPresenter> pathDetailsPresenterMembersInjector,
      Provider<PathDetaisBean> routeProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    return new PathDetailsPresenter_Factory(
        pathDetailsPresenterMembersInjector,
        routeProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        permissionsControllerProvider,
        dataDictRepositoryProvider);
  }
}
