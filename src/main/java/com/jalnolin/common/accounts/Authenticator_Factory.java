/*
 * Builds Authenticator objects for the dependency graph. Each get() takes a Context, a
 * MainRepository and an AccountManager from the stored providers and passes them to the
 * Authenticator constructor. It then runs the members injector on the new object, so injected
 * fields and methods are filled only after construction. create() is a static shortcut to the
 * constructor that callers use when wiring.
 */
package com.jalnolin.common.accounts;

import android.accounts.AccountManager;
import android.content.Context;

import com.jalnolin.common.data.main.MainRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Authenticator_Factory implements Factory<Authenticator> {
  private final MembersInjector<Authenticator> authenticatorMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<MainRepository> mainRepositoryProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public Authenticator_Factory(
      MembersInjector<Authenticator> authenticatorMembersInjector,
      Provider<Context> contextProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, with a NullPointerException inside get().
    assert authenticatorMembersInjector != null;
    this.authenticatorMembersInjector = authenticatorMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public Authenticator get() {  
    // The providers are queried on every call, in constructor-argument order. Whether repeated
    // calls share dependency instances depends on how each provider is scoped, not on this
    // factory.
    return MembersInjectors.injectMembers(authenticatorMembersInjector, new Authenticator(contextProvider.get(), mainRepositoryProvider.get(), accountManagerProvider.get()));
  }

  public static Factory<Authenticator> create(
      MembersInjector<Authenticator> authenticatorMembersInjector,
      Provider<Context> contextProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {  
    return new Authenticator_Factory(authenticatorMembersInjector, contextProvider, mainRepositoryProvider, accountManagerProvider);
  }
}
