/*
 * Dagger module that exposes the remote and local inspection data sources under the @Remote and
 * @Local qualifiers, both scoped @PerUser.
 */
package com.jalnolin.common.data.inspection;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource;

import dagger.Module;
import dagger.Provides;

/**
 * 巡检数据源注入模块
 */
@Module
public class InspectionModule {

    @Remote
    @Provides
    @PerUser
    InspectionRemoteDataSource providesInspetionRemoteDataSource(InspectionRemoteDataSource inspectionRemoteDataSource) {

        // Returns its argument unchanged, so Dagger needs its own binding for the parameter type;
        // the qualifiers let injection points choose between the two sources.
        return inspectionRemoteDataSource;
    }

    @Local
    @Provides
    @PerUser
    InspectionLocalDataSource providesInspectionLocalDataSource(InspectionLocalDataSource inspectionLocalDataSource) {

        return inspectionLocalDataSource;
    }
}
