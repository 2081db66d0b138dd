/*
 * Supplies the Remote FeedbackDataSource binding by taking a FeedbackRemoteDataSource from its
 * provider and routing it through FeedbackRepositoryModule.provideFeedbackRemoteDataSource.
 * Nothing is stored between calls, so each get repeats both the provider lookup and the module
 * call.
 */
package com.jalnolin.common.data.feedback;

import com.jalnolin.common.data.feedback.remote.FeedbackRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackRepositoryModule_ProvideFeedbackRemoteDataSourceFactory
    implements Factory<FeedbackDataSource> {
  private final FeedbackRepositoryModule module;

  private final Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider;

  public FeedbackRepositoryModule_ProvideFeedbackRemoteDataSourceFactory(
      FeedbackRepositoryModule module,
      Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert feedbackRemoteDataSourceProvider != null;
    this.feedbackRemoteDataSourceProvider = feedbackRemoteDataSourceProvider;
  }

  @Override
  public FeedbackDataSource get() {
    // A null result is rejected with a NullPointerException carrying this message, since the
    // module method is not declared Nullable and consumers expect a real source.
    return Preconditions.checkNotNull(
        module.provideFeedbackRemoteDataSource(feedbackRemoteDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackDataSource> create(
      FeedbackRepositoryModule module,
      Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider) {
    return new FeedbackRepositoryModule_ProvideFeedbackRemoteDataSourceFactory(
        module, feedbackRemoteDataSourceProvider);
  }
}
