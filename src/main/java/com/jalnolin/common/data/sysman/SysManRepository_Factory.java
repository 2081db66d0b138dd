/*
 * Builds SysManRepository for Dagger: each get() reads sysManRemoteDataSourceProvider once and
 * passes the result to the constructor, so every call yields a new repository instance.
 */
package com.jalnolin.common.data.sysman;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SysManRepository_Factory implements Factory<SysManRepository> {
	private final Provider<SysManDataSource> sysManRemoteDataSourceProvider;

	public SysManRepository_Factory(
			Provider<SysManDataSource> sysManRemoteDataSourceProvider) {
		// A Java assert, so it only runs with assertions enabled; otherwise a null provider fails
		// at the first get().
		assert sysManRemoteDataSourceProvider != null;
		this.sysManRemoteDataSourceProvider = sysManRemoteDataSourceProvider;
	}

	@Override
	public SysManRepository get() {
		return new SysManRepository(sysManRemoteDataSourceProvider.get());
	}

	public static Factory<SysManRepository> create(
			Provider<SysManDataSource> sysManRemoteDataSourceProvider) {
		return new SysManRepository_Factory(sysManRemoteDataSourceProvider);
	}
}
