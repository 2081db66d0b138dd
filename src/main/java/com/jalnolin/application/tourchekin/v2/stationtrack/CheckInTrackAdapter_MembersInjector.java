/*
 * Fills CheckInTrackAdapter's image-service field from a Provider. injectMembers rejects a null
 * instance and then assigns a value from the provider. create wraps a provider in a new injector.
 * The static injectMQiniuService does the same assignment without the null check.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInTrackAdapter_MembersInjector
    implements MembersInjector<CheckInTrackAdapter> {
  private final Provider<QiniuService> mQiniuServiceProvider;

  public CheckInTrackAdapter_MembersInjector(
      Provider<QiniuService> mQiniuServiceProvider) {
    // This assert only runs when assertions are enabled. Otherwise a null provider only shows up
    // when injection happens.
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
  }

  @Override
  public void injectMembers(CheckInTrackAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so the provider's scope decides whether adapters share one
    // service instance.
    instance.mQiniuService = mQiniuServiceProvider.get();
  }

  public static MembersInjector<CheckInTrackAdapter> create(
      Provider<QiniuService> mQiniuServiceProvider) {
      return new CheckInTrackAdapter_MembersInjector(mQiniuServiceProvider);
  }

  public static void injectMQiniuService(
      CheckInTrackAdapter instance, Provider<QiniuService> mQiniuServiceProvider) {
    instance.mQiniuService = mQiniuServiceProvider.get();
  }
}
