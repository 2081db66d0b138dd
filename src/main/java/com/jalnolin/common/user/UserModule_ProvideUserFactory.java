/*
 * Supplies the SysUser held by a UserModule to the injection graph.
 */
package com.jalnolin.common.user;

import com.jalnolin.common.model.SysUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserFactory implements Factory<SysUser> {
  private final UserModule module;

  public UserModule_ProvideUserFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SysUser get() {
    // Each call reads the module's user again; a null user throws NullPointerException rather than
    // reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SysUser> create(UserModule module) {
    return new UserModule_ProvideUserFactory(module);
  }
}
