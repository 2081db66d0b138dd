package com.jalnolin.common.widget.ImageBrowsing;

import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ImageDetailsActivity's QiniuService field from the provider.
 */
public final class ImageDetailsActivity_MembersInjector implements MembersInjector<ImageDetailsActivity> {
  private final Provider<QiniuService> mQiniuServiceProvider;

  public ImageDetailsActivity_MembersInjector(Provider<QiniuService> mQiniuServiceProvider) {
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
  }

  public static MembersInjector<ImageDetailsActivity> create(Provider<QiniuService> mQiniuServiceProvider) {
    return new ImageDetailsActivity_MembersInjector(mQiniuServiceProvider);
  }

  @Override
  public void injectMembers(ImageDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mQiniuService = mQiniuServiceProvider.get();
  }

  public static void injectMQiniuService(ImageDetailsActivity instance, Provider<QiniuService> mQiniuServiceProvider) {
    instance.mQiniuService = mQiniuServiceProvider.get();
  }
}
