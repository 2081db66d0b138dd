/*
 * Dagger factory that builds a new StationsRepository on every get call, drawing one data source
 * from each of two providers. Both providers have the same type, StationsDataSource, so only their
 * argument order tells remote from local. That order must match the constructor's (remote, local)
 * order.
 */
package com.jalnolin.common.data.station;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationsRepository_Factory implements Factory<StationsRepository> {
    private final Provider<StationsDataSource> stationsRemoteDataSourceProvider;
    private final Provider<StationsDataSource> stationsLocalDataSourceProvider;

    public StationsRepository_Factory(Provider<StationsDataSource> stationsRemoteDataSourceProvider, Provider<StationsDataSource> stationsLocalDataSourceProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled, so a null
        // provider would otherwise fail later in get.
        assert stationsRemoteDataSourceProvider != null;
        this.stationsRemoteDataSourceProvider = stationsRemoteDataSourceProvider;
        assert stationsLocalDataSourceProvider != null;
        this.stationsLocalDataSourceProvider = stationsLocalDataSourceProvider;
    }

    @Override
    public StationsRepository get() {
        // Swapping these two arguments would still compile but would give the repository its
        // remote and local sources the wrong way round.
        return new StationsRepository(stationsRemoteDataSourceProvider.get(), stationsLocalDataSourceProvider.get());
    }

    public static Factory<StationsRepository> create(Provider<StationsDataSource> stationsRemoteDataSourceProvider, Provider<StationsDataSource> stationsLocalDataSourceProvider) {
        return new StationsRepository_Factory(stationsRemoteDataSourceProvider, stationsLocalDataSourceProvider);
    }
}
