/*
 * Builds MessageManager instances from six providers, one for each constructor argument. Each
 * get() call asks every provider for a value and returns a new instance, so nothing is cached
 * here.
 */
package com.jalnolin.common.app.service.core.message;

import android.content.SharedPreferences;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class MessageManager_Factory implements Factory<MessageManager> {
  private final Provider<Long> userIdProvider;
  private final Provider<SharedPreferences> prefProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<UserDatabaseHelper> databaseHelperProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<MessageDelegate> msgDelegateProvider;

  public MessageManager_Factory(
      Provider<Long> userIdProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<MessageDelegate> msgDelegateProvider) {
    // Java assert statements check for null providers only when assertions are enabled at runtime.
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert prefProvider != null;
    this.prefProvider = prefProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert msgDelegateProvider != null;
    this.msgDelegateProvider = msgDelegateProvider;
  }

  /**
   * Calls each provider once per call, in constructor order, and constructs a new manager each
   * time.
   */
  @Override
  public MessageManager get() {
    return new MessageManager(
        userIdProvider.get(),
        prefProvider.get(),
        rxBusProvider.get(),
        databaseHelperProvider.get(),
        dataDictRepositoryProvider.get(),
        msgDelegateProvider.get());
  }

  /**
   * Static shortcut that builds the factory directly from the same six providers.
   */
  public static Factory<MessageManager> create(
      Provider<Long> userIdProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<MessageDelegate> msgDelegateProvider) {
    return new MessageManager_Factory(
        userIdProvider,
        prefProvider,
        rxBusProvider,
        databaseHelperProvider,
        dataDictRepositoryProvider,
        msgDelegateProvider);
  }
}
