/*
 * Creates QiniuServiceImpl for Dagger, taking a Context and a Retrofit from their providers on
 * every get(). Each call builds a new instance unless a surrounding scope caches the result.
 */
package com.jalnolin.common.thirdparty.qiniu;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class QiniuServiceImpl_Factory implements Factory<QiniuServiceImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<Retrofit> retrofitProvider;

  public QiniuServiceImpl_Factory(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails only when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QiniuServiceImpl get() {  
    return new QiniuServiceImpl(contextProvider.get(), retrofitProvider.get());
  }

  public static Factory<QiniuServiceImpl> create(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {  
    return new QiniuServiceImpl_Factory(contextProvider, retrofitProvider);
  }
}
