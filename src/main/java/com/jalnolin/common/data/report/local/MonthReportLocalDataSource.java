/*
 * Local counterpart of the month-report contract, with no fields and no dependencies, created by
 * Dagger through its empty @Inject constructor.
 */
package com.jalnolin.common.data.report.local;

import com.jalnolin.common.data.report.MonthReportDataSource;
import com.jalnolin.common.model.MonthReport;
import com.jalnolin.common.model.Station;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MonthReportLocalDataSource implements MonthReportDataSource {

    /**
     * Having no parameters lets Dagger use the stateless enum factory, which creates a new
     * instance on each get().
     */
    @Inject
    public MonthReportLocalDataSource() {
    }

    @Override
    public Observable<List<MonthReport>> monthReportListByCompany(long company, long customer, int startymd, int endymd) {
        return null;
    }

    @Override
    public Observable<List<Station>> monthReportCustomerList(long company, long userId, int appType) {
        return null;
    }

    @Override
    public Observable<List<MonthReport>> monthReportListOfCompany(long company, int startymd, int endymd) {
        return null;
    }

    @Override
    public Observable<List<MonthReport>> monthReportList(long company, int appType, long userId) {
        return null;
    }
}
