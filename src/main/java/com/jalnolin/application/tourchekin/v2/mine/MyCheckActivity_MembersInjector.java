/*
 * Fills MyCheckActivity's injectable fields, which come only from BaseUserActivity: the
 * UserManager is taken from its provider and set through the base class's injector. A null
 * activity is rejected with a NullPointerException before the base injector is reached.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCheckActivity_MembersInjector implements MembersInjector<MyCheckActivity> {
  private final Provider<UserManager> userManagerProvider;

  public MyCheckActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MyCheckActivity> create(Provider<UserManager> userManagerProvider) {
    return new MyCheckActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(MyCheckActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
