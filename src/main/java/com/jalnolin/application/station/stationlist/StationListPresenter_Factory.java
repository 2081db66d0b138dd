/*
 * Builds a new StationListPresenter on each get call. It pulls the view, repository, image
 * service, permissions controller, company manager and member id from their providers, in the
 * constructor's parameter order.
 */
package com.jalnolin.application.station.stationlist;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationListPresenter_Factory implements Factory<StationListPresenter> {
  private final Provider<StationListContract.View> viewProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<Long> memberIdProvider;

  public StationListPresenter_Factory(Provider<StationListContract.View> viewProvider, Provider<StationsRepository> stationsRepositoryProvider, Provider<QiniuService> qiniuServiceProvider, Provider<PermissionsController> permissionsControllerProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<Long> memberIdProvider) {  
    // Each provider is checked with assert, which fires only when assertions are enabled.
    // Otherwise a null provider fails later, at get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert memberIdProvider != null;
    this.memberIdProvider = memberIdProvider;
  }

  @Override
  public StationListPresenter get() {  
    // Nothing is cached here, so any scoping must come from whatever wraps this factory. The Long
    // from memberIdProvider is unboxed into the constructor's long, so a null value throws.
    return new StationListPresenter(
        viewProvider.get(), 
        stationsRepositoryProvider.get(), 
        qiniuServiceProvider.get(), 
        permissionsControllerProvider.get(), 
        userCompanyManagerProvider.get(), 
        memberIdProvider.get());
  }

  /**
   * Static form of the constructor, taking the same six providers in the same order.
   */
  public static Factory<StationListPresenter> create(Provider<StationListContract.View> viewProvider, Provider<StationsRepository> stationsRepositoryProvider, Provider<QiniuService> qiniuServiceProvider, Provider<PermissionsController> permissionsControllerProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<Long> memberIdProvider) {  
    return new StationListPresenter_Factory(viewProvider, stationsRepositoryProvider, qiniuServiceProvider, permissionsControllerProvider, userCompanyManagerProvider, memberIdProvider);
  }
}
