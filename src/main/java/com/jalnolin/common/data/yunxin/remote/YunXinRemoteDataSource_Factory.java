/*
 * Builds YunXinRemoteDataSource instances for dependency injection, pulling a Retrofit and a
 * Logger from the held providers each time get is called.
 */
package com.jalnolin.common.data.yunxin.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class YunXinRemoteDataSource_Factory implements Factory<YunXinRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Logger> loggerProvider;

  public YunXinRemoteDataSource_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    // Java assert only runs when assertions are enabled, so otherwise a null provider is stored
    // and fails later inside get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public YunXinRemoteDataSource get() {
    return new YunXinRemoteDataSource(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<YunXinRemoteDataSource> create(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    return new YunXinRemoteDataSource_Factory(retrofitProvider, loggerProvider);
  }
}
