/*
 * Builds a TroubleRemoteDataSource each time get() is called, using a Retrofit taken from the
 * provider at that moment. Sharing or scoping of the result is left to whatever wraps this
 * factory.
 */
package com.jalnolin.common.data.trouble.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TroubleRemoteDataSource_Factory implements Factory<TroubleRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public TroubleRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TroubleRemoteDataSource get() {    
    return new TroubleRemoteDataSource(retrofitProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<TroubleRemoteDataSource> create(Provider<Retrofit> retrofitProvider) {    
    return new TroubleRemoteDataSource_Factory(retrofitProvider);
  }
}
