/*
 * Adapts AppModule.provideLogger to a Factory. get() calls the module each time and rejects a null
 * result with NullPointerException, so any caching is left to the provider that wraps this
 * factory.
 */
package com.jalnolin.common.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.apache.log4j.Logger;

public final class AppModule_ProvideLoggerFactory implements Factory<Logger> {
  private final AppModule module;

  public AppModule_ProvideLoggerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Logger get() {  
    return Preconditions.checkNotNull(
        module.provideLogger(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Logger> create(AppModule module) {  
    return new AppModule_ProvideLoggerFactory(module);
  }
}
