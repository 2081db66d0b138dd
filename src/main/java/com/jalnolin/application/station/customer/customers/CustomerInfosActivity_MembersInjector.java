/*
 * Fills the injectable members of the customer-details activity by delegating to the base user
 * activity's injector, so the UserManager reaches the inherited field.
 */
package com.jalnolin.application.station.customer.customers;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerInfosActivity_MembersInjector
        implements MembersInjector<CustomerInfosActivity> {
  private final Provider<UserManager> userManagerProvider;

  /**
   * The provider is stored, not called; a UserManager is requested from it only during
   * injectMembers.
   */
  public CustomerInfosActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CustomerInfosActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new CustomerInfosActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(CustomerInfosActivity instance) {
    // A null target is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
