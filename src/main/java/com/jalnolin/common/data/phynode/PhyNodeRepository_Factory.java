/*
 * Creates a new PhyNodeRepository on every get call, taking a Retrofit instance and a Logger from
 * their providers at that time. The factory itself caches nothing.
 */
package com.jalnolin.common.data.phynode;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class PhyNodeRepository_Factory implements Factory<PhyNodeRepository> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Logger> loggerProvider;

  public PhyNodeRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Logger> loggerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PhyNodeRepository get() {
    return new PhyNodeRepository(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<PhyNodeRepository> create(Provider<Retrofit> retrofitProvider,
      Provider<Logger> loggerProvider) {
    return new PhyNodeRepository_Factory(retrofitProvider, loggerProvider);
  }
}
