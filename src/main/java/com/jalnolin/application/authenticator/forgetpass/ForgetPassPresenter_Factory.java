/*
 * Dagger factory for ForgetPassPresenter. It keeps providers for the three constructor arguments
 * plus a members injector, and each get call builds a fresh presenter from the current provider
 * values, then runs member injection on it before returning it.
 */
package com.jalnolin.application.authenticator.forgetpass;

import android.accounts.AccountManager;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.sms.SmsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPassPresenter_Factory implements Factory<ForgetPassPresenter> {
  private final MembersInjector<ForgetPassPresenter> forgetPassPresenterMembersInjector;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<SmsService> mSmsServiceProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  public ForgetPassPresenter_Factory(
      MembersInjector<ForgetPassPresenter> forgetPassPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<SmsService> mSmsServiceProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert forgetPassPresenterMembersInjector != null;
    this.forgetPassPresenterMembersInjector = forgetPassPresenterMembersInjector;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mSmsServiceProvider != null;
    this.mSmsServiceProvider = mSmsServiceProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  @Override
  public ForgetPassPresenter get() {
    // Constructor injection happens first, then the members injector fills any injectable fields
    // or methods of the new instance.
    return MembersInjectors.injectMembers(
        forgetPassPresenterMembersInjector,
        new ForgetPassPresenter(
            mSysManRepositoryProvider.get(),
            mSmsServiceProvider.get(),
            mAccountManagerProvider.get()));
  }

  /**
   * Static entry point that wraps the constructor with the same four arguments.
   */
  public static Factory<ForgetPassPresenter> create(
      MembersInjector<ForgetPassPresenter> forgetPassPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<SmsService> mSmsServiceProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    return new ForgetPassPresenter_Factory(
        forgetPassPresenterMembersInjector,
        mSysManRepositoryProvider,
        mSmsServiceProvider,
        mAccountManagerProvider);
  }
}
