/*
 * Dagger factory behind the @Local YunXinDataSource binding. get() takes a YunXinLocalDataSource
 * from its provider and hands it to the module method. It returns the result typed as the
 * interface, so callers see only YunXinDataSource.
 */
package com.jalnolin.common.data.yunxin;

import com.jalnolin.common.data.yunxin.local.YunXinLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YunXinResponseModule_YunXinRepositoryLocalDataSourceFactory implements Factory<YunXinDataSource> {
  private final YunXinResponseModule module;
  private final Provider<YunXinLocalDataSource> localDataSourceProvider;

  public YunXinResponseModule_YunXinRepositoryLocalDataSourceFactory(
      YunXinResponseModule module, Provider<YunXinLocalDataSource> localDataSourceProvider) {    assert module != null;
    this.module = module;
    // As in the line above, assert only checks when assertions are enabled; otherwise a null
    // provider would fail later inside get().
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public YunXinDataSource get() {
    // The @Provides method is not marked @Nullable, so checkNotNull throws a NullPointerException
    // with this message if the module ever returns null, instead of handing null to the consumer.
    return Preconditions.checkNotNull(
        module.yunXinRepositoryLocalDataSource(localDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YunXinDataSource> create(
      YunXinResponseModule module, Provider<YunXinLocalDataSource> localDataSourceProvider) {
    return new YunXinResponseModule_YunXinRepositoryLocalDataSourceFactory(module, localDataSourceProvider);
  }
}
