/*
 * Fills the injectable fields of AddEditCustomerActivity. It first sets the UserManager through
 * the base-class injector, then the activity's own presenter field. Both values come from
 * providers held since construction, and the presenter provider is called once per injection.
 */
package com.jalnolin.application.station.addeditcustomer;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditCustomerActivity_MembersInjector
    implements MembersInjector<AddEditCustomerActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<AddEditCustomerPresenter> mAddEditCustomerPresenterProvider;

  public AddEditCustomerActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<AddEditCustomerPresenter> mAddEditCustomerPresenterProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mAddEditCustomerPresenterProvider != null;
    this.mAddEditCustomerPresenterProvider = mAddEditCustomerPresenterProvider;
  }

  public static MembersInjector<AddEditCustomerActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<AddEditCustomerPresenter> mAddEditCustomerPresenterProvider) {
    return new AddEditCustomerActivity_MembersInjector(
        userManagerProvider, mAddEditCustomerPresenterProvider);
  }

  @Override
  public void injectMembers(AddEditCustomerActivity instance) {
    // Rejects null explicitly, so this failure happens whatever the assertion settings are, unlike
    // the constructor checks.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so the base part of the activity is complete before its own
    // presenter is assigned.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mAddEditCustomerPresenter = mAddEditCustomerPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, without the null check or the UserManager step.
   */
  public static void injectMAddEditCustomerPresenter(
      AddEditCustomerActivity instance,
      Provider<AddEditCustomerPresenter> mAddEditCustomerPresenterProvider) {
    instance.mAddEditCustomerPresenter = mAddEditCustomerPresenterProvider.get();
  }
}
