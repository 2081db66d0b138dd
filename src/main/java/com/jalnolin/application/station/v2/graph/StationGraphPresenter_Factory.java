/*
 * Builds StationGraphPresenter instances for Dagger. It holds one Provider per constructor
 * argument plus a members injector. Each get() pulls a value from every provider, constructs the
 * presenter, and runs members injection on it before returning it. Nothing is cached here, so
 * every get() calls the constructor again. create is the static entry point that wires the same
 * providers into a new factory.
 */
package com.jalnolin.application.station.v2.graph;

import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationGraphPresenter_Factory implements Factory<StationGraphPresenter> {
  /**
   * Receives each new presenter after construction, so any field or method injection happens once
   * the constructor has finished.
   */
  private final MembersInjector<StationGraphPresenter> stationGraphPresenterMembersInjector;

  /**
   * The boxed Long is unboxed for the long constructor parameter, so a provider that returns null
   * makes get() throw NullPointerException; the same holds for the Integer providers below.
   */
  private final Provider<Long> substationInfoIdProvider;

  private final Provider<Integer> defGraphIdProvider;

  private final Provider<Integer> defElementIDProvider;

  private final Provider<Integer> workSpaceProvider;

  private final Provider<String> resUrlProvider;

  private final Provider<Long> userIdProvider;

  private final Provider<Integer> appTypeProvider;

  private final Provider<GraphRepository> graphRepositoryProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public StationGraphPresenter_Factory(
      MembersInjector<StationGraphPresenter> stationGraphPresenterMembersInjector,
      Provider<Long> substationInfoIdProvider,
      Provider<Integer> defGraphIdProvider,
      Provider<Integer> defElementIDProvider,
      Provider<Integer> workSpaceProvider,
      Provider<String> resUrlProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> appTypeProvider,
      Provider<GraphRepository> graphRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when get() calls it.
    assert stationGraphPresenterMembersInjector != null;
    this.stationGraphPresenterMembersInjector = stationGraphPresenterMembersInjector;
    assert substationInfoIdProvider != null;
    this.substationInfoIdProvider = substationInfoIdProvider;
    assert defGraphIdProvider != null;
    this.defGraphIdProvider = defGraphIdProvider;
    assert defElementIDProvider != null;
    this.defElementIDProvider = defElementIDProvider;
    assert workSpaceProvider != null;
    this.workSpaceProvider = workSpaceProvider;
    assert resUrlProvider != null;
    this.resUrlProvider = resUrlProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert graphRepositoryProvider != null;
    this.graphRepositoryProvider = graphRepositoryProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public StationGraphPresenter get() {
    // Providers are called in the constructor's parameter order, once per get(), so scoping
    // decides whether repositories and controllers are shared between presenters.
    return MembersInjectors.injectMembers(
        stationGraphPresenterMembersInjector,
        new StationGraphPresenter(
            substationInfoIdProvider.get(),
            defGraphIdProvider.get(),
            defElementIDProvider.get(),
            workSpaceProvider.get(),
            resUrlProvider.get(),
            userIdProvider.get(),
            appTypeProvider.get(),
            graphRepositoryProvider.get(),
            devicesRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and simply forwards them.
   */
  public static Factory<StationGraphPresenter> create(
      MembersInjector<StationGraphPresenter> stationGraphPresenterMembersInjector,
      Provider<Long> substationInfoIdProvider,
      Provider<Integer> defGraphIdProvider,
      Provider<Integer> defElementIDProvider,
      Provider<Integer> workSpaceProvider,
      Provider<String> resUrlProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> appTypeProvider,
      Provider<GraphRepository> graphRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new StationGraphPresenter_Factory(
        stationGraphPresenterMembersInjector,
        substationInfoIdProvider,
        defGraphIdProvider,
        defElementIDProvider,
        workSpaceProvider,
        resUrlProvider,
        userIdProvider,
        appTypeProvider,
        graphRepositoryProvider,
        devicesRepositoryProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider);
  }
}
