/*
 * Contract for month-report lookups, each returning an RxJava Observable of a list: MonthReport
 * rows filtered by company, customer, app type, user or a startymd/endymd range, or Station
 * entries for a company and user.
 */
package com.jalnolin.common.data.report;

import com.jalnolin.common.model.MonthReport;
import com.jalnolin.common.model.Station;

import java.util.List;

import rx.Observable;

public interface MonthReportDataSource {

    Observable<List<MonthReport>> monthReportListByCompany(long company, long customer, int startymd, int endymd);
    Observable<List<Station>> monthReportCustomerList(long company, long userId, int appType);
    Observable<List<MonthReport>> monthReportListOfCompany(long company, int startymd, int endymd);
    Observable<List<MonthReport>> monthReportList(long company, int appType, long userId);
}
