package com.jalnolin.application.settings.profile;

import dagger.MembersInjector;

/**
 * ProfilePresenter's only member injection is the call to setupListener.
 */
public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  public static MembersInjector<ProfilePresenter> create() {
    return new ProfilePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(ProfilePresenter instance) {
    instance.setupListener();
  }
}
