/*
 * Hands out the support FragmentManager that ActivityModule provides, asking the module again on
 * each get instead of caching it.
 */
package com.jalnolin.common.dagger;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSupportFragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideSupportFragmentManagerFactory(ActivityModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // A null from the module fails here with a NullPointerException carrying the message below,
    // instead of reaching the class being injected.
    return Preconditions.checkNotNull(
        module.provideSupportFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(ActivityModule module) {
    return new ActivityModule_ProvideSupportFragmentManagerFactory(module);
  }
}
