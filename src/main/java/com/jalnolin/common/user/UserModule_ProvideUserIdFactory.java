/*
 * Supplies the user id as a boxed Long from UserModule.provideUserId, which returns 0 when the
 * user is null. Because a primitive is autoboxed, the not-null check cannot fail.
 */
package com.jalnolin.common.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserIdFactory implements Factory<Long> {
  private final UserModule module;

  public UserModule_ProvideUserIdFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        module.provideUserId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(UserModule module) {
    return new UserModule_ProvideUserIdFactory(module);
  }
}
