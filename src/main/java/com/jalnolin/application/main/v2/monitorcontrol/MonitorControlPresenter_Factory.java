/*
 * Builds MonitorControlPresenter instances for the object graph. Each get() takes one value from
 * every provider, passes them to the constructor in its parameter order, then runs the members
 * injector on the new object, which is what calls the @Inject method setupListener. The
 * constructor registers with MainPresenter and setupListener registers with UserCompanyManager, so
 * every get() returns a new presenter that is already registered with both. Reuse of one presenter
 * per fragment comes from the scope applied where this factory is used, not from this class.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import android.content.SharedPreferences;

import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class MonitorControlPresenter_Factory implements Factory<MonitorControlPresenter> {
  private final MembersInjector<MonitorControlPresenter> monitorControlPresenterMembersInjector;

  /**
   * Each provider below is called once per get(), so any dependency that is not scoped arrives as
   * a fresh instance for every presenter built.
   */
  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DevicesRepository> mDevicesRepositoryProvider;

  /**
   * Boxed user id; it is unboxed into the constructor's long parameter, so a null from this
   * provider would throw NullPointerException inside get().
   */
  private final Provider<Long> userIdProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<UserDatabaseHelper> userDatabaseHelperProvider;

  private final Provider<AppDatabaseHelper> appDatabaseHelperProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  /**
   * Supplies the MainPresenter that each new presenter registers with for back presses while it is
   * being constructed.
   */
  private final Provider<MainPresenter> mainPresenterProvider;

  /**
   * The asserts run only with assertions enabled; otherwise a null argument is stored and fails
   * later, when get() calls it.
   */
  public MonitorControlPresenter_Factory(
      MembersInjector<MonitorControlPresenter> monitorControlPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DevicesRepository> mDevicesRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    assert monitorControlPresenterMembersInjector != null;
    this.monitorControlPresenterMembersInjector = monitorControlPresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mDevicesRepositoryProvider != null;
    this.mDevicesRepositoryProvider = mDevicesRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert userDatabaseHelperProvider != null;
    this.userDatabaseHelperProvider = userDatabaseHelperProvider;
    assert appDatabaseHelperProvider != null;
    this.appDatabaseHelperProvider = appDatabaseHelperProvider;
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  @Override
  public MonitorControlPresenter get() {
    // Construction comes first and member injection second, so setupListener runs only after every
    // constructor field has been assigned.
    return MembersInjectors.injectMembers(
        monitorControlPresenterMembersInjector,
        new MonitorControlPresenter(
            stationsRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get(),
            sharedPreferencesProvider.get(),
            mDevicesRepositoryProvider.get(),
            userIdProvider.get(),
            rxBusProvider.get(),
            userDatabaseHelperProvider.get(),
            appDatabaseHelperProvider.get(),
            mLocationRepositoryProvider.get(),
            mainPresenterProvider.get()));
  }

  /**
   * Same result as calling the constructor, with the factory returned as the Factory interface.
   */
  public static Factory<MonitorControlPresenter> create(
      MembersInjector<MonitorControlPresenter> monitorControlPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DevicesRepository> mDevicesRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    return new MonitorControlPresenter_Factory(
        monitorControlPresenterMembersInjector,
        stationsRepositoryProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider,
        sharedPreferencesProvider,
        mDevicesRepositoryProvider,
        userIdProvider,
        rxBusProvider,
        userDatabaseHelperProvider,
        appDatabaseHelperProvider,
        mLocationRepositoryProvider,
        mainPresenterProvider);
  }
}
