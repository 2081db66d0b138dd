/*
 * Injects the check-in distribution activity by passing its user manager provider to the injector
 * of the inherited base class, since the activity declares no injectable fields of its own.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the user manager the activity inherits; the activity has no fields of its own to inject.
 */
public final class CheckInDistActivity_MembersInjector implements MembersInjector<CheckInDistActivity> {
  private final Provider<UserManager> userManagerProvider;

  public CheckInDistActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CheckInDistActivity> create(Provider<UserManager> userManagerProvider) {
    return new CheckInDistActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(CheckInDistActivity instance) {
    // Rejects a null activity before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the inherited field from the stored provider.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
