/*
 * Fills the injectable fields of CustomerInfoListActivity. The only one it sets is the user
 * manager inherited from the base activity, so injection is handed to the base activity's injector
 * along with the stored provider.
 */
package com.jalnolin.application.station.customer.customerlist;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerInfoListActivity_MembersInjector implements MembersInjector<CustomerInfoListActivity> {

  private final Provider<UserManager> userManagerProvider;

  public CustomerInfoListActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CustomerInfoListActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new CustomerInfoListActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(CustomerInfoListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class injector assigns the userManager field from this provider.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
