/*
 * Dagger factory that holds one Provider for each constructor parameter of EditEmployeePresenter,
 * in the constructor's order, and builds a new presenter from their current values on every get.
 * The constructor asserts that no provider is null and stores them; get pulls one value from each
 * provider and passes them straight to the presenter's constructor. create is a static shorthand
 * for the constructor with the same parameters in the same order. No instance is cached here, so
 * any reuse of a single presenter depends on how this factory is wrapped by its caller.
 */
package com.jalnolin.application.company.editemployee;

import android.support.v4.app.FragmentManager;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see EditEmployeePresenter
 */
public final class EditEmployeePresenter_Factory implements Factory<EditEmployeePresenter> {
  /**
   * Providers are kept rather than their values, so every get asks each provider again; a scoped
   * provider returns its stored object, while an unscoped one may build a new one.
   */
  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<EditEmployeeContract.View> mViewProvider;

  /**
   * This and mUserIdProvider are both Provider<Long>, so which binding each reads is fixed only by
   * argument position; swapping them would still compile and pass a user id as the station id.
   */
  private final Provider<Long> mStationIdProvider;

  private final Provider<UserDataStore> mUserDataStoreProvider;

  private final Provider<FragmentManager> mFragmentManagerProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<SysManRepository> mainRepositoryProvider;

  /**
   * The Integer is unboxed into the presenter's int parameter inside get; a null from this
   * provider would throw a NullPointerException at that point.
   */
  private final Provider<Integer> mAppTypeProvider;

  private final Provider<Long> mUserIdProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public EditEmployeePresenter_Factory(
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<EditEmployeeContract.View> mViewProvider,
      Provider<Long> mStationIdProvider,
      Provider<UserDataStore> mUserDataStoreProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<SysManRepository> mainRepositoryProvider,
      Provider<Integer> mAppTypeProvider,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails later in get with a NullPointerException.
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert mViewProvider != null;
    this.mViewProvider = mViewProvider;
    assert mStationIdProvider != null;
    this.mStationIdProvider = mStationIdProvider;
    assert mUserDataStoreProvider != null;
    this.mUserDataStoreProvider = mUserDataStoreProvider;
    assert mFragmentManagerProvider != null;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert mAppTypeProvider != null;
    this.mAppTypeProvider = mAppTypeProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public EditEmployeePresenter get() {
    // Arguments must follow the presenter constructor's parameter order exactly. Because that
    // constructor calls setPresenter on the view, each get rebinds the view to the newest
    // presenter.
    return new EditEmployeePresenter(
        mQiniuServiceProvider.get(),
        mViewProvider.get(),
        mStationIdProvider.get(),
        mUserDataStoreProvider.get(),
        mFragmentManagerProvider.get(),
        dataDictRepositoryProvider.get(),
        stationsRepositoryProvider.get(),
        permissionsControllerProvider.get(),
        mainRepositoryProvider.get(),
        mAppTypeProvider.get(),
        mUserIdProvider.get(),
        userCompanyManagerProvider.get());
  }

  /**
   * Takes the same providers in the same order as the constructor and simply forwards them, so
   * both places must change together if a parameter is added.
   */
  public static Factory<EditEmployeePresenter> create(
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<EditEmployeeContract.View> mViewProvider,
      Provider<Long> mStationIdProvider,
      Provider<UserDataStore> mUserDataStoreProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<SysManRepository> mainRepositoryProvider,
      Provider<Integer> mAppTypeProvider,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new EditEmployeePresenter_Factory(
        mQiniuServiceProvider,
        mViewProvider,
        mStationIdProvider,
        mUserDataStoreProvider,
        mFragmentManagerProvider,
        dataDictRepositoryProvider,
        stationsRepositoryProvider,
        permissionsControllerProvider,
        mainRepositoryProvider,
        mAppTypeProvider,
        mUserIdProvider,
        userCompanyManagerProvider);
  }
}
