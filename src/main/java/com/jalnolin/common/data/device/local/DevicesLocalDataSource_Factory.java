/*
 * Dagger factory for DevicesLocalDataSource that keeps Provider handles for the Context and Logger
 * and builds a new instance on each get() call.
 */
package com.jalnolin.common.data.device.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class DevicesLocalDataSource_Factory implements Factory<DevicesLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public DevicesLocalDataSource_Factory(
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    // These asserts only run when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DevicesLocalDataSource get() {
    // Both providers are asked for a value on every call, so each instance gets whatever they
    // currently supply.
    return new DevicesLocalDataSource(contextProvider.get(), loggerProvider.get());
  }

  public static Factory<DevicesLocalDataSource> create(
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new DevicesLocalDataSource_Factory(contextProvider, loggerProvider);
  }
}
