/*
 * Loads month reports for one station off the main thread and shows them on the attached
 * MonthReportView. loaddata first resolves the current company, then uses the station saved in
 * shared preferences for this company and user, or else the first entry of the repository's
 * customer list; loadDataByCustomer takes the station id from the caller. Both show the result as
 * content, or as an error when it is null or empty, and keep the last successful result in
 * monthReportList.
 */
package com.jalnolin.application.statisticsreport.monthreport;

import android.content.Context;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.MonthReport;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MonthReportPresenter extends MvpBasePresenter<MonthReportView>
        implements MvpPresenter<MonthReportView> {

    private final UserCompanyManager mUserCompanyManager;
    private final MonthReportRepository mMonthReportRepository;
    private final int appType;
    private final long userId;
    private Long company;
    private String spIdStr;
    private String spNameStr;

    private final Logger mLogger = Logger.getLogger(MonthReportPresenter.class);

    private List<Customer> customers;
    private List<MonthReport> monthReports;
    /**
     * Created once and only cleared and refilled, so the reference handed out by
     * getMonthReportList keeps showing the latest successful load.
     */
    private List<MonthReport> monthReportList = new ArrayList<>();

    List<DialogItem> dialogModeList = new ArrayList<>();
    /**
     * Starts as an empty Station so getDialogData has an object to return before any load;
     * loaddata either overwrites its id and name or replaces it with the first listed station.
     */
    Station station = new Station();

    @Inject
    public MonthReportPresenter(UserCompanyManager userCompanyManager,
                                MonthReportRepository reportRepository, @UserId long uid, @AppType int appType) {
        this.mUserCompanyManager = userCompanyManager;
        this.mMonthReportRepository = reportRepository;
        this.appType = appType;
        this.userId = uid;
    }

    public List<MonthReport> getMonthReportList() {
        return monthReportList;
    }

    /**
     * Returns without a request when no view is attached; the repository gets 0 and end as its
     * range arguments.
     */
    public void loaddata(final Context context, final int start, final int end, boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // subscribeOn and the first observeOn put the company lookup, preference reads and
        // repository calls on the io scheduler; the second observeOn moves delivery to the main
        // thread so onNext updates the view there.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<MonthReport>>>() {
                    @Override
                    public Observable<List<MonthReport>> call(final Long company) {
                        MonthReportPresenter.this.company = company;
                        // For company 7 and user 42 the keys are rpt7#42id and rpt7#42name, so
                        // each company and user pair remembers its own station.
                        spIdStr = "rpt" + company + "#" + userId + "id";
                        spNameStr = "rpt" + company + "#" + userId + "name";
                        // Use the saved station if there is one, otherwise the first station of the list
                        String stationIdStr = SharePreferenceUtil.getString(context, spIdStr, "-1");
                        String stationNameStr = SharePreferenceUtil.getString(context, spNameStr, "");
                        final Observable<List<Station>> customerList;
                        Observable<List<MonthReport>> listObservable;
                        // The default -1 from the read above means no station id was saved for
                        // this pair.
                        if (stationIdStr.equals("-1")) {
                            customerList = mMonthReportRepository.monthReportCustomerList(company,
                                    userId, appType);
                            listObservable = customerList.flatMap(new Func1<List<Station>, Observable<List<MonthReport>>>() {
                                @Override
                                public Observable<List<MonthReport>> call(List<Station> cutomers) {
                                    Observable<List<MonthReport>> monthList;
                                    if (cutomers != null && cutomers.size() > 0) {
                                        // Replaces the station field with the list's first entry,
                                        // which the following request and the later
                                        // setCustomerName call both use.
                                        station = cutomers.get(0);
                                        monthList = mMonthReportRepository.monthReportListByCompany(company,
                                                MonthReportPresenter.this.station.id, 0, end);
                                    } else {
                                        // Emits a single null instead of completing empty, so
                                        // onNext still runs and reaches its error branch.
                                        monthList = Observable.just(null);
                                    }
                                    return monthList;
                                }
                            });
                        } else {
                            // Mutates the existing station object in place; a stored id that is
                            // not a number makes parseLong throw inside flatMap, which ends the
                            // stream with an error instead of reaching onNext.
                            station.id = Long.parseLong(stationIdStr);
                            station.name = stationNameStr;
                            listObservable = mMonthReportRepository.monthReportListByCompany(company,
                                    MonthReportPresenter.this.station.id, 0, end);
                        }
                        return listObservable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MonthReport>>(mLogger) {
                    @Override
                    public void onNext(List<MonthReport> data) {
                        // The view may have detached while the request ran on the io thread, so it
                        // is checked again before any update.
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setCustomerName(station);
                        // Null and empty lists are treated alike, and false tells the Mosby LCE
                        // view this is not a pull-to-refresh error.
                        if (data == null || data.size() == 0) {
                            getView().showError(
                                    new Exception("无月报"),
                                    false
                            );
                        } else {
                            monthReportList.clear();
                            monthReportList.addAll(data);
                            getView().setData(data);
                            getView().showContent();
                        }
                    }
                });
    }

    public Station getDialogData() {
        return station;
    }

    /**
     * Unlike loaddata it reads no preferences and leaves the station field unchanged, passing the
     * caller's cid, start and end straight to the repository.
     */
    public void loadDataByCustomer(final long cid, final int start, final int end) {
        getView().showLoading(false);
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<MonthReport>>>() {
                    @Override
                    public Observable<List<MonthReport>> call(final Long company) {
                        return mMonthReportRepository.monthReportListByCompany(company, cid, start, end);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MonthReport>>(mLogger) {
                    @Override
                    public void onNext(List<MonthReport> data) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (data == null || data.size() == 0) {
                            getView().showError(
                                    new Exception("无月报"),
                                    false
                            );
                        } else {
                            monthReportList.clear();
                            monthReportList.addAll(data);
                            // Here the view receives the presenter's own list, not the emitted
                            // one, so it shares the instance that the next successful load clears
                            // and refills.
                            getView().setData(monthReportList);
                            getView().showContent();
                        }
                    }
                });
    }

    public void saveCustomer(final Context context) {

    }
}
