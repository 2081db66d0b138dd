/*
 * Builds a RegistrationPresenter on each get() call: it pulls a value from each of the five
 * providers, passes them to the presenter's constructor in a fixed order (view, mode, account
 * manager, SMS service, sysman repository), then hands the new object to the members injector so
 * field injection and setup run after construction. Instances come from the static create method
 * or the constructor. Nothing is cached here, so whether callers share one presenter depends on
 * how this factory is scoped where it is used.
 */
package com.jalnolin.application.registration;

import android.accounts.AccountManager;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.sms.SmsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector;
  private final Provider<RegistrationContract.View> viewProvider;
  private final Provider<Integer> modeProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<SmsService> smsServiceProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;

  public RegistrationPresenter_Factory(
      MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector,
      Provider<RegistrationContract.View> viewProvider,
      Provider<Integer> modeProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SmsService> smsServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    // These asserts fire only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later with a NullPointerException inside get().
    assert registrationPresenterMembersInjector != null;
    this.registrationPresenterMembersInjector = registrationPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modeProvider != null;
    this.modeProvider = modeProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert smsServiceProvider != null;
    this.smsServiceProvider = smsServiceProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Construction must come first because the injector writes fields and calls setupListeners on
    // the finished object, so the returned presenter is fully set up only after injectMembers
    // returns.
    return MembersInjectors.injectMembers(
        registrationPresenterMembersInjector,
        new RegistrationPresenter(
            viewProvider.get(),
            modeProvider.get(),
            accountManagerProvider.get(),
            smsServiceProvider.get(),
            sysManRepositoryProvider.get()));
  }

  public static Factory<RegistrationPresenter> create(
      MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector,
      Provider<RegistrationContract.View> viewProvider,
      Provider<Integer> modeProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SmsService> smsServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    return new RegistrationPresenter_Factory(registrationPresenterMembersInjector, viewProvider, modeProvider, accountManagerProvider, smsServiceProvider, sysManRepositoryProvider);
  }
}
