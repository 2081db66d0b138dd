/*
 * Supplies QiniuService to the injection graph by passing a QiniuServiceImpl from serviceProvider
 * through QiniuModule.provideQiniuService and refusing a null result.
 */
package com.jalnolin.common.thirdparty.qiniu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QiniuModule_ProvideQiniuServiceFactory implements Factory<QiniuService> {
  private final QiniuModule module;

  private final Provider<QiniuServiceImpl> serviceProvider;

  public QiniuModule_ProvideQiniuServiceFactory(QiniuModule module, Provider<QiniuServiceImpl> serviceProvider) {
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public QiniuService get() {
    // Each call asks serviceProvider for an instance and lets the module return it; a null would
    // throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideQiniuService(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QiniuService> create(QiniuModule module, Provider<QiniuServiceImpl> serviceProvider) {
    return new QiniuModule_ProvideQiniuServiceFactory(module, serviceProvider);
  }
}
