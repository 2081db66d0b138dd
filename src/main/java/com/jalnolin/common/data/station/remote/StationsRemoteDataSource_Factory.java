/*
 * Builds StationsRemoteDataSource for Dagger from five providers, one for each constructor
 * argument, in the constructor's order. The providers are stored at construction and read only
 * inside get, so each get call draws fresh values and returns a new instance; create is a static
 * shortcut to the constructor.
 */
package com.jalnolin.common.data.station.remote;

import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class StationsRemoteDataSource_Factory implements Factory<StationsRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Integer> appTypeProvider;

  private final Provider<Long> userIdProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<Logger> loggerProvider;

  public StationsRemoteDataSource_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<Integer> appTypeProvider,
      Provider<Long> userIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Logger> loggerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, when get calls it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  /**
   * The app type and user id providers yield boxed values that are unboxed into the constructor's
   * int and long parameters here.
   */
  @Override
  public StationsRemoteDataSource get() {
    return new StationsRemoteDataSource(
        retrofitProvider.get(),
        appTypeProvider.get(),
        userIdProvider.get(),
        userCompanyManagerProvider.get(),
        loggerProvider.get());
  }

  public static Factory<StationsRemoteDataSource> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Integer> appTypeProvider,
      Provider<Long> userIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Logger> loggerProvider) {
    return new StationsRemoteDataSource_Factory(
        retrofitProvider,
        appTypeProvider,
        userIdProvider,
        userCompanyManagerProvider,
        loggerProvider);
  }
}
