/*
 * Builds a new customer-details presenter on each get by taking one value from each of five
 * providers. The values go to the constructor in the order station id, image service, view,
 * repository, context. No instance is cached here, so every get creates a separate presenter with
 * the providers' current values.
 */
package com.jalnolin.application.station.customer.customers;

import android.content.Context;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerInfosPresenter_Factory implements Factory<CustomerInfosPresenter> {
  private final Provider<Long> stationIdProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<CustomerInfosContract.View> viewProvider;

  private final Provider<StationsRepository> mStationRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CustomerInfosPresenter_Factory(Provider<Long> stationIdProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<CustomerInfosContract.View> viewProvider,
      Provider<StationsRepository> mStationRepositoryProvider,
      Provider<Context> contextProvider) {
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mStationRepositoryProvider != null;
    this.mStationRepositoryProvider = mStationRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerInfosPresenter get() {
    // The presenter constructor calls setPresenter on the view, so creating it here already
    // registers it with the fragment.
    return new CustomerInfosPresenter(
        stationIdProvider.get(),
        mQiniuServiceProvider.get(),
        viewProvider.get(),
        mStationRepositoryProvider.get(),
        contextProvider.get());
  }

  public static Factory<CustomerInfosPresenter> create(
      Provider<Long> stationIdProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<CustomerInfosContract.View> viewProvider,
      Provider<StationsRepository> mStationRepositoryProvider,
      Provider<Context> contextProvider) {
    // Static shortcut that takes its arguments in the same order as the constructor.
    return new CustomerInfosPresenter_Factory(
        stationIdProvider, mQiniuServiceProvider, viewProvider, mStationRepositoryProvider, contextProvider);
  }
}
