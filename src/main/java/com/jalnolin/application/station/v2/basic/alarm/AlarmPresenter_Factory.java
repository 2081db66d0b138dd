/*
 * Dagger factory that builds AlarmPresenter through its @Inject constructor, taking each argument
 * from its own Provider and then running the members injector on the new instance.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlarmPresenter_Factory implements Factory<AlarmPresenter> {
  /**
   * Applied after construction to fill any injected fields or methods of AlarmPresenter.
   */
  private final MembersInjector<AlarmPresenter> alarmPresenterMembersInjector;
  private final Provider<Long> stationProvider;
  private final Provider<UserDatabaseHelper> userDatabaseHelperProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public AlarmPresenter_Factory(
      MembersInjector<AlarmPresenter> alarmPresenterMembersInjector,
      Provider<Long> stationProvider,
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; without them, a null provider
    // surfaces only as a NullPointerException on the first get call.
    assert alarmPresenterMembersInjector != null;
    this.alarmPresenterMembersInjector = alarmPresenterMembersInjector;
    assert stationProvider != null;
    this.stationProvider = stationProvider;
    assert userDatabaseHelperProvider != null;
    this.userDatabaseHelperProvider = userDatabaseHelperProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert eventsRepositoryProvider != null;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public AlarmPresenter get() {  
    // Every call creates a new presenter and calls get on each provider, so the station id is
    // whatever stationProvider yields at that moment; no instance is cached here.
    return MembersInjectors.injectMembers(
        alarmPresenterMembersInjector,
        new AlarmPresenter(
            stationProvider.get(),
            userDatabaseHelperProvider.get(),
            dataDictRepositoryProvider.get(),
            eventsRepositoryProvider.get()));
  }

  /**
   * Static entry point that forwards the same five arguments to the constructor.
   */
  public static Factory<AlarmPresenter> create(
      MembersInjector<AlarmPresenter> alarmPresenterMembersInjector,
      Provider<Long> stationProvider,
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new AlarmPresenter_Factory(
        alarmPresenterMembersInjector,
        stationProvider,
        userDatabaseHelperProvider,
        dataDictRepositoryProvider,
        eventsRepositoryProvider);
  }
}
