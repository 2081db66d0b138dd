/*
 * Builds TroubleStatisticPresenter instances. Each get call takes a Container, a TroubleRepository
 * and a UserCompanyManager from their providers and passes them to the constructor. It then runs
 * the members injector over the new presenter before returning it. This class caches nothing, so
 * each get yields a new presenter, though whether the dependencies are shared depends on what the
 * providers return. The static create method only calls the constructor with the same four
 * arguments.
 */
package com.jalnolin.application.trouble.statistic;

import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TroubleStatisticPresenter_Factory implements Factory<TroubleStatisticPresenter> {
  private final MembersInjector<TroubleStatisticPresenter> troubleStatisticPresenterMembersInjector;
  private final Provider<Container> containerProvider;
  private final Provider<TroubleRepository> troubleRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public TroubleStatisticPresenter_Factory(
      MembersInjector<TroubleStatisticPresenter> troubleStatisticPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    assert troubleStatisticPresenterMembersInjector != null;
    this.troubleStatisticPresenterMembersInjector = troubleStatisticPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    this.troubleRepositoryProvider = troubleRepositoryProvider;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public TroubleStatisticPresenter get() {
    // The presenter is constructed first, so the injector works on a fully built object, and the
    // injector's result is what callers receive.
    return MembersInjectors.injectMembers(
        troubleStatisticPresenterMembersInjector,
        new TroubleStatisticPresenter(containerProvider.get(), troubleRepositoryProvider.get(),
            userCompanyManagerProvider.get()));
  }

  public static Factory<TroubleStatisticPresenter> create(
      MembersInjector<TroubleStatisticPresenter> troubleStatisticPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new TroubleStatisticPresenter_Factory(
        troubleStatisticPresenterMembersInjector, containerProvider, troubleRepositoryProvider,
        userCompanyManagerProvider);
  }
}
