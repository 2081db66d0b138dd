/*
 * Supplies the @Remote SysManDataSource that SysManRepository takes. get() pulls a
 * SysManRemoteDataSource from the provider and passes it through
 * SysManRepositoryModule.provideSysManRemoteDataSource. It then rejects a null result with
 * Preconditions.checkNotNull, which throws a NullPointerException carrying the given message.
 * create() is a static shorthand for the constructor.
 */
package com.jalnolin.common.data.sysman;

import com.jalnolin.common.data.sysman.remote.SysManRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SysManRepositoryModule_ProvideSysManRemoteDataSourceFactory implements
		Factory<SysManDataSource> {
	private final SysManRepositoryModule module;
	private final Provider<SysManRemoteDataSource> dataSourceProvider;

	public SysManRepositoryModule_ProvideSysManRemoteDataSourceFactory(
			SysManRepositoryModule module,
			Provider<SysManRemoteDataSource> dataSourceProvider) {
		// These checks are Java asserts, so they only run with assertions enabled; otherwise a
		// null module or provider fails at the first get().
		assert module != null;
		this.module = module;
		assert dataSourceProvider != null;
		this.dataSourceProvider = dataSourceProvider;
	}

	@Override
	public SysManDataSource get() {
		// The provider is read on each get(), so whether one remote source is reused depends on
		// that provider, not on this class.
		return Preconditions
				.checkNotNull(
						module.provideSysManRemoteDataSource(dataSourceProvider
								.get()),
						"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<SysManDataSource> create(
			SysManRepositoryModule module,
			Provider<SysManRemoteDataSource> dataSourceProvider) {
		return new SysManRepositoryModule_ProvideSysManRemoteDataSourceFactory(
				module, dataSourceProvider);
	}
}
