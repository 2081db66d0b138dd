/*
 * Dagger factory for YunXinLocalDataSource. get() builds a new instance on every call, using a
 * Logger pulled from the provider. No caching happens in this class; create is a static shortcut
 * for the constructor.
 */
package com.jalnolin.common.data.yunxin.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class YunXinLocalDataSource_Factory implements Factory<YunXinLocalDataSource> {
  private final Provider<Logger> loggerProvider;

  public YunXinLocalDataSource_Factory(Provider<Logger> loggerProvider) {    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public YunXinLocalDataSource get() {
    return new YunXinLocalDataSource(loggerProvider.get());
  }

  public static Factory<YunXinLocalDataSource> create(Provider<Logger> loggerProvider) {
    return new YunXinLocalDataSource_Factory(loggerProvider);
  }
}
