package com.jalnolin.application.authenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the module's password on each get call and throws
 * NullPointerException with a fixed message if the module returns null. create only wraps the
 * constructor.
 */
public final class AuthenticatorModule_ProvidePasswordFactory implements Factory<String> {
  private final AuthenticatorModule module;

  public AuthenticatorModule_ProvidePasswordFactory(AuthenticatorModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // For example, a module built with a null password fails here rather than passing null to its
    // consumer.
    return Preconditions.checkNotNull(
        module.providePassword(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AuthenticatorModule module) {  
    return new AuthenticatorModule_ProvidePasswordFactory(module);
  }
}
