/*
 * Dagger factory behind the @Remote YunXinDataSource binding. get() takes a YunXinRemoteDataSource
 * from its provider and passes it through the module method. It returns the result typed as the
 * interface.
 */
package com.jalnolin.common.data.yunxin;

import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YunXinResponseModule_YunXinRepositoryRemoteDataSourceFactory implements Factory<YunXinDataSource> {
  private final YunXinResponseModule module;
  private final Provider<YunXinRemoteDataSource> remoteDataSourceProvider;

  public YunXinResponseModule_YunXinRepositoryRemoteDataSourceFactory(
      YunXinResponseModule module, Provider<YunXinRemoteDataSource> remoteDataSourceProvider) {
    // These asserts run only with assertions enabled; without them, a null module or provider is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public YunXinDataSource get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.yunXinRepositoryRemoteDataSource(remoteDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YunXinDataSource> create(
      YunXinResponseModule module, Provider<YunXinRemoteDataSource> remoteDataSourceProvider) {
    return new YunXinResponseModule_YunXinRepositoryRemoteDataSourceFactory(module, remoteDataSourceProvider);
  }
}
