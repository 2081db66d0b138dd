/*
 * Dagger module that re-exposes the two month-report sources under @Remote and @Local qualifiers
 * in the per-app scope. Each provider takes the instance Dagger builds from that class's own
 * @Inject constructor and returns it unchanged, so the scope yields one shared instance per
 * component.
 */
package com.jalnolin.common.data.report;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.report.local.MonthReportLocalDataSource;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class MonthReportRepositoryModule {

    @Remote
    @Provides
    @PerApp
    MonthReportRemoteDataSource providesMonthRemoteData(MonthReportRemoteDataSource monthRemoteDataSource) {
        return monthRemoteDataSource;
    }

    @Local
    @Provides
    @PerApp
    MonthReportLocalDataSource providesMonthLocalData(MonthReportLocalDataSource monthLocalDataSource) {
        return monthLocalDataSource;
    }

}
