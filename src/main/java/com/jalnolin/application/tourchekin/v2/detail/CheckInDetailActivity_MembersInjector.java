/*
 * Dagger members injector for the detail activity. It holds a UserManager provider, and
 * injectMembers hands it to the base activity's injector. The inherited user-manager field is the
 * only member this injector fills.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInDetailActivity_MembersInjector
    implements MembersInjector<CheckInDetailActivity> {
  private final Provider<UserManager> userManagerProvider;

  public CheckInDetailActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CheckInDetailActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new CheckInDetailActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(CheckInDetailActivity instance) {
    // A null instance is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
