/*
 * Builds a new presenter on every get call. It pulls the station id, Qiniu service, view, both
 * repositories and the company manager from their providers and passes them to the constructor. It
 * then runs the members injector so the app type field is filled. Member injection happens after
 * the constructor has already registered the presenter with the view.
 */
package com.jalnolin.application.station.customer.customerlist;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomerInfoListPresenter_Factory implements Factory<CustomerInfoListPresenter> {
  /**
   * Fills the field-injected app type once construction is done.
   */
  private final MembersInjector<CustomerInfoListPresenter> customerInfoListPresenterMembersInjector;
  /**
   * Supplies the boxed station id, which unboxes into the constructor's long parameter.
   */
  private final Provider<Long> mStationIdProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<CustomerInfoListContract.View> mViewProvider;
  private final Provider<StationsRepository> mStationsRepositoryProvider;
  private final Provider<SysManRepository> manRepositoryProvider;
  private final Provider<UserCompanyManager> managerProvider;

  /**
   * Each assert checks one provider, and only when assertions are enabled.
   */
  public CustomerInfoListPresenter_Factory(MembersInjector<CustomerInfoListPresenter> customerInfoListPresenterMembersInjector, Provider<Long> mStationIdProvider, Provider<QiniuService> qiniuServiceProvider, Provider<CustomerInfoListContract.View> mViewProvider, Provider<StationsRepository> mStationsRepositoryProvider, Provider<SysManRepository> manRepositoryProvider, Provider<UserCompanyManager> managerProvider) {
    assert customerInfoListPresenterMembersInjector != null;
    this.customerInfoListPresenterMembersInjector = customerInfoListPresenterMembersInjector;
    assert mStationIdProvider != null;
    this.mStationIdProvider = mStationIdProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert mViewProvider != null;
    this.mViewProvider = mViewProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert manRepositoryProvider != null;
    this.manRepositoryProvider = manRepositoryProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public CustomerInfoListPresenter get() {
    // injectMembers fills the fields of the instance it is given and returns it, so the caller
    // receives a fully injected presenter.
    return MembersInjectors.injectMembers(
        customerInfoListPresenterMembersInjector, new CustomerInfoListPresenter(mStationIdProvider.get(), qiniuServiceProvider.get(), mViewProvider.get(), mStationsRepositoryProvider.get(), manRepositoryProvider.get(), managerProvider.get()));
  }

  /**
   * Static creator that forwards to the constructor with the providers in the same order.
   */
  public static Factory<CustomerInfoListPresenter> create(MembersInjector<CustomerInfoListPresenter> customerInfoListPresenterMembersInjector, Provider<Long> mStationIdProvider, Provider<QiniuService> qiniuServiceProvider, Provider<CustomerInfoListContract.View> mViewProvider, Provider<StationsRepository> mStationsRepositoryProvider, Provider<SysManRepository> manRepositoryProvider, Provider<UserCompanyManager> managerProvider) {
    return new CustomerInfoListPresenter_Factory(customerInfoListPresenterMembersInjector, mStationIdProvider, qiniuServiceProvider, mViewProvider, mStationsRepositoryProvider, manRepositoryProvider, managerProvider);
  }
}
