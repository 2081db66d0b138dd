/*
 * Dagger factory that builds a TestRemindPresenter from five providers and then runs the members
 * injector on the new instance. get asks each provider for a value on every call, so whether the
 * presenter's Container and repositories are shared depends on how those providers are scoped.
 * create is the static entry point that takes the same six arguments.
 */
package com.jalnolin.application.electricaltest.testremind;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TestRemindPresenter_Factory implements Factory<TestRemindPresenter> {
  /**
   * Applied after construction, to fill injected fields or methods on top of the five constructor
   * arguments.
   */
  private final MembersInjector<TestRemindPresenter> testRemindPresenterMembersInjector;

  private final Provider<Container> containerProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<Application> contextProvider;

  public TestRemindPresenter_Factory(
      MembersInjector<TestRemindPresenter> testRemindPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Application> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in get.
    assert testRemindPresenterMembersInjector != null;
    this.testRemindPresenterMembersInjector = testRemindPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TestRemindPresenter get() {
    // The presenter is built first with the provider values in constructor order, then passed
    // through injectMembers, which returns the injected instance.
    return MembersInjectors.injectMembers(
        testRemindPresenterMembersInjector,
        new TestRemindPresenter(
            containerProvider.get(),
            stationsRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            contextProvider.get()));
  }

  /**
   * Equivalent to calling the constructor; no caching is added here, so each call to get builds a
   * new presenter.
   */
  public static Factory<TestRemindPresenter> create(
      MembersInjector<TestRemindPresenter> testRemindPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Application> contextProvider) {
    return new TestRemindPresenter_Factory(testRemindPresenterMembersInjector, containerProvider, stationsRepositoryProvider, dataDictRepositoryProvider, userCompanyManagerProvider, contextProvider);
  }
}
