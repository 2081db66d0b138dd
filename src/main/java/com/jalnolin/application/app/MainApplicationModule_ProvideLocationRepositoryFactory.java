/*
 * Factory for LocationRepository that calls module.provideLocationRepository() on each get().
 * Since the module returns the field set in its constructor, every call yields the same instance
 * even without scoping.
 */
package com.jalnolin.application.app;

import com.jalnolin.common.data.location.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideLocationRepositoryFactory
    implements Factory<LocationRepository> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideLocationRepositoryFactory(MainApplicationModule module) {
    assert module != null;
    // The module must be non-null; the assert checks this only when assertions are enabled.
    this.module = module;
  }

  @Override
  public LocationRepository get() {
    return Preconditions.checkNotNull(
        module.provideLocationRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRepository> create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideLocationRepositoryFactory(module);
  }
}
