/*
 * Fills the two string fields of a RegistrationPresenter from their providers and then calls its
 * setupListeners method. The static inject methods each repeat one of these steps for a caller
 * that needs only that step.
 */
package com.jalnolin.application.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPresenter_MembersInjector
    implements MembersInjector<RegistrationPresenter> {
  private final Provider<String> mUsernameProvider;
  private final Provider<String> mPasswordProvider;

  public RegistrationPresenter_MembersInjector(
      Provider<String> mUsernameProvider, Provider<String> mPasswordProvider) {
    assert mUsernameProvider != null;
    this.mUsernameProvider = mUsernameProvider;
    assert mPasswordProvider != null;
    this.mPasswordProvider = mPasswordProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(
      Provider<String> mUsernameProvider, Provider<String> mPasswordProvider) {
    return new RegistrationPresenter_MembersInjector(mUsernameProvider, mPasswordProvider);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned before setupListeners runs, so listener setup already sees the
    // username and password. Each provider's get() is called once per injection.
    instance.mUsername = mUsernameProvider.get();
    instance.mPassword = mPasswordProvider.get();
    instance.setupListeners();
  }

  public static void injectMUsername(
      RegistrationPresenter instance, Provider<String> mUsernameProvider) {
    instance.mUsername = mUsernameProvider.get();
  }

  public static void injectMPassword(
      RegistrationPresenter instance, Provider<String> mPasswordProvider) {
    instance.mPassword = mPasswordProvider.get();
  }

  public static void injectSetupListeners(RegistrationPresenter instance) {
    instance.setupListeners();
  }
}
