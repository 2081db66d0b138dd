/*
 * Exposes PermissionsControllerImpl under the PermissionsController interface. On each get it
 * fetches an implementation from the provider and passes it through
 * UserModule.providePermissionsController, which returns it unchanged.
 */
package com.jalnolin.common.user;

import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.permission.PermissionsControllerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidePermissionsControllerFactory
    implements Factory<PermissionsController> {
  private final UserModule module;

  private final Provider<PermissionsControllerImpl> controllerProvider;

  /**
   * The constructor only stores references, and the asserts check them only when assertions are
   * enabled. create is a static shorthand for this constructor.
   */
  public UserModule_ProvidePermissionsControllerFactory(
      UserModule module, Provider<PermissionsControllerImpl> controllerProvider) {
    assert module != null;
    this.module = module;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public PermissionsController get() {
    return Preconditions.checkNotNull(
        module.providePermissionsController(controllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionsController> create(
      UserModule module, Provider<PermissionsControllerImpl> controllerProvider) {
    return new UserModule_ProvidePermissionsControllerFactory(module, controllerProvider);
  }
}
