/*
 * Builds SysManRemoteDataSource instances for dependency injection: each get() takes a Retrofit
 * and an Integer app type from the two providers and passes them to the constructor, so nothing is
 * cached here and every call yields a new object.
 */
package com.jalnolin.common.data.sysman.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SysManRemoteDataSource_Factory
        implements Factory<SysManRemoteDataSource> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<Integer> appTypeProvider;

    public SysManRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider, Provider<Integer> appTypeProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and fails later inside get().
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert appTypeProvider != null;
        this.appTypeProvider = appTypeProvider;
    }

    @Override
    public SysManRemoteDataSource get() {
        return new SysManRemoteDataSource(retrofitProvider.get(), appTypeProvider.get());
    }

    public static Factory<SysManRemoteDataSource> create(
            Provider<Retrofit> retrofitProvider, Provider<Integer> appTypeProvider) {
        return new SysManRemoteDataSource_Factory(retrofitProvider, appTypeProvider);
    }
}
