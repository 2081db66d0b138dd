/*
 * Dagger factory for EventSelectPresenter. Each get() call asks every provider for a value, passes
 * the values to the constructor in parameter order and then runs the members injector on the new
 * instance. create is a static shortcut that takes the same eight arguments as the constructor.
 * Each provider is stored in a final field at construction, so the factory can be reused.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventSelectPresenter_Factory implements Factory<EventSelectPresenter> {
  /**
   * Applied to every presenter after construction, through MembersInjectors.injectMembers.
   */
  private final MembersInjector<EventSelectPresenter> eventSelectPresenterMembersInjector;

  private final Provider<EventSelectBean> beanProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<EventsRepository> eventsrepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  /**
   * Boxed id that is unboxed into the constructor's long parameter. A null value would throw a
   * NullPointerException at get().
   */
  private final Provider<Long> userIdProvider;

  private final Provider<Application> contextProvider;

  public EventSelectPresenter_Factory(
      MembersInjector<EventSelectPresenter> eventSelectPresenterMembersInjector,
      Provider<EventSelectBean> beanProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<EventsRepository> eventsrepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<Application> contextProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails only
    // later, inside get().
    assert eventSelectPresenterMembersInjector != null;
    this.eventSelectPresenterMembersInjector = eventSelectPresenterMembersInjector;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert eventsrepositoryProvider != null;
    this.eventsrepositoryProvider = eventsrepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventSelectPresenter get() {
    // The providers are queried on each call, so whether the bean, repositories or context are
    // shared between presenters depends on those providers.
    return MembersInjectors.injectMembers(
        eventSelectPresenterMembersInjector,
        new EventSelectPresenter(
            beanProvider.get(),
            mDataDictRepositoryProvider.get(),
            stationsRepositoryProvider.get(),
            eventsrepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            userIdProvider.get(),
            contextProvider.get()));
  }

  /**
   * Delegates straight to the constructor with the arguments in the same order.
   */
  public static Factory<EventSelectPresenter> create(
      MembersInjector<EventSelectPresenter> eventSelectPresenterMembersInjector,
      Provider<EventSelectBean> beanProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<EventsRepository> eventsrepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<Application> contextProvider) {
    return new EventSelectPresenter_Factory(
        eventSelectPresenterMembersInjector,
        beanProvider,
        mDataDictRepositoryProvider,
        stationsRepositoryProvider,
        eventsrepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider,
        contextProvider);
  }
}
