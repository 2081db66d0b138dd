/*
 * Dagger factory that hands out the module's RegistrationContract.View, which RegistrationActivity
 * sets to its RegistrationFragment. The module stores one view, so every get returns that same
 * instance rather than a new object. checkNotNull throws if the module was built with a null view.
 */
package com.jalnolin.application.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationPresenterModule_ProvideRegistrationContractViewFactory implements Factory<RegistrationContract.View> {
  private final RegistrationPresenterModule module;

  public RegistrationPresenterModule_ProvideRegistrationContractViewFactory(RegistrationPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RegistrationContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideRegistrationContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegistrationContract.View> create(RegistrationPresenterModule module) {  
    return new RegistrationPresenterModule_ProvideRegistrationContractViewFactory(module);
  }
}
