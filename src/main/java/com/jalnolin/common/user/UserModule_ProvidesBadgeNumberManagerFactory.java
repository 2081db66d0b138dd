/*
 * Creates a BadgeNumberManager by fetching a Logger and a UserDatabaseHelper from their providers
 * and passing both to UserModule.providesBadgeNumberManager. Both providers are read on every get,
 * logger first, and nothing is cached here.
 */
package com.jalnolin.common.user;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class UserModule_ProvidesBadgeNumberManagerFactory implements Factory<BadgeNumberManager> {
  private final UserModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<UserDatabaseHelper> databaseHelperProvider;

  public UserModule_ProvidesBadgeNumberManagerFactory(
      UserModule module,
      Provider<Logger> loggerProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider) {
    // These asserts run only when Java assertions are enabled, and create builds the same object
    // through a static call.
    assert module != null;
    this.module = module;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public BadgeNumberManager get() {
    // The module method always constructs a new manager, so this check does not fire. A null would
    // become a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesBadgeNumberManager(
            loggerProvider.get(), databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BadgeNumberManager> create(
      UserModule module,
      Provider<Logger> loggerProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider) {
    return new UserModule_ProvidesBadgeNumberManagerFactory(
        module, loggerProvider, databaseHelperProvider);
  }
}
