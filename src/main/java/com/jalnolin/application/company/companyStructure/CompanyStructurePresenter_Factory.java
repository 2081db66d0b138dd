/*
 * Dagger factory that builds CompanyStructurePresenter from a MembersInjector and seven providers,
 * asserting each is non-null when stored. get() takes one value from each provider and passes them
 * to the presenter constructor in its parameter order. It then runs the members injector on the
 * new instance and returns the result. create is a static route to the same factory.
 */
package com.jalnolin.application.company.companyStructure;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CompanyStructurePresenter_Factory implements Factory<CompanyStructurePresenter>{
  private final MembersInjector<CompanyStructurePresenter> companyStructurePresenterMembersInjector;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<Integer> appTypeProvider;

  private final Provider<Long> userIdProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  /**
   * Unqualified Long provider for companyId, kept apart from userIdProvider though both feed long
   * parameters.
   */
  private final Provider<Long> companyIdProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public CompanyStructurePresenter_Factory(
      MembersInjector<CompanyStructurePresenter> companyStructurePresenterMembersInjector, 
      Provider<StationsRepository> stationsRepositoryProvider, 
      Provider<SysManRepository> sysManRepositoryProvider, 
      Provider<Integer> appTypeProvider, 
      Provider<Long> userIdProvider, 
      Provider<PermissionsController> permissionsControllerProvider, 
      Provider<Long> companyIdProvider, 
      Provider<DataDictRepository> dataDictRepositoryProvider) {  
    // These checks run only when Java assertions are enabled; the fields are assigned either way.
    assert companyStructurePresenterMembersInjector != null;
    this.companyStructurePresenterMembersInjector = companyStructurePresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert companyIdProvider != null;
    this.companyIdProvider = companyIdProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  /**
   * Each call builds a new presenter; the provider calls follow the constructor's parameter order,
   * and member injection runs after construction.
   */
  @Override
  public CompanyStructurePresenter get() {    return MembersInjectors.injectMembers(
        companyStructurePresenterMembersInjector, new CompanyStructurePresenter(
            stationsRepositoryProvider.get(), 
            sysManRepositoryProvider.get(), 
            appTypeProvider.get(), 
            userIdProvider.get(), 
            permissionsControllerProvider.get(), 
            companyIdProvider.get(), 
            dataDictRepositoryProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, but returns the instance as the Factory interface type.
   */
  public static Factory<CompanyStructurePresenter> create(
      MembersInjector<CompanyStructurePresenter> companyStructurePresenterMembersInjector, 
      Provider<StationsRepository> stationsRepositoryProvider, 
      Provider<SysManRepository> sysManRepositoryProvider, 
      Provider<Integer> appTypeProvider, 
      Provider<Long> userIdProvider, 
      Provider<PermissionsController> permissionsControllerProvider, 
      Provider<Long> companyIdProvider, 
      Provider<DataDictRepository> dataDictRepositoryProvider) {  
    return new CompanyStructurePresenter_Factory(
        companyStructurePresenterMembersInjector, 
        stationsRepositoryProvider, 
        sysManRepositoryProvider, 
        appTypeProvider, 
        userIdProvider, 
        permissionsControllerProvider, 
        companyIdProvider, 
        dataDictRepositoryProvider);
  }
}
