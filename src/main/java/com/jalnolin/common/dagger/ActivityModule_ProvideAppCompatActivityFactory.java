/*
 * Hands out the AppCompatActivity that ActivityModule provides, asking the module again on each
 * get instead of caching it.
 */
package com.jalnolin.common.dagger;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideAppCompatActivityFactory(ActivityModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    // A null from the module fails here with a NullPointerException carrying the message below,
    // instead of reaching the class being injected.
    return Preconditions.checkNotNull(
        module.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppCompatActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideAppCompatActivityFactory(module);
  }
}
