/*
 * Builds a UserManager on each get() call by taking a UserComponent.Builder, the UserDataStore and
 * the MainRepository from their providers and passing them to
 * MainApplicationModule.provideUserManager. The UserDataStore provider may itself be a factory
 * such as MainApplicationModule_ProvideUserDataStoreFactory, so one get() here can set off that
 * chain too. A null from the module raises NullPointerException with the message shown.
 */
package com.jalnolin.application.app;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final MainApplicationModule module;
  private final Provider<UserComponent.Builder> userComponentBuilderProvider;
  private final Provider<UserDataStore> userDataStoreProvider;
  private final Provider<MainRepository> mainRepositoryProvider;

  public MainApplicationModule_ProvideUserManagerFactory(MainApplicationModule module,
      Provider<UserComponent.Builder> userComponentBuilderProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<MainRepository> mainRepositoryProvider) {  
    // Assertions are active only when enabled at runtime, so a null provider normally surfaces
    // later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert userComponentBuilderProvider != null;
    this.userComponentBuilderProvider = userComponentBuilderProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public UserManager get() {  
    // All three providers are queried before the module method runs, so a failure in any of them
    // stops the build.
    return Preconditions.checkNotNull(
        module.provideUserManager(userComponentBuilderProvider.get(), userDataStoreProvider.get(), mainRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserManager> create(MainApplicationModule module, Provider<UserComponent.Builder> userComponentBuilderProvider, Provider<UserDataStore> userDataStoreProvider, Provider<MainRepository> mainRepositoryProvider) {  
    return new MainApplicationModule_ProvideUserManagerFactory(module, userComponentBuilderProvider, userDataStoreProvider, mainRepositoryProvider);
  }
}
