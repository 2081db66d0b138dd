/*
 * Dagger factory that hands out the profile view from ProfilePresenterModule each time get is
 * called.
 */
package com.jalnolin.application.settings.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfilePresenterModule_ProvideProfileContractViewFactory implements Factory<ProfileContract.View> {
  private final ProfilePresenterModule module;

  public ProfilePresenterModule_ProvideProfileContractViewFactory(ProfilePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileContract.View get() {
    // A null from the module method fails here with this message instead of being injected into
    // the presenter.
    return Preconditions.checkNotNull(
        module.provideProfileContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileContract.View> create(ProfilePresenterModule module) {
    return new ProfilePresenterModule_ProvideProfileContractViewFactory(module);
  }
}
