/*
 * Creates a new ObjectModeRemoteDataSource on every get call, taking a Retrofit instance from the
 * provider at that moment. The constructor's asserts reject a null provider only when Java
 * assertions are enabled.
 */
package com.jalnolin.common.data.objectmodel.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Caches nothing itself, so each get call produces a separate instance.
 */
public final class ObjectModeRemoteDataSource_Factory implements Factory<ObjectModeRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public ObjectModeRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ObjectModeRemoteDataSource get() {
    return new ObjectModeRemoteDataSource(retrofitProvider.get());
  }

  public static Factory<ObjectModeRemoteDataSource> create(Provider<Retrofit> retrofitProvider) {
    return new ObjectModeRemoteDataSource_Factory(retrofitProvider);
  }
}
