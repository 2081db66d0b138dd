/*
 * Builds DefectAddPresenter objects for dependency injection. It holds a MembersInjector and one
 * Provider for each of the presenter's twelve constructor arguments. Each get() asks every
 * provider for a value in a fixed order and passes the twelve values to the presenter constructor.
 * It then runs member injection on the new object and returns it. create is a static route to the
 * same constructor. Every get() builds a new presenter; whether the dependencies inside it are
 * shared depends on the providers, not on this class.
 */
package com.jalnolin.application.defect.add;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class DefectAddPresenter_Factory implements Factory<DefectAddPresenter> {
  /**
   * Applied only after the constructor returns, so nothing it injects into the presenter is set
   * yet while the presenter's constructor runs.
   */
  private final MembersInjector<DefectAddPresenter> defectAddPresenterMembersInjector;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  /**
   * Supplies a boxed Long rather than a service. get() passes whatever it yields as the
   * presenter's seventh constructor argument, between the SysManRepository and
   * ObjectModelRepository values.
   */
  private final Provider<Long> mUserIdProvider;

  private final Provider<ObjectModelRepository> objectModelRepositoryProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<SmsService> mSmsServiceProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  public DefectAddPresenter_Factory(
      MembersInjector<DefectAddPresenter> defectAddPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SmsService> mSmsServiceProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored without complaint, and the failure shows up later as a NullPointerException inside
    // get().
    assert defectAddPresenterMembersInjector != null;
    this.defectAddPresenterMembersInjector = defectAddPresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert objectModelRepositoryProvider != null;
    this.objectModelRepositoryProvider = objectModelRepositoryProvider;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert mSmsServiceProvider != null;
    this.mSmsServiceProvider = mSmsServiceProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
  }

  /**
   * Each call constructs a fresh presenter and calls get() on every provider again.
   */
  @Override
  public DefectAddPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in this listed
    // order, which must line up with the presenter constructor's parameter order. injectMembers
    // fills the presenter's injected members and hands back that same instance.
    return MembersInjectors.injectMembers(
        defectAddPresenterMembersInjector,
        new DefectAddPresenter(
            stationsRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            devicesRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            qiniuServiceProvider.get(),
            sysManRepositoryProvider.get(),
            mUserIdProvider.get(),
            objectModelRepositoryProvider.get(),
            defectRepositoryProvider.get(),
            rxBusProvider.get(),
            mSmsServiceProvider.get(),
            userDataStoreProvider.get()));
  }

  /**
   * Gives the same result as calling the constructor directly. Callers receive it typed as
   * Factory, so they depend only on get().
   */
  public static Factory<DefectAddPresenter> create(
      MembersInjector<DefectAddPresenter> defectAddPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SmsService> mSmsServiceProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    // Every argument is forwarded unchanged, so the null asserts in the constructor apply here
    // too.
    return new DefectAddPresenter_Factory(
        defectAddPresenterMembersInjector,
        stationsRepositoryProvider,
        dataDictRepositoryProvider,
        devicesRepositoryProvider,
        userCompanyManagerProvider,
        qiniuServiceProvider,
        sysManRepositoryProvider,
        mUserIdProvider,
        objectModelRepositoryProvider,
        defectRepositoryProvider,
        rxBusProvider,
        mSmsServiceProvider,
        userDataStoreProvider);
  }
}
