package com.jalnolin.common.data.auth.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

/**
 * Creates an AuthLocalDataSource, pulling Context and Logger from their providers on every get.
 */
public final class AuthLocalDataSource_Factory implements Factory<AuthLocalDataSource> {
  private final Provider<Context> contextProvider;
  private final Provider<Logger> loggerProvider;

  /**
   * The asserts guard against null providers only when assertions are enabled.
   */
  public AuthLocalDataSource_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuthLocalDataSource get() {  
    return new AuthLocalDataSource(contextProvider.get(), loggerProvider.get());
  }

  public static Factory<AuthLocalDataSource> create(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {  
    return new AuthLocalDataSource_Factory(contextProvider, loggerProvider);
  }
}
