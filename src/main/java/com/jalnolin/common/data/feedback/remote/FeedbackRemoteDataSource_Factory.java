/*
 * Builds FeedbackRemoteDataSource for Dagger from a Retrofit provider and a Logger provider,
 * resolving both only when get runs.
 */
package com.jalnolin.common.data.feedback.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class FeedbackRemoteDataSource_Factory implements Factory<FeedbackRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Logger> loggerProvider;

  public FeedbackRemoteDataSource_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    // The null checks apply only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FeedbackRemoteDataSource get() {
    // Each call creates a new data source, and that in turn makes a fresh FeedbackService through
    // Retrofit.create.
    return new FeedbackRemoteDataSource(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<FeedbackRemoteDataSource> create(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    return new FeedbackRemoteDataSource_Factory(retrofitProvider, loggerProvider);
  }
}
