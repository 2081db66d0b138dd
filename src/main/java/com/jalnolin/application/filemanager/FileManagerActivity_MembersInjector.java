/*
 * Member injector for FileManagerActivity that delegates to the base user activity's injector,
 * setting its user manager from the given provider. The activity declares no injected members of
 * its own.
 */
package com.jalnolin.application.filemanager;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileManagerActivity_MembersInjector implements MembersInjector<FileManagerActivity> {
  private final Provider<UserManager> userManagerProvider;

  public FileManagerActivity_MembersInjector(Provider<UserManager> userManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<FileManagerActivity> create(Provider<UserManager> userManagerProvider) {  
      return new FileManagerActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(FileManagerActivity instance) {
    // A null instance fails here with an explicit NullPointerException rather than later inside
    // the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
