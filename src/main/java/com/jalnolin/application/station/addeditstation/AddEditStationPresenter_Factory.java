/*
 * Builds AddEditStationPresenter for Dagger. It keeps one Provider for each constructor parameter,
 * and on every get it pulls one value from each provider and passes them in constructor order. The
 * factory keeps no instance, so each get constructs a new presenter. Whether the dependencies
 * handed over are shared instances or fresh ones depends entirely on the providers supplied to
 * create or the constructor.
 */
package com.jalnolin.application.station.addeditstation;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEditStationPresenter_Factory implements Factory<AddEditStationPresenter>{
  /**
   * Supplies the boxed station id, which get unboxes to long for the presenter; a null from this
   * provider would throw NullPointerException there.
   */
  private final Provider<Long> stationIdProvider;
  private final Provider<AddEditStationContract.View> viewProvider;
  private final Provider<FragmentManager> fragmentManagerProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Each assert guards one provider and runs only when JVM assertions are enabled. With assertions
   * off, a null provider is stored and fails only when get calls it.
   */
  public AddEditStationPresenter_Factory(Provider<Long> stationIdProvider, Provider<AddEditStationContract.View> viewProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<QiniuService> qiniuServiceProvider, Provider<StationsRepository> stationsRepositoryProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<SysManRepository> sysManRepositoryProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<Context> contextProvider, Provider<LocationRepository> locationRepositoryProvider) {  
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public AddEditStationPresenter get() {  
    // Arguments are positional and must stay in the presenter constructor's order: station id,
    // view, fragment manager, upload service, stations, data dictionary, sysman, company manager,
    // context, location. Swapping two parameters of the same type would still compile but wire the
    // wrong objects. Each provider is called once per get.
    return new AddEditStationPresenter(stationIdProvider.get(), viewProvider.get(), fragmentManagerProvider.get(), qiniuServiceProvider.get(), stationsRepositoryProvider.get(), dataDictRepositoryProvider.get(), sysManRepositoryProvider.get(), userCompanyManagerProvider.get(), contextProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Static entry point for the graph wiring. It takes the same ten providers in the same order as
   * the constructor and wraps them in a new factory.
   */
  public static Factory<AddEditStationPresenter> create(Provider<Long> stationIdProvider, Provider<AddEditStationContract.View> viewProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<QiniuService> qiniuServiceProvider, Provider<StationsRepository> stationsRepositoryProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<SysManRepository> sysManRepositoryProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<Context> contextProvider, Provider<LocationRepository> locationRepositoryProvider) {  
    return new AddEditStationPresenter_Factory(stationIdProvider, viewProvider, fragmentManagerProvider, qiniuServiceProvider, stationsRepositoryProvider, dataDictRepositoryProvider, sysManRepositoryProvider, userCompanyManagerProvider, contextProvider, locationRepositoryProvider);
  }
}
