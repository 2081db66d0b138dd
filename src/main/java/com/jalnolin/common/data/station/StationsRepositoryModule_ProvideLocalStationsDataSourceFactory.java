/*
 * Dagger factory that supplies the @Local StationsDataSource. On each get it takes a
 * StationsLocalDataSource from the provider and passes it through the module method. A null result
 * is rejected with a NullPointerException carrying the given message.
 */
package com.jalnolin.common.data.station;

import com.jalnolin.common.data.station.local.StationsLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StationsRepositoryModule_ProvideLocalStationsDataSourceFactory implements Factory<StationsDataSource> {
    private final StationsRepositoryModule module;
    private final Provider<StationsLocalDataSource> dataSourceProvider;

    public StationsRepositoryModule_ProvideLocalStationsDataSourceFactory(StationsRepositoryModule module, Provider<StationsLocalDataSource> dataSourceProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled; otherwise a
        // null is stored and fails later in get.
        assert module != null;
        this.module = module;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public StationsDataSource get() {
        return Preconditions.checkNotNull(module.provideLocalStationsDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper that returns the same thing as calling the constructor with these arguments.
     */
    public static Factory<StationsDataSource> create(StationsRepositoryModule module, Provider<StationsLocalDataSource> dataSourceProvider) {
        return new StationsRepositoryModule_ProvideLocalStationsDataSourceFactory(module, dataSourceProvider);
    }
}
