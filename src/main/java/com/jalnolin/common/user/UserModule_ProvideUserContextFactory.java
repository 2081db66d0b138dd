/*
 * Returns UserModule.provideUserContext on each get, a method that takes no dependencies. That
 * method never returns null, so the check below never fires for it.
 */
package com.jalnolin.common.user;

import com.jalnolin.common.model.UserContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserContextFactory implements Factory<UserContext> {
  private final UserModule module;

  public UserModule_ProvideUserContextFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserContext get() {
    return Preconditions.checkNotNull(
        module.provideUserContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContext> create(UserModule module) {
    return new UserModule_ProvideUserContextFactory(module);
  }
}
