/*
 * Builds MainPresenter instances for Dagger. It holds one provider per constructor argument plus a
 * members injector. Each get() pulls a fresh value from every provider, constructs the presenter
 * and then runs members injection on it. The class caches nothing, so every get() makes a new
 * presenter, and sharing one instance per activity depends on scoping outside this class.
 */
package com.jalnolin.application.main.v2;

import android.support.v7.app.AppCompatActivity;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<StationsRepository> mStationsRepositoryProvider;
  private final Provider<MainContainer> mainContainerProvider;
  private final Provider<BadgeNumberManager> mBadgeNumberManagerProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<RxBus> rxBusProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<MainContainer> mainContainerProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These asserts fire only with assertions enabled; without them, a null provider is stored and
    // fails on the first get().
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert mainContainerProvider != null;
    this.mainContainerProvider = mainContainerProvider;
    assert mBadgeNumberManagerProvider != null;
    this.mBadgeNumberManagerProvider = mBadgeNumberManagerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Constructor arguments are taken in the MainPresenter parameter order (bus, activity,
    // stations repository, container, badge manager, company manager). Members injection then runs
    // on the new object, so injected fields are not yet set inside the constructor.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(
            rxBusProvider.get(),
            activityProvider.get(),
            mStationsRepositoryProvider.get(),
            mainContainerProvider.get(),
            mBadgeNumberManagerProvider.get(),
            userCompanyManagerProvider.get()));
  }

  /**
   * Static creation hook that takes its arguments in the same order as the constructor.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<RxBus> rxBusProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<MainContainer> mainContainerProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector,
        rxBusProvider,
        activityProvider,
        mStationsRepositoryProvider,
        mainContainerProvider,
        mBadgeNumberManagerProvider,
        userCompanyManagerProvider);
  }
}
