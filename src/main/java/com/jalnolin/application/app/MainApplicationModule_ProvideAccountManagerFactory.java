/*
 * Dagger factory that supplies the AccountManager by calling module.provideAccountManager() on
 * each get(). It keeps no instance of its own, and a null from the module becomes a
 * NullPointerException carrying the message below.
 */
package com.jalnolin.application.app;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideAccountManagerFactory
    implements Factory<AccountManager> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideAccountManagerFactory(MainApplicationModule module) {
    // This check runs only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return Preconditions.checkNotNull(
        module.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideAccountManagerFactory(module);
  }
}
