/*
 * Remote implementation of the month-report contract backed by Retrofit. The constructor turns the
 * nested MonthReportService interface into an HTTP client, and each public method calls one
 * service method, passing its own name as the act query value, then maps the CommonResponse
 * wrapper down to its data list. All four calls hit the same GET report path and differ only by
 * act and the other query parameters.
 */
package com.jalnolin.common.data.report.remote;

import com.jalnolin.common.data.report.MonthReportDataSource;
import com.jalnolin.common.model.MonthReport;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class MonthReportRemoteDataSource implements MonthReportDataSource {

    private final MonthReportService monthReportService;

    @Inject
    public MonthReportRemoteDataSource(Retrofit retrofit) {
        // Retrofit.create builds a proxy for the interface; the base URL, the response converter
        // and the RxJava call adapter required for Observable return types all come from the
        // injected Retrofit.
        monthReportService = retrofit.create(MonthReportService.class);
    }


    @Override
    public Observable<List<MonthReport>> monthReportListByCompany(long company, long customer, int startymd, int endymd) {

        // The act string tells the shared report endpoint which query to run, so it must stay
        // spelled exactly as the server expects; the other arguments become query parameters as
        // annotated below.
        return monthReportService.month_report_list_by_company("month_report_list_by_company", company, customer, startymd, endymd)
                .map(new Func1<CommonResponse<List<MonthReport>>, List<MonthReport>>() {
                    @Override
                    public List<MonthReport> call(CommonResponse<List<MonthReport>> repose) {
                        return repose.data;
                    }
                });
    }

    @Override
    public Observable<List<Station>> monthReportCustomerList(long company, long userId, int appType) {

        // Example: company 7, userId 3, appType 2 becomes GET
        // report?act=month_report_customer_list&company=7&user=3&apptype=2, relative to the
        // Retrofit base URL.
        return monthReportService.month_report_customer_list("month_report_customer_list", company, userId, appType)
                .map(new Func1<CommonResponse<List<Station>>, List<Station>>() {
                    @Override
                    public List<Station> call(CommonResponse<List<Station>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<MonthReport>> monthReportListOfCompany(long company, int startymd, int endymd) {

        return monthReportService.month_report_list_of_company("month_report_list_of_company", company, startymd, endymd)
                .map(new Func1<CommonResponse<List<MonthReport>>, List<MonthReport>>() {
                    @Override
                    public List<MonthReport> call(CommonResponse<List<MonthReport>> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<List<MonthReport>> monthReportList(long company, int appType, long userId) {
        return monthReportService.month_report_list("month_report_list", company, appType, userId)
                .map(new Func1<CommonResponse<List<MonthReport>>, List<MonthReport>>() {
                    @Override
                    public List<MonthReport> call(CommonResponse<List<MonthReport>> response) {
                        return response.data;
                    }
                });
    }


    interface MonthReportService {

        @GET("report")
        Observable<CommonResponse<List<MonthReport>>> month_report_list_by_company(
                @Query("act") String act,
                @Query("company") long company,
                @Query("customer") long customer,
                @Query("startymd") int startymd,
                @Query("endymd") int endymd);

        @GET("report")
        Observable<CommonResponse<List<Station>>> month_report_customer_list(
                @Query("act") String act,
                @Query("company") long company,
                @Query("user") long user,
                @Query("apptype") int apptype);

        @GET("report")
        Observable<CommonResponse<List<MonthReport>>> month_report_list_of_company(
                @Query("act") String act,
                @Query("company") long company,
                @Query("startymd") int startymd,
                @Query("endymd") int endymd);

        @GET("report")
        Observable<CommonResponse<List<MonthReport>>> month_report_list(
                @Query("act") String act,
                @Query("company") long company,
                @Query("apptype") int apptype,
                @Query("user") long user);
    }

}
