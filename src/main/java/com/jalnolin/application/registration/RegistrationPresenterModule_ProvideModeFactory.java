/*
 * Dagger factory that returns the module's mode, boxed to Integer, on each get call. checkNotNull
 * cannot fail here because provideMode returns a primitive int, so MODE_CHANGE_PWD (1) comes back
 * as Integer 1.
 */
package com.jalnolin.application.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationPresenterModule_ProvideModeFactory implements Factory<Integer> {
  private final RegistrationPresenterModule module;

  public RegistrationPresenterModule_ProvideModeFactory(RegistrationPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    return Preconditions.checkNotNull(
        module.provideMode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(RegistrationPresenterModule module) {  
    return new RegistrationPresenterModule_ProvideModeFactory(module);
  }
}
