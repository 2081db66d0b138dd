/*
 * Creates FeedBackDetailsPresenter instances for Dagger. It keeps a MembersInjector and three
 * providers. Each get() reads the Application, QiniuService and SysManRepository providers in
 * constructor order, constructs a new presenter, then applies member injection to it before
 * returning. Nothing is cached, so every get() yields a fresh presenter.
 */
package com.jalnolin.application.feedback.details;

import android.app.Application;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedBackDetailsPresenter_Factory implements Factory<FeedBackDetailsPresenter> {
  private final MembersInjector<FeedBackDetailsPresenter> feedBackDetailsPresenterMembersInjector;

  private final Provider<Application> contextProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  public FeedBackDetailsPresenter_Factory(
      MembersInjector<FeedBackDetailsPresenter> feedBackDetailsPresenterMembersInjector,
      Provider<Application> contextProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    // The asserts run only with JVM assertions enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at the first get().
    assert feedBackDetailsPresenterMembersInjector != null;
    this.feedBackDetailsPresenterMembersInjector = feedBackDetailsPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
  }

  @Override
  public FeedBackDetailsPresenter get() {
    // Provider values are fetched on each call, not at construction.
    return MembersInjectors.injectMembers(
        feedBackDetailsPresenterMembersInjector,
        new FeedBackDetailsPresenter(
            contextProvider.get(), qiniuServiceProvider.get(), sysManRepositoryProvider.get()));
  }

  /**
   * Static helper equivalent to calling the constructor with the same arguments.
   */
  public static Factory<FeedBackDetailsPresenter> create(
      MembersInjector<FeedBackDetailsPresenter> feedBackDetailsPresenterMembersInjector,
      Provider<Application> contextProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    return new FeedBackDetailsPresenter_Factory(
        feedBackDetailsPresenterMembersInjector,
        contextProvider,
        qiniuServiceProvider,
        sysManRepositoryProvider);
  }
}
