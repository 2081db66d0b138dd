/*
 * Builds the user's database helper by handing the Context from its provider to
 * UserModule.provideDatabaseHelper. The module method constructs a new helper, so each get yields
 * a new object.
 */
package com.jalnolin.common.user;

import android.content.Context;

import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideDatabaseHelperFactory implements Factory<UserDatabaseHelper> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvideDatabaseHelperFactory(
      UserModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDatabaseHelper get() {
    // The Context is fetched inside get rather than in the constructor. A null result raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDatabaseHelper> create(
      UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }
}
