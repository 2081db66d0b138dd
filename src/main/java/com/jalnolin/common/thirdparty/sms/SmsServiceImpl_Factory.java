/*
 * Dagger factory for SmsServiceImpl: each get() fetches a Retrofit from the provider and
 * constructs a new SmsServiceImpl with it.
 */
package com.jalnolin.common.thirdparty.sms;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsServiceImpl_Factory implements Factory<SmsServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public SmsServiceImpl_Factory(Provider<Retrofit> retrofitProvider) {  
    // Checked only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SmsServiceImpl get() {  
    return new SmsServiceImpl(retrofitProvider.get());
  }

  public static Factory<SmsServiceImpl> create(Provider<Retrofit> retrofitProvider) {  
    return new SmsServiceImpl_Factory(retrofitProvider);
  }
}
