/*
 * Builds a VideoResponse for Dagger from the Retrofit and Logger providers, creating a new
 * instance on each get() because this factory keeps none.
 */
package com.jalnolin.common.data.videos;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class VideoResponse_Factory implements Factory<VideoResponse> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Logger> loggerProvider;

  public VideoResponse_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    // Checked only with assertions enabled; with them off, a null provider fails when get() calls
    // it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public VideoResponse get() {
    return new VideoResponse(retrofitProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point that wraps both providers in a new factory.
   */
  public static Factory<VideoResponse> create(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    return new VideoResponse_Factory(retrofitProvider, loggerProvider);
  }
}
