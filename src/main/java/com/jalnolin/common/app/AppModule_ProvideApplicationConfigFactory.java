/*
 * Adapts AppModule.provideApplicationConfig to a Factory. Each get() calls the module and throws
 * NullPointerException if the module returned null, for example when it was built with a null
 * AppConfig.
 */
package com.jalnolin.common.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  public AppModule_ProvideApplicationConfigFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AppConfig get() {  
    return Preconditions.checkNotNull(
        module.provideApplicationConfig(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfig> create(AppModule module) {  
    return new AppModule_ProvideApplicationConfigFactory(module);
  }
}
