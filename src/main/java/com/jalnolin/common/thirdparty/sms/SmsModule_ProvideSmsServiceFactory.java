/*
 * Dagger factory for SmsModule.provideSmsService. On each get() it takes an SmsServiceImpl from
 * its provider, passes it through the module method and rejects a null result.
 */
package com.jalnolin.common.thirdparty.sms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmsModule_ProvideSmsServiceFactory implements Factory<SmsService> {
  private final SmsModule module;

  private final Provider<SmsServiceImpl> serviceProvider;

  public SmsModule_ProvideSmsServiceFactory(SmsModule module, Provider<SmsServiceImpl> serviceProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SmsService get() {  
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideSmsService(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmsService> create(SmsModule module, Provider<SmsServiceImpl> serviceProvider) {  
    return new SmsModule_ProvideSmsServiceFactory(module, serviceProvider);
  }
}
