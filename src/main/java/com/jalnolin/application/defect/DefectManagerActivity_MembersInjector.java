/*
 * Fills the injectable fields of a DefectManagerActivity from three providers. injectMembers sets
 * the base-class user manager first and then the bus and badge manager. The static helpers set one
 * field at a time for callers that inject selectively.
 */
package com.jalnolin.application.defect;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class DefectManagerActivity_MembersInjector implements MembersInjector<DefectManagerActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<BadgeNumberManager> mBadgeNumberManagerProvider;

  public DefectManagerActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider) {  
    // These asserts only run with assertions enabled, so a null provider may otherwise surface
    // later as a NullPointerException in injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert mBadgeNumberManagerProvider != null;
    this.mBadgeNumberManagerProvider = mBadgeNumberManagerProvider;
  }

  public static MembersInjector<DefectManagerActivity> create(Provider<UserManager> userManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider) {
    return new DefectManagerActivity_MembersInjector(userManagerProvider, rxBusProvider, mBadgeNumberManagerProvider);
  }

  @Override
  public void injectMembers(DefectManagerActivity instance) {
    // Fails fast with a clear message rather than a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The user manager lives on the base activity, so its own injector sets it before this class's
    // fields.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    // Each injection calls get() once per field, so the activity holds whatever instance the
    // provider hands out at that moment.
    instance.rxBus = rxBusProvider.get();
    instance.mBadgeNumberManager = mBadgeNumberManagerProvider.get();
  }

  public static void injectRxBus(DefectManagerActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMBadgeNumberManager(DefectManagerActivity instance, Provider<BadgeNumberManager> mBadgeNumberManagerProvider) {
    instance.mBadgeNumberManager = mBadgeNumberManagerProvider.get();
  }
}
