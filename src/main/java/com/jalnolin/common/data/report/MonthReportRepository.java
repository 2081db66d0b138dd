/*
 * Implements the month-report contract by forwarding every query to the remote source with its
 * arguments unchanged, adding no caching, merging or error handling. Dagger builds it through the
 * @Inject constructor, where the @Remote and @Local qualifiers pick the provider methods declared
 * in the repository module. Callers receive the remote Observable itself, so the subscriber
 * decides threading and how errors are handled.
 */
package com.jalnolin.common.data.report;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.data.report.local.MonthReportLocalDataSource;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;
import com.jalnolin.common.model.MonthReport;
import com.jalnolin.common.model.Station;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MonthReportRepository implements MonthReportDataSource {

    private final MonthReportLocalDataSource monthReportLocalDataSource;

    private final MonthReportRemoteDataSource monthReportRemoteDataSource;

    @Inject
    public MonthReportRepository(@Remote MonthReportRemoteDataSource monthReportRemoteDataSource,
                                 @Local MonthReportLocalDataSource monthReportLocalDataSource) {
        this.monthReportLocalDataSource = monthReportLocalDataSource;
        this.monthReportRemoteDataSource = monthReportRemoteDataSource;
    }

    @Override
    public Observable<List<MonthReport>> monthReportListByCompany(long company, long customer, int startymd, int endymd) {
        return monthReportRemoteDataSource.monthReportListByCompany(company, customer, startymd, endymd);
    }

    @Override
    public Observable<List<Station>> monthReportCustomerList(long company, long userId, int appType) {
        return monthReportRemoteDataSource.monthReportCustomerList(company, userId, appType);
    }

    @Override
    public Observable<List<MonthReport>> monthReportListOfCompany(long company, int startymd, int endymd) {
        return monthReportRemoteDataSource.monthReportListOfCompany(company, startymd, endymd);
    }

    /**
     * Argument order differs from monthReportCustomerList: app type comes before user here, and
     * both are passed on in that same order.
     */
    @Override
    public Observable<List<MonthReport>> monthReportList(long company, int appType, long userId) {
        return monthReportRemoteDataSource.monthReportList(company, appType, userId);
    }
}
