/*
 * Dagger factory for the @Argument("username") string, read from the module on every get.
 * RegistrationActivity passes an empty string when the Intent lacks the username extra. A null
 * value makes checkNotNull throw rather than being injected.
 */
package com.jalnolin.application.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationPresenterModule_ProvideUserNameFactory implements Factory<String> {
  private final RegistrationPresenterModule module;

  public RegistrationPresenterModule_ProvideUserNameFactory(RegistrationPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    return Preconditions.checkNotNull(
        module.provideUserName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(RegistrationPresenterModule module) {  
    return new RegistrationPresenterModule_ProvideUserNameFactory(module);
  }
}
