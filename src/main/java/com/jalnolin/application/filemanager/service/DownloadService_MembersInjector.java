package com.jalnolin.application.filemanager.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Sets the RxBus field of a DownloadService from a Provider, through an injector made by create or
 * through the static injectMRxBus.
 */
public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<RxBus> mRxBusProvider;

  public DownloadService_MembersInjector(Provider<RxBus> mRxBusProvider) {  
    // Checked only with assertions enabled; without them a null provider fails at the first
    // injection instead.
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<DownloadService> create(Provider<RxBus> mRxBusProvider) {  
      return new DownloadService_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per injection, so sharing one bus with the preview screen depends on the
    // provider's scope.
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(DownloadService instance, Provider<RxBus> mRxBusProvider) {  
    instance.mRxBus = mRxBusProvider.get();
  }
}
