/*
 * Builds OwnerTeamPresenter for Dagger. get reads a SysManRepository, DataDictRepository and
 * UserCompanyManager from their providers and calls the presenter's constructor with them in that
 * order. It then passes the new instance through the stored members injector before returning it.
 * A fresh presenter is made on each get call.
 */
package com.jalnolin.application.company.ownerTeam;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OwnerTeamPresenter_Factory implements Factory<OwnerTeamPresenter> {
  /**
   * Applied after construction by MembersInjectors.injectMembers, which sets any injectable fields
   * or methods on the new presenter.
   */
  private final MembersInjector<OwnerTeamPresenter> ownerTeamPresenterMembersInjector;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public OwnerTeamPresenter_Factory(
          MembersInjector<OwnerTeamPresenter> ownerTeamPresenterMembersInjector,
          Provider<SysManRepository> mSysManRepositoryProvider,
          Provider<DataDictRepository> dataDictRepositoryProvider,
          Provider<UserCompanyManager> userCompanyManagerProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null provider fails at
    // the first get call.
    assert ownerTeamPresenterMembersInjector != null;
    this.ownerTeamPresenterMembersInjector = ownerTeamPresenterMembersInjector;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public OwnerTeamPresenter get() {  
    return MembersInjectors.injectMembers(
        ownerTeamPresenterMembersInjector, 
        new OwnerTeamPresenter(mSysManRepositoryProvider.get(), dataDictRepositoryProvider.get(), userCompanyManagerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<OwnerTeamPresenter> create(
        MembersInjector<OwnerTeamPresenter> ownerTeamPresenterMembersInjector,
        Provider<SysManRepository> mSysManRepositoryProvider,
        Provider<DataDictRepository> dataDictRepositoryProvider,
        Provider<UserCompanyManager> userCompanyManagerProvider) {  
    return new OwnerTeamPresenter_Factory(ownerTeamPresenterMembersInjector, mSysManRepositoryProvider, dataDictRepositoryProvider, userCompanyManagerProvider);
  }
}
