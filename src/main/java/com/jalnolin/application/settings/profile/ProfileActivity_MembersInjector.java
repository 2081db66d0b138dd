/*
 * Fills the injectable fields of a ProfileActivity for Dagger. It holds one provider per
 * dependency, and injectMembers asks each provider for an instance at injection time and writes it
 * into the activity. The user manager goes through the base activity's injector first, then the
 * Qiniu service and the presenter are assigned directly, so each call gets fresh provider results.
 */
package com.jalnolin.application.settings.profile;

import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<ProfilePresenter> mPresenterProvider;

  public ProfileActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<ProfilePresenter> mPresenterProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null provider may otherwise
    // get past here and fail later at get.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<ProfilePresenter> mPresenterProvider) {
    return new ProfileActivity_MembersInjector(
        userManagerProvider, mQiniuServiceProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited user manager field is filled by the base class injector, before this class's
    // own two fields.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mQiniuService = mQiniuServiceProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMQiniuService(
      ProfileActivity instance, Provider<QiniuService> mQiniuServiceProvider) {
    instance.mQiniuService = mQiniuServiceProvider.get();
  }

  public static void injectMPresenter(
      ProfileActivity instance, Provider<ProfilePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
