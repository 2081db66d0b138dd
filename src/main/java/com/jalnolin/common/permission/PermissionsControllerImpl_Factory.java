/*
 * Builds a PermissionsControllerImpl for Dagger from a MainRepository and a user id, both taken
 * from providers. The constructor stores the providers, get reads them and create wraps the
 * constructor.
 */
package com.jalnolin.common.permission;

import com.jalnolin.common.data.main.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsControllerImpl_Factory implements Factory<PermissionsControllerImpl> {
  private final Provider<MainRepository> mainRepositoryProvider;
  private final Provider<Long> userIdProvider;

  public PermissionsControllerImpl_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<Long> userIdProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later inside get.
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public PermissionsControllerImpl get() {
    // Both providers are asked again on every call, so each get builds a new controller.
    return new PermissionsControllerImpl(
        mainRepositoryProvider.get(), userIdProvider.get());
  }

  public static Factory<PermissionsControllerImpl> create(
      Provider<MainRepository> mainRepositoryProvider, Provider<Long> userIdProvider) {
    return new PermissionsControllerImpl_Factory(mainRepositoryProvider, userIdProvider);
  }
}
