package com.jalnolin.application.authenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the module's username on each get call and throws
 * NullPointerException with a fixed message if the module returns null. create only wraps the
 * constructor.
 */
public final class AuthenticatorModule_ProvideUserNameFactory implements Factory<String> {
  private final AuthenticatorModule module;

  public AuthenticatorModule_ProvideUserNameFactory(AuthenticatorModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // For example, a module built with a null username fails here rather than passing null to its
    // consumer.
    return Preconditions.checkNotNull(
        module.provideUserName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AuthenticatorModule module) {  
    return new AuthenticatorModule_ProvideUserNameFactory(module);
  }
}
