/*
 * Factory for the @IsCustomer flag that boxes module.provideIsCustomer() into a Boolean on every
 * get(). Because the value is a boxed primitive, the null check always passes.
 */
package com.jalnolin.application.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideIsCustomerFactory implements Factory<Boolean> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideIsCustomerFactory(MainApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.provideIsCustomer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideIsCustomerFactory(module);
  }
}
