/*
 * Loads one day's check-in details for a station and user and gives them to a list view.
 * getCheckInListByCompanyTeamUser waits for the current company id. It turns the day's yyyymmdd
 * number into a start and end time in seconds in the device time zone, queries the repository over
 * that range and groups the result. loaddata subscribes to that chain and sends either the data or
 * the error to the attached view.
 */
package com.jalnolin.application.tourchekin.v2.statistic.checkinlist;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.TourCheckDay;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckInListPresenter extends MvpBasePresenter<CheckInListView> implements MvpPresenter<CheckInListView> {
    private final Logger mLogger = Logger.getLogger(CheckInListPresenter.class);
    private final QiniuService mQiniuService;
    private final TourCheckInRepository mTourCheckInRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final long mUserId;

    public QiniuService getQiniuServer() {
        return this.mQiniuService;
    }

    @Inject
    public CheckInListPresenter(QiniuService qiniuService, TourCheckInRepository tourCheckInRepository, UserCompanyManager userCompanyManager
            ,@UserId long userId) {
        mQiniuService = qiniuService;
        mTourCheckInRepository = tourCheckInRepository;
        mUserCompanyManager = userCompanyManager;
        mUserId = userId;
    }

    public Observable<List<TourCheckInDetails>> getCheckInListByCompanyTeamUser(final TourCheckDay data) {
        // Each company id emitted by currentCompanyId starts a fresh repository query for that
        // company.
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<TourCheckInDetails>>>() {
            @Override
            public Observable<List<TourCheckInDetails>> call(Long company) {
                Calendar calendar = Calendar.getInstance();
                // ymd / 10000 gives the year and ymd / 100 % 100 gives the month. One is
                // subtracted from the month because Calendar months count from zero. ymd % 100
                // gives the day.
                calendar.set(data.ymd / 10000, data.ymd / 100 % 100 - 1, data.ymd % 100);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                // MILLISECOND is not cleared, but dividing by 1000 drops the leftover
                // milliseconds, so start lands exactly on midnight in seconds.
                calendar.set(Calendar.SECOND, 0);
                long start = calendar.getTimeInMillis() / 1000;
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                // end is the day's last whole second, so start and end bound the day in the same
                // seconds unit as check-in times.
                long end = calendar.getTimeInMillis() / 1000;
                // The team argument is passed as -1L, while station and user come from the
                // selected day entry.
                return mTourCheckInRepository.checkInListByCompanyTeamUser(company, data.station, -1L, data.user, start, end);
            }
        }).map(new Func1<List<TourCheckInDetails>, List<TourCheckInDetails>>() {
            @Override
            public List<TourCheckInDetails> call(List<TourCheckInDetails> tourCheckInDetailses) {
                // A null result from the repository passes through as null and reaches the view's
                // setData.
                if (tourCheckInDetailses == null) return null;
                return TourCheckInDetails.getGroupTourCheckInDetails(tourCheckInDetailses);
            }
        });
    }

    /**
     * Returns early if no view is attached. The query runs on the io scheduler and results arrive
     * on the main thread. Errors are logged with this presenter's logger and shown on the view.
     */
    public void loaddata(final boolean pullToRefresh, final TourCheckDay data) {
        if (getView() == null || !isViewAttached()) return;
        Observable<List<TourCheckInDetails>> observable = getCheckInListByCompanyTeamUser(data);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TourCheckInDetails>>(mLogger) {
                    @Override
                    public void onNext(final List<TourCheckInDetails> data) {
                        // The view can detach while the query runs, so attachment is checked again
                        // before the result is delivered.
                        if (!isViewAttached()) return;
                        getView().setData(data);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The super call logs the error through the presenter's logger before the
                        // view is told.
                        super.onError(e);
                        if (isViewAttached()) getView().showError(e, pullToRefresh);
                    }
                });
    }
}
