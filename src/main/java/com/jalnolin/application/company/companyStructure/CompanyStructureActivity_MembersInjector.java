/*
 * Injects CompanyStructureActivity. It first sets the user manager field inherited from
 * BaseUserActivity, then the activity's own mPresenter, drawing each from its provider at
 * injection time.
 */
package com.jalnolin.application.company.companyStructure;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyStructureActivity_MembersInjector
    implements MembersInjector<CompanyStructureActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CompanyStructurePresenter> mPresenterProvider;

  public CompanyStructureActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<CompanyStructurePresenter> mPresenterProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyStructureActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<CompanyStructurePresenter> mPresenterProvider) {
    return new CompanyStructureActivity_MembersInjector(userManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyStructureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    // The presenter is set after the base class field. Each call takes a value from the provider,
    // so whether instances are shared depends on how that provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter, for callers that inject that field on its own without the base class
   * fields.
   */
  public static void injectMPresenter(
      CompanyStructureActivity instance, Provider<CompanyStructurePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
