/*
 * Fills the injected members of OrderDisposeActivity. create wraps a UserManager provider, and
 * injectMembers passes that provider to the base-class injector so the activity's user manager
 * gets set. A null activity is rejected with NullPointerException.
 */
package com.jalnolin.application.workorder.orderdispose;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDisposeActivity_MembersInjector
    implements MembersInjector<OrderDisposeActivity> {
  private final Provider<UserManager> userManagerProvider;

  public OrderDisposeActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    // The check runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<OrderDisposeActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new OrderDisposeActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(OrderDisposeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
