/*
 * Builds AddEditCustomerPresenter for Dagger from eight providers, which are held from
 * construction and read only when get() runs. The create method and the constructor take the same
 * providers in the same order, and get() passes one value from each straight to the presenter's
 * constructor. Two of the providers yield Long values, the station id and the member id, so
 * swapping them would still compile and would pass the wrong ids. Only their place in the argument
 * list tells them apart.
 */
package com.jalnolin.application.station.addeditcustomer;

import android.support.v4.app.FragmentManager;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AddEditCustomerPresenter on every get(); the presenter
 * registers itself with the view while it is built.
 */
public final class AddEditCustomerPresenter_Factory implements Factory<AddEditCustomerPresenter> {
  private final Provider<AddEditCustomerContract.View> viewProvider;
  private final Provider<Long> stationIdProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<UserCompanyManager> managerProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<FragmentManager> fragmentManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<Long> memberIdProvider;

  public AddEditCustomerPresenter_Factory(
      Provider<AddEditCustomerContract.View> viewProvider,
      Provider<Long> stationIdProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<UserCompanyManager> managerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Long> memberIdProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later, at get(), with a NullPointerException.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert memberIdProvider != null;
    this.memberIdProvider = memberIdProvider;
  }

  /**
   * Calls get() on each of the eight providers every time and caches nothing here, so two calls
   * build two separate presenters.
   */
  @Override
  public AddEditCustomerPresenter get() {
    // Same order as the presenter constructor: view, station id, Qiniu, company manager,
    // repository, fragment manager, permissions, then the member (user) id.
    return new AddEditCustomerPresenter(
        viewProvider.get(),
        stationIdProvider.get(),
        qiniuServiceProvider.get(),
        managerProvider.get(),
        stationsRepositoryProvider.get(),
        fragmentManagerProvider.get(),
        permissionsControllerProvider.get(),
        memberIdProvider.get());
  }

  /**
   * Static entry point with the same signature as the constructor; it adds no checks of its own,
   * so the asserts in the constructor are the only validation.
   */
  public static Factory<AddEditCustomerPresenter> create(
      Provider<AddEditCustomerContract.View> viewProvider,
      Provider<Long> stationIdProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<UserCompanyManager> managerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Long> memberIdProvider) {
    return new AddEditCustomerPresenter_Factory(
        viewProvider,
        stationIdProvider,
        qiniuServiceProvider,
        managerProvider,
        stationsRepositoryProvider,
        fragmentManagerProvider,
        permissionsControllerProvider,
        memberIdProvider);
  }
}
