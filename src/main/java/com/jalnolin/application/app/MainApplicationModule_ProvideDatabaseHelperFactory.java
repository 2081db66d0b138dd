/*
 * Factory for AppDatabaseHelper that takes a Context from its Provider on every get() and passes
 * it to module.provideDatabaseHelper(). Without outside scoping, each call therefore creates a new
 * helper for the same data.db path.
 */
package com.jalnolin.application.app;

import android.content.Context;

import com.jalnolin.common.db.AppDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideDatabaseHelperFactory implements Factory<AppDatabaseHelper> {
  private final MainApplicationModule module;
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideDatabaseHelperFactory(
      MainApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Both arguments must be non-null, though the asserts run only when JVM assertions are
    // enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabaseHelper get() {
    // The context is fetched before the module is called, so a failure in the Context provider
    // surfaces here first.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabaseHelper> create(
      MainApplicationModule module, Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }
}
