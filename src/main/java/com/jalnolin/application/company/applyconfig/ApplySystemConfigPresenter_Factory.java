/*
 * Builds a new ApplySystemConfigPresenter on every get call by pulling one value from each of the
 * five providers, in constructor order. The providers are checked for null only by assert
 * statements, which run only when Java assertions are enabled.
 */
package com.jalnolin.application.company.applyconfig;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplySystemConfigPresenter_Factory implements Factory<ApplySystemConfigPresenter> {
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<MainRepository> mainRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  /**
   * Its Long is unboxed into the constructor's long parameter, so a null value throws
   * NullPointerException in get, as would a null from the Integer provider.
   */
  private final Provider<Long> userIdProvider;
  private final Provider<Integer> apptypeProvider;

  public ApplySystemConfigPresenter_Factory(Provider<SysManRepository> sysManRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider, Provider<Long> userIdProvider,
      Provider<Integer> apptypeProvider) {
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert apptypeProvider != null;
    this.apptypeProvider = apptypeProvider;
  }

  @Override
  public ApplySystemConfigPresenter get() {
    return new ApplySystemConfigPresenter(
        sysManRepositoryProvider.get(),
        mainRepositoryProvider.get(),
        userCompanyManagerProvider.get(),
        userIdProvider.get(),
        apptypeProvider.get());
  }

  /**
   * Static shortcut to the constructor, returned as the Factory interface.
   */
  public static Factory<ApplySystemConfigPresenter> create(
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider, Provider<Long> userIdProvider,
      Provider<Integer> apptypeProvider) {
    return new ApplySystemConfigPresenter_Factory(
        sysManRepositoryProvider,
        mainRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider,
        apptypeProvider);
  }
}
