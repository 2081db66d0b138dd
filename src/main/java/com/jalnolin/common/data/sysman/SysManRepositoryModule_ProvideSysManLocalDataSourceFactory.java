/*
 * Supplies the @Local SysManDataSource. get() pulls a SysManLocalDataSource from the provider and
 * passes it through SysManRepositoryModule.provideSysManLocalDataSource. It then rejects a null
 * result with Preconditions.checkNotNull, which throws a NullPointerException carrying the given
 * message. create() is a static shorthand for the constructor.
 */
package com.jalnolin.common.data.sysman;

import com.jalnolin.common.data.sysman.local.SysManLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SysManRepositoryModule_ProvideSysManLocalDataSourceFactory implements
		Factory<SysManDataSource> {
	private final SysManRepositoryModule module;
	private final Provider<SysManLocalDataSource> dataSourceProvider;

	public SysManRepositoryModule_ProvideSysManLocalDataSourceFactory(
			SysManRepositoryModule module,
			Provider<SysManLocalDataSource> dataSourceProvider) {
		// These checks are Java asserts, so they only run with assertions enabled; otherwise a
		// null module or provider fails at the first get().
		assert module != null;
		this.module = module;
		assert dataSourceProvider != null;
		this.dataSourceProvider = dataSourceProvider;
	}

	@Override
	public SysManDataSource get() {
		// The provider is read on each get(), so whether one instance is reused depends on that
		// provider, not on this class.
		return Preconditions
				.checkNotNull(
						module.provideSysManLocalDataSource(dataSourceProvider
								.get()),
						"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<SysManDataSource> create(
			SysManRepositoryModule module,
			Provider<SysManLocalDataSource> dataSourceProvider) {
		return new SysManRepositoryModule_ProvideSysManLocalDataSourceFactory(
				module, dataSourceProvider);
	}
}
