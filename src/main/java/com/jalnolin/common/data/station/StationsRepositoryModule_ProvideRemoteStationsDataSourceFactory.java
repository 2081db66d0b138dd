/*
 * Dagger factory that supplies the @Remote StationsDataSource. On each get it takes a
 * StationsRemoteDataSource from the provider and passes it through the module method. A null
 * result is rejected with a NullPointerException carrying the given message.
 */
package com.jalnolin.common.data.station;

import com.jalnolin.common.data.station.remote.StationsRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StationsRepositoryModule_ProvideRemoteStationsDataSourceFactory implements Factory<StationsDataSource> {
    private final StationsRepositoryModule module;
    private final Provider<StationsRemoteDataSource> dataSourceProvider;

    public StationsRepositoryModule_ProvideRemoteStationsDataSourceFactory(StationsRepositoryModule module, Provider<StationsRemoteDataSource> dataSourceProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled; otherwise a
        // null is stored and fails later in get.
        assert module != null;
        this.module = module;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public StationsDataSource get() {
        return Preconditions.checkNotNull(module.provideRemoteStationsDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper that returns the same thing as calling the constructor with these arguments.
     */
    public static Factory<StationsDataSource> create(StationsRepositoryModule module, Provider<StationsRemoteDataSource> dataSourceProvider) {
        return new StationsRepositoryModule_ProvideRemoteStationsDataSourceFactory(module, dataSourceProvider);
    }
}
