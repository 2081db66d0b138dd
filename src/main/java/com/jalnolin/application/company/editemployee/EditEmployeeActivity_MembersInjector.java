/*
 * Fills an EditEmployeeActivity's injected fields from two providers: it delegates the user
 * manager to the base activity's injector, then sets the presenter. A new presenter instance is
 * requested from its provider on each injection.
 */
package com.jalnolin.application.company.editemployee;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEmployeeActivity_MembersInjector implements MembersInjector<EditEmployeeActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<EditEmployeePresenter> mPresenterProvider;

  public EditEmployeeActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<EditEmployeePresenter> mPresenterProvider) {  
    // These null checks run only when JVM assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditEmployeeActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<EditEmployeePresenter> mPresenterProvider) {  
      return new EditEmployeeActivity_MembersInjector(userManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EditEmployeeActivity instance) {  
    // Injecting into a null activity fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own presenter field.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, for callers that inject the base members separately.
   */
  public static void injectMPresenter(
      EditEmployeeActivity instance, Provider<EditEmployeePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
