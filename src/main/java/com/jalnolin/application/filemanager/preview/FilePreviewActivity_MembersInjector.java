/*
 * Fills the RxBus field of a FilePreviewActivity from a Provider, either through an injector made
 * by create or through the static injectMRxBus.
 */
package com.jalnolin.application.filemanager.preview;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class FilePreviewActivity_MembersInjector implements MembersInjector<FilePreviewActivity> {
  private final Provider<RxBus> mRxBusProvider;

  public FilePreviewActivity_MembersInjector(Provider<RxBus> mRxBusProvider) {  
    // The assert is checked only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException at the first injection.
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<FilePreviewActivity> create(Provider<RxBus> mRxBusProvider) {  
      return new FilePreviewActivity_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(FilePreviewActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether screens share one bus depends on the provider's
    // scope.
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(FilePreviewActivity instance, Provider<RxBus> mRxBusProvider) {  
    instance.mRxBus = mRxBusProvider.get();
  }
}
