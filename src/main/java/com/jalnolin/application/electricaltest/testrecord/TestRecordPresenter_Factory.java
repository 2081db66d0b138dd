/*
 * Dagger factory that builds a new TestRecordPresenter on each get() call. Each constructor
 * argument comes from its own Provider, read in the same order as the presenter's constructor
 * parameters, and the new instance then goes through the members injector before it is returned.
 * create is a static shortcut to the constructor for wiring code.
 */
package com.jalnolin.application.electricaltest.testrecord;

import android.app.Application;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TestRecordPresenter_Factory implements Factory<TestRecordPresenter> {
  /**
   * Applies field and method injection to each presenter after construction.
   */
  private final MembersInjector<TestRecordPresenter> testRecordPresenterMembersInjector;

  private final Provider<Container> containerProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<Application> contextProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  public TestRecordPresenter_Factory(
      MembersInjector<TestRecordPresenter> testRecordPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Application> contextProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null providers are stored
    // as given.
    assert testRecordPresenterMembersInjector != null;
    this.testRecordPresenterMembersInjector = testRecordPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public TestRecordPresenter get() {
    // Each Provider is queried again on every call, so whether dependencies are shared depends on
    // those providers; injectMembers returns the same presenter after injecting its members.
    return MembersInjectors.injectMembers(
        testRecordPresenterMembersInjector,
        new TestRecordPresenter(
            containerProvider.get(),
            stationsRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            contextProvider.get(),
            qiniuServiceProvider.get(),
            permissionsControllerProvider.get()));
  }

  public static Factory<TestRecordPresenter> create(
      MembersInjector<TestRecordPresenter> testRecordPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Application> contextProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new TestRecordPresenter_Factory(
        testRecordPresenterMembersInjector,
        containerProvider,
        stationsRepositoryProvider,
        userCompanyManagerProvider,
        contextProvider,
        qiniuServiceProvider,
        permissionsControllerProvider);
  }
}
