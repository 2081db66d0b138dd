/*
 * Fills the mQiniuService field of an existing CheckInDetailsItem under Dagger's MembersInjector
 * contract. create wraps a QiniuService provider, and each injectMembers call takes one instance
 * from that provider.
 */
package com.jalnolin.common.widget.checkindetailsitem;

import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInDetailsItem_MembersInjector implements MembersInjector<CheckInDetailsItem> {
  private final Provider<QiniuService> mQiniuServiceProvider;

  public CheckInDetailsItem_MembersInjector(Provider<QiniuService> mQiniuServiceProvider) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored and
    // fails at the first injection.
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
  }

  public static MembersInjector<CheckInDetailsItem> create(
      Provider<QiniuService> mQiniuServiceProvider) {  
    return new CheckInDetailsItem_MembersInjector(mQiniuServiceProvider);
  }

  @Override
  public void injectMembers(CheckInDetailsItem instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mQiniuService = mQiniuServiceProvider.get();
  }
}
