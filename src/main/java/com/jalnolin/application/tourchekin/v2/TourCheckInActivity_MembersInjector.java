/*
 * Injects a TourCheckInActivity, whose only dependency is the user manager. injectMembers rejects
 * a null instance with a NullPointerException and otherwise passes the single stored provider to
 * BaseUserActivity_MembersInjector. create is a static shorthand for the constructor.
 */
package com.jalnolin.application.tourchekin.v2;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourCheckInActivity_MembersInjector
    implements MembersInjector<TourCheckInActivity> {
  private final Provider<UserManager> userManagerProvider;

  public TourCheckInActivity_MembersInjector(
      Provider<UserManager> userManagerProvider) {
    // Checked only when JVM assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<TourCheckInActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new TourCheckInActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(TourCheckInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
