/*
 * Binds the concrete local and remote sources to DevicesDataSource under the @Local and @Remote
 * qualifiers, which is how DevicesRepository receives two distinct sources of one type.
 */
package com.jalnolin.common.data.device;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.device.local.DevicesLocalDataSource;
import com.jalnolin.common.data.device.remote.DevicesRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class DevicesRepositoryModule {
    @Provides
    @Local
    @PerApp
    DevicesDataSource provideDevicesLocalDataSource(final DevicesLocalDataSource dataSource){
        // Returns the injected instance unchanged; no wrapping happens here.
        return dataSource;
    }

    @Provides
    @Remote
    @PerApp
    DevicesDataSource provideDevicesRemoteDataSource(final DevicesRemoteDataSource dataSource){
        return dataSource;
    }
}
