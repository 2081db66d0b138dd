/*
 * Binds the concrete local and remote data-dictionary implementations to DataDictDataSource under
 * the @Local and @Remote qualifiers, both @PerApp. DataDictRepository can therefore receive two
 * instances of one interface type and tell them apart.
 */
package com.jalnolin.common.data.datadictionary;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.datadictionary.local.DataDictLocalDataSource;
import com.jalnolin.common.data.datadictionary.remote.DataDictRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class DataDictRepositoryModule {

    @Local
    @PerApp
    @Provides
    DataDictDataSource provideDataDictLocalDataSource(DataDictLocalDataSource dataSource) {
        return dataSource;
    }

    @Remote
    @PerApp
    @Provides
    DataDictDataSource provideDataDictRemoteDataSource(DataDictRemoteDataSource dataSource) {
        return dataSource;
    }

}
