/*
 * Builds an INetworkManager on each get call. It pulls a NetworkManager from the injected provider
 * and passes it through the module, which returns it unchanged. A null result fails with
 * NullPointerException, as in the CoreService factory.
 */
package com.jalnolin.common.app.service.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreServiceModule_ProvideNetworkManagerFactory
    implements Factory<INetworkManager> {
  private final CoreServiceModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CoreServiceModule_ProvideNetworkManagerFactory(
      CoreServiceModule module, Provider<NetworkManager> networkManagerProvider) {
    assert module != null;
    this.module = module;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public INetworkManager get() {
    // The provider is asked again on every call, so whether the same manager comes back depends on
    // how NetworkManager is scoped.
    return Preconditions.checkNotNull(
        module.provideNetworkManager(networkManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INetworkManager> create(
      CoreServiceModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CoreServiceModule_ProvideNetworkManagerFactory(module, networkManagerProvider);
  }
}
