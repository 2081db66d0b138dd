/*
 * Supplies the Local FeedbackDataSource binding. On each get it obtains a FeedbackLocalDataSource
 * from its provider and passes it through FeedbackRepositoryModule.provideFeedbackLocalDataSource.
 * No instance is cached here, so every get calls the module again.
 */
package com.jalnolin.common.data.feedback;

import com.jalnolin.common.data.feedback.local.FeedbackLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackRepositoryModule_ProvideFeedbackLocalDataSourceFactory
    implements Factory<FeedbackDataSource> {
  private final FeedbackRepositoryModule module;

  private final Provider<FeedbackLocalDataSource> feedbackLocalDataSourceProvider;

  public FeedbackRepositoryModule_ProvideFeedbackLocalDataSourceFactory(
      FeedbackRepositoryModule module,
      Provider<FeedbackLocalDataSource> feedbackLocalDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert feedbackLocalDataSourceProvider != null;
    this.feedbackLocalDataSourceProvider = feedbackLocalDataSourceProvider;
  }

  @Override
  public FeedbackDataSource get() {
    // A null from the module throws a NullPointerException with this message, because the provides
    // method is not marked Nullable; null is never handed on to the consumer.
    return Preconditions.checkNotNull(
        module.provideFeedbackLocalDataSource(feedbackLocalDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackDataSource> create(
      FeedbackRepositoryModule module,
      Provider<FeedbackLocalDataSource> feedbackLocalDataSourceProvider) {
    return new FeedbackRepositoryModule_ProvideFeedbackLocalDataSourceFactory(
        module, feedbackLocalDataSourceProvider);
  }
}
