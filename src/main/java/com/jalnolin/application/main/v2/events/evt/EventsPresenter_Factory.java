/*
 * Builds EventsPresenter instances for Dagger. It keeps one Provider per constructor argument plus
 * a MembersInjector, and each get() call pulls a value from every provider, constructs the
 * presenter with them, then runs member injection on the new object. The factory holds no state
 * beyond these final references, so whether calls share dependency instances depends on how each
 * provider is scoped. Instances come from the constructor or from create(), which take the same
 * ten arguments in the same order.
 */
package com.jalnolin.application.main.v2.events.evt;

import android.app.Application;

import com.jalnolin.application.main.v2.events.EventContainer;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class EventsPresenter_Factory implements Factory<EventsPresenter> {
  /**
   * Applied after construction, so it fills the presenter's injected members only once the
   * constructor has returned.
   */
  private final MembersInjector<EventsPresenter> eventsPresenterMembersInjector;
  private final Provider<UserDatabaseHelper> mUserDatabaseHelperProvider;
  private final Provider<StationsRepository> mStationsRepositoryProvider;
  /**
   * Supplies the boxed Long that is passed to the presenter as the userId argument, the third
   * constructor argument.
   */
  private final Provider<Long> userIdProvider;
  private final Provider<EventsRepository> mEventsRepositoryProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<MainRepository> mainRepositoryProvider;
  private final Provider<EventContainer> containerProvider;
  private final Provider<BadgeNumberManager> badgeNumberManagerProvider;
  private final Provider<Application> applicationProvider;

  public EventsPresenter_Factory(
      MembersInjector<EventsPresenter> eventsPresenterMembersInjector,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<EventContainer> containerProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<Application> applicationProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null argument is stored
    // as is and fails with a NullPointerException at the first get() call.
    assert eventsPresenterMembersInjector != null;
    this.eventsPresenterMembersInjector = eventsPresenterMembersInjector;
    assert mUserDatabaseHelperProvider != null;
    this.mUserDatabaseHelperProvider = mUserDatabaseHelperProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert mEventsRepositoryProvider != null;
    this.mEventsRepositoryProvider = mEventsRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert badgeNumberManagerProvider != null;
    this.badgeNumberManagerProvider = badgeNumberManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventsPresenter get() {
    // Java evaluates the provider calls left to right, in constructor-argument order, before the
    // presenter exists. injectMembers then works on the finished object and returns that same
    // presenter, so the presenter's constructor cannot rely on members that injection sets.
    return MembersInjectors.injectMembers(
        eventsPresenterMembersInjector,
        new EventsPresenter(
            mUserDatabaseHelperProvider.get(),
            mStationsRepositoryProvider.get(),
            userIdProvider.get(),
            mEventsRepositoryProvider.get(),
            rxBusProvider.get(),
            mainRepositoryProvider.get(),
            containerProvider.get(),
            badgeNumberManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static entry point that returns the factory through its Factory interface type; it does
   * nothing beyond calling the constructor.
   */
  public static Factory<EventsPresenter> create(
      MembersInjector<EventsPresenter> eventsPresenterMembersInjector,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<EventContainer> containerProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<Application> applicationProvider) {
    return new EventsPresenter_Factory(
        eventsPresenterMembersInjector,
        mUserDatabaseHelperProvider,
        mStationsRepositoryProvider,
        userIdProvider,
        mEventsRepositoryProvider,
        rxBusProvider,
        mainRepositoryProvider,
        containerProvider,
        badgeNumberManagerProvider,
        applicationProvider);
  }
}
