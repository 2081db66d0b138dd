/*
 * Builds McuBusinessPresenter instances for Dagger. Each get() call asks all seven providers for a
 * fresh value and passes the values to the presenter constructor in a fixed order. It then runs
 * the members injector on the new object and returns it. The factory keeps the providers, not
 * their values, so every get() builds a new presenter. Whether the dependencies are shared depends
 * on what each provider hands back. create() is only a static wrapper around the constructor.
 */
package com.jalnolin.application.mcu.v2.business;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class McuBusinessPresenter_Factory implements Factory<McuBusinessPresenter> {
  private final MembersInjector<McuBusinessPresenter> mcuBusinessPresenterMembersInjector;
  private final Provider<Long> devIdProvider;
  private final Provider<DevicesRepository> devicesRepositoryProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<DefectRepository> mDefectRepositoryProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
  private final Provider<QiniuService> mQiniuServiceProvider;
  /**
   * devIdProvider and stationIdProvider are both Provider<Long>, so only their position tells them
   * apart. If the two arguments are swapped in create or the constructor, the code still compiles
   * but the presenter gets the ids the wrong way round.
   */
  private final Provider<Long> stationIdProvider;

  public McuBusinessPresenter_Factory(
      MembersInjector<McuBusinessPresenter> mcuBusinessPresenterMembersInjector,
      Provider<Long> devIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DefectRepository> mDefectRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<Long> stationIdProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails with NullPointerException at the first get().
    assert mcuBusinessPresenterMembersInjector != null;
    this.mcuBusinessPresenterMembersInjector = mcuBusinessPresenterMembersInjector;
    assert devIdProvider != null;
    this.devIdProvider = devIdProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert mDefectRepositoryProvider != null;
    this.mDefectRepositoryProvider = mDefectRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
  }

  @Override
  public McuBusinessPresenter get() {
    // Field and method injection through the members injector happens after the constructor
    // returns, so members injected that way are not yet set inside the McuBusinessPresenter
    // constructor.
    return MembersInjectors.injectMembers(
        mcuBusinessPresenterMembersInjector,
        new McuBusinessPresenter(
            devIdProvider.get(),
            devicesRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            mDefectRepositoryProvider.get(),
            mUserCompanyManagerProvider.get(),
            mQiniuServiceProvider.get(),
            stationIdProvider.get()));
  }

  /**
   * Same as calling the constructor, with parameters in the same order.
   */
  public static Factory<McuBusinessPresenter> create(
      MembersInjector<McuBusinessPresenter> mcuBusinessPresenterMembersInjector,
      Provider<Long> devIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DefectRepository> mDefectRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<Long> stationIdProvider) {
    return new McuBusinessPresenter_Factory(mcuBusinessPresenterMembersInjector, devIdProvider, devicesRepositoryProvider, dataDictRepositoryProvider, mDefectRepositoryProvider, mUserCompanyManagerProvider, mQiniuServiceProvider, stationIdProvider);
  }
}
