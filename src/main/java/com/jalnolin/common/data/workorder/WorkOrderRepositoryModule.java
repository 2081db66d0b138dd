/*
 * Tells Dagger how to satisfy the two qualified WorkOrderDataSource injections, mapping @Local to
 * WorkOrderLocalDataSource and @Remote to WorkOrderRemoteDataSource.
 */
package com.jalnolin.common.data.workorder;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.workorder.local.WorkOrderLocalDataSource;
import com.jalnolin.common.data.workorder.remote.WorkOrderRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkOrderRepositoryModule {

    /**
     * PerApp keeps one instance of each qualified binding per scoped component.
     */
    @Local
    @PerApp
    @Provides
    WorkOrderDataSource workOrderRepositoryLocalDataSource(WorkOrderLocalDataSource localDataSource) {
        return localDataSource;
    }

    @Remote
    @PerApp
    @Provides
    WorkOrderDataSource workOrderRepositoryRemoteDataSource(WorkOrderRemoteDataSource remoteDataSource) {
        return remoteDataSource;
    }
}
