/*
 * Builds a FeedBackListPresenter from a FeedbackRepository provider and then runs member injection
 * on the new instance. create is the static entry point. Each get call constructs a fresh
 * presenter and asks the provider for a repository every time, since nothing is cached here.
 */
package com.jalnolin.application.feedback.list;

import com.jalnolin.common.data.feedback.FeedbackRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedBackListPresenter_Factory implements Factory<FeedBackListPresenter> {
  private final MembersInjector<FeedBackListPresenter> feedBackListPresenterMembersInjector;
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedBackListPresenter_Factory(
      MembersInjector<FeedBackListPresenter> feedBackListPresenterMembersInjector,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    // These asserts reject null collaborators only when Java assertions are enabled.
    assert feedBackListPresenterMembersInjector != null;
    this.feedBackListPresenterMembersInjector = feedBackListPresenterMembersInjector;
    assert feedbackRepositoryProvider != null;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public FeedBackListPresenter get() {
    // Constructor injection happens first, then member injection on the finished object.
    return MembersInjectors.injectMembers(
        feedBackListPresenterMembersInjector,
        new FeedBackListPresenter(feedbackRepositoryProvider.get()));
  }

  public static Factory<FeedBackListPresenter> create(
      MembersInjector<FeedBackListPresenter> feedBackListPresenterMembersInjector,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedBackListPresenter_Factory(
        feedBackListPresenterMembersInjector, feedbackRepositoryProvider);
  }
}
