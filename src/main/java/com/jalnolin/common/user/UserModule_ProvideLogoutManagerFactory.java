/*
 * Supplies a LogoutManager by calling UserModule.provideLogoutManager with the Application from
 * its provider. Each get creates a new manager tied to the module's user.
 */
package com.jalnolin.common.user;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideLogoutManagerFactory implements Factory<LogoutManager> {
  private final UserModule module;

  private final Provider<Application> applicationProvider;

  public UserModule_ProvideLogoutManagerFactory(
      UserModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LogoutManager get() {
    // The provider is queried once per get, and checkNotNull throws NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideLogoutManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutManager> create(
      UserModule module, Provider<Application> applicationProvider) {
    return new UserModule_ProvideLogoutManagerFactory(module, applicationProvider);
  }
}
