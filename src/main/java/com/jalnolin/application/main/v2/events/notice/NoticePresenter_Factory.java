/*
 * Builds NoticePresenter instances. Each get() constructs a presenter with a UserDatabaseHelper
 * from the provider, then passes it through the members injector before returning it.
 */
package com.jalnolin.application.main.v2.events.notice;

import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
  private final MembersInjector<NoticePresenter> noticePresenterMembersInjector;
  private final Provider<UserDatabaseHelper> mUserDatabaseHelperProvider;

  public NoticePresenter_Factory(
      MembersInjector<NoticePresenter> noticePresenterMembersInjector,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider) {
    assert noticePresenterMembersInjector != null;
    this.noticePresenterMembersInjector = noticePresenterMembersInjector;
    assert mUserDatabaseHelperProvider != null;
    this.mUserDatabaseHelperProvider = mUserDatabaseHelperProvider;
  }

  @Override
  public NoticePresenter get() {
    // The constructor runs first so that the injector can then fill any field or method injection
    // on the finished object.
    return MembersInjectors.injectMembers(
        noticePresenterMembersInjector,
        new NoticePresenter(mUserDatabaseHelperProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor and keeps both collaborators for
   * later get() calls.
   */
  public static Factory<NoticePresenter> create(
      MembersInjector<NoticePresenter> noticePresenterMembersInjector,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider) {
    return new NoticePresenter_Factory(noticePresenterMembersInjector, mUserDatabaseHelperProvider);
  }
}
