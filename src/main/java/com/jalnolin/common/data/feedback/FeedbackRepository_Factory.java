/*
 * Creates a FeedbackRepository from two FeedbackDataSource providers, the first for the Local
 * source and the second for the Remote one. Because both providers have the same type, swapping
 * them in create or in the constructor still compiles but gives the repository its sources
 * reversed.
 */
package com.jalnolin.common.data.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackDataSource> feedbackLocalDataSourceProvider;

  private final Provider<FeedbackDataSource> feedbackRemoteDataSourceProvider;

  public FeedbackRepository_Factory(
      Provider<FeedbackDataSource> feedbackLocalDataSourceProvider,
      Provider<FeedbackDataSource> feedbackRemoteDataSourceProvider) {
    assert feedbackLocalDataSourceProvider != null;
    this.feedbackLocalDataSourceProvider = feedbackLocalDataSourceProvider;
    assert feedbackRemoteDataSourceProvider != null;
    this.feedbackRemoteDataSourceProvider = feedbackRemoteDataSourceProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Each get builds a new repository, so any single-instance PerApp behaviour has to come from
    // outside this factory.
    return new FeedbackRepository(
        feedbackLocalDataSourceProvider.get(), feedbackRemoteDataSourceProvider.get());
  }

  public static Factory<FeedbackRepository> create(
      Provider<FeedbackDataSource> feedbackLocalDataSourceProvider,
      Provider<FeedbackDataSource> feedbackRemoteDataSourceProvider) {
    return new FeedbackRepository_Factory(
        feedbackLocalDataSourceProvider, feedbackRemoteDataSourceProvider);
  }
}
