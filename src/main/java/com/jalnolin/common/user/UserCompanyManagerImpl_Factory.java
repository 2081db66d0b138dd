/*
 * Dagger factory for UserCompanyManagerImpl. It holds one provider per constructor argument; on
 * each get() it pulls a value from every provider and constructs a new manager. The user id and
 * app type come from boxed Long and Integer providers and are unboxed at the constructor call.
 */
package com.jalnolin.common.user;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class UserCompanyManagerImpl_Factory implements Factory<UserCompanyManagerImpl> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<Long> userIdProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Integer> appTypeProvider;

  public UserCompanyManagerImpl_Factory(Provider<MainRepository> mainRepositoryProvider, Provider<Long> userIdProvider, Provider<SysManRepository> sysManRepositoryProvider, Provider<UserDataStore> userDataStoreProvider, Provider<Logger> loggerProvider, Provider<Integer> appTypeProvider) {  
    // These null checks run only with assertions enabled; without them, a null provider fails on
    // the first get().
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
  }

  @Override
  public UserCompanyManagerImpl get() {  
    // Arguments follow the constructor's order: main repository, user id, sys-man repository, data
    // store, logger, app type.
    return new UserCompanyManagerImpl(mainRepositoryProvider.get(), userIdProvider.get(), sysManRepositoryProvider.get(), userDataStoreProvider.get(), loggerProvider.get(), appTypeProvider.get());
  }

  public static Factory<UserCompanyManagerImpl> create(Provider<MainRepository> mainRepositoryProvider, Provider<Long> userIdProvider, Provider<SysManRepository> sysManRepositoryProvider, Provider<UserDataStore> userDataStoreProvider, Provider<Logger> loggerProvider, Provider<Integer> appTypeProvider) {  
    return new UserCompanyManagerImpl_Factory(mainRepositoryProvider, userIdProvider, sysManRepositoryProvider, userDataStoreProvider, loggerProvider, appTypeProvider);
  }
}
