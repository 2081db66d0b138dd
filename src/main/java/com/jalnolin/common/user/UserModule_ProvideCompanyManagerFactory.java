/*
 * Supplies the UserCompanyManager binding by passing the implementation from the injected provider
 * through UserModule.provideCompanyManager. Nothing is cached here, so each get asks the provider
 * again.
 */
package com.jalnolin.common.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideCompanyManagerFactory implements Factory<UserCompanyManager> {
  private final UserModule module;

  private final Provider<UserCompanyManagerImpl> userCompanyManagerProvider;

  public UserModule_ProvideCompanyManagerFactory(
      UserModule module, Provider<UserCompanyManagerImpl> userCompanyManagerProvider) {
    // These asserts run only when Java assertions are enabled; without that, null arguments are
    // stored as given.
    assert module != null;
    this.module = module;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public UserCompanyManager get() {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCompanyManager(userCompanyManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCompanyManager> create(
      UserModule module, Provider<UserCompanyManagerImpl> userCompanyManagerProvider) {
    return new UserModule_ProvideCompanyManagerFactory(module, userCompanyManagerProvider);
  }
}
