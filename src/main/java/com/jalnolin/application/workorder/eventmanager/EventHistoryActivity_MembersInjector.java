/*
 * Fills the dependencies of an EventHistoryActivity. The UserManager goes through the base
 * activity's injector, and the rxBus field is set from its provider. Each call to injectMembers
 * asks both providers again.
 */
package com.jalnolin.application.workorder.eventmanager;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class EventHistoryActivity_MembersInjector implements MembersInjector<EventHistoryActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RxBus> rxBusProvider;

  public EventHistoryActivity_MembersInjector(
      Provider<UserManager> userManagerProvider, Provider<RxBus> rxBusProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;  
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<EventHistoryActivity> create(
      Provider<UserManager> userManagerProvider, Provider<RxBus> rxBusProvider) {  
      return new EventHistoryActivity_MembersInjector(userManagerProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(EventHistoryActivity instance) {  
    // A null activity fails at once with a clear message, before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.rxBus = rxBusProvider.get();  
  }

  /**
   * Sets only the rxBus field and skips the base activity's injection, so it suits callers that
   * set the UserManager in some other way.
   */
  public static void injectRxBus(EventHistoryActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
