/*
 * Fills only the user manager field that CompanyMemberManagerActivity inherits from
 * BaseUserActivity. It pulls a value from the stored provider on each injectMembers call.
 */
package com.jalnolin.application.company.companyMemberList;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyMemberManagerActivity_MembersInjector
    implements MembersInjector<CompanyMemberManagerActivity> {
  private final Provider<UserManager> userManagerProvider;

  public CompanyMemberManagerActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CompanyMemberManagerActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new CompanyMemberManagerActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(CompanyMemberManagerActivity instance) {
    // A null target is rejected up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
