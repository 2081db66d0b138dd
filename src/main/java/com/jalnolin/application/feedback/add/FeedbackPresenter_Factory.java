/*
 * Builds a FeedbackPresenter on demand for Dagger. The constructor stores one MembersInjector and
 * five providers. Each get() pulls a value from every provider, passes them to the presenter's
 * constructor, then runs member injection on the new object before returning it. Nothing is cached
 * here, so every get() yields a new presenter.
 */
package com.jalnolin.application.feedback.add;

import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  private final Provider<Long> userIdProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<FeedbackRepository> feedbackDataSourceProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  /**
   * Each assert runs only when JVM assertions are enabled. Otherwise a null argument is stored and
   * only shows up as a NullPointerException once get() dereferences it.
   */
  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<Long> userIdProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<FeedbackRepository> feedbackDataSourceProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    assert feedbackPresenterMembersInjector != null;
    this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert feedbackDataSourceProvider != null;
    this.feedbackDataSourceProvider = feedbackDataSourceProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The providers are read at each call, in constructor-parameter order: user id, QiniuService,
    // FeedbackRepository, UserCompanyManager, PermissionsController. A changed user id is
    // therefore seen by the next presenter built. injectMembers then fills any injected fields or
    // methods on the constructed object and returns it.
    return MembersInjectors.injectMembers(
        feedbackPresenterMembersInjector,
        new FeedbackPresenter(
            userIdProvider.get(),
            mQiniuServiceProvider.get(),
            feedbackDataSourceProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Static entry point taking the same arguments as the constructor; it does nothing beyond
   * building the factory.
   */
  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<Long> userIdProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<FeedbackRepository> feedbackDataSourceProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new FeedbackPresenter_Factory(
        feedbackPresenterMembersInjector,
        userIdProvider,
        mQiniuServiceProvider,
        feedbackDataSourceProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider);
  }
}
