/*
 * Builds a UserDataStore on each get() call by taking an AccountManager, an RxBus and
 * SharedPreferences from their providers and passing them to
 * MainApplicationModule.provideUserDataStore. A null result becomes a NullPointerException, so
 * callers of get() never receive null. create is a static shorthand for the constructor, which
 * only checks and stores its four inputs.
 */
package com.jalnolin.application.app;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.jalnolin.common.user.UserDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class MainApplicationModule_ProvideUserDataStoreFactory implements Factory<UserDataStore> {
  private final MainApplicationModule module;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public MainApplicationModule_ProvideUserDataStoreFactory(MainApplicationModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SharedPreferences> preferencesProvider) {  
    // These assertions run only when Java assertions are enabled; otherwise a null input is stored
    // and fails later inside get().
    assert module != null;
    this.module = module;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserDataStore get() {  
    // The providers are queried in argument order on every call. Whether one store is shared
    // depends on the module method and its scope, not on this class.
    return Preconditions.checkNotNull(
        module.provideUserDataStore(accountManagerProvider.get(), rxBusProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDataStore> create(MainApplicationModule module, Provider<AccountManager> accountManagerProvider, Provider<RxBus> rxBusProvider, Provider<SharedPreferences> preferencesProvider) {  
    return new MainApplicationModule_ProvideUserDataStoreFactory(module, accountManagerProvider, rxBusProvider, preferencesProvider);
  }
}
