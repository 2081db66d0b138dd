/*
 * Fills the dependencies of a CheckInListActivity from three providers. injectMembers first hands
 * the user manager to BaseUserActivity_MembersInjector, which handles the field declared in the
 * base class. It then pulls a value from each remaining provider into the activity's repository
 * and Qiniu service fields. create builds the same injector as the constructor.
 */
package com.jalnolin.application.tourchekin.v2;

import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInListActivity_MembersInjector implements MembersInjector<CheckInListActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  public CheckInListActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<QiniuService> mQiniuServiceProvider) {
    // These asserts reject null providers only when JVM assertions are enabled; otherwise a null
    // provider surfaces as a NullPointerException at the first injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mTourCheckInRepositoryProvider != null;
    this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
  }

  public static MembersInjector<CheckInListActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<QiniuService> mQiniuServiceProvider) {
    return new CheckInListActivity_MembersInjector(
        userManagerProvider, mTourCheckInRepositoryProvider, mQiniuServiceProvider);
  }

  @Override
  public void injectMembers(CheckInListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so whether two activities share an instance depends on
    // the provider's scope.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mTourCheckInRepository = mTourCheckInRepositoryProvider.get();
    instance.mQiniuService = mQiniuServiceProvider.get();
  }
}
