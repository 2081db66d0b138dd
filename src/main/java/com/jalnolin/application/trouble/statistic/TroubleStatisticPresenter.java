/*
 * Fills one shared Container with five trouble statistics for the current company and hands it to
 * an attached view. loaddata resolves the company id, builds time bounds in epoch seconds and zips
 * five repository queries, so the Container is written only after each query has emitted. The work
 * subscribes on the io scheduler, and results arrive on the Android main thread. The same injected
 * Container is reused on every load and exposed through getContainer, so its fields hold the last
 * combined result.
 */
package com.jalnolin.application.trouble.statistic;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.model.TroubleNumber;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

public class TroubleStatisticPresenter extends MvpBasePresenter<TroubleStatisticView> implements MvpPresenter<TroubleStatisticView> {

    private final Logger mLogger = Logger.getLogger(TroubleStatisticPresenter.class);
    private final Container mContainer;
    private final TroubleRepository mTroubleRepository;
    private final UserCompanyManager mUserCompanyManager;

    @Inject
    public TroubleStatisticPresenter(Container container, TroubleRepository troubleRepository,
                                     UserCompanyManager userCompanyManager) {
        mContainer = container;
        mTroubleRepository = troubleRepository;
        mUserCompanyManager = userCompanyManager;
    }

    /**
     * Loads the company's statistics of all stations: the counts by status and the stations
     * ranked by troubles not relieved (all time), the counts by month (this year), and by source
     * and device type (this month).
     */
    public void loaddata(final boolean pullToRefresh) {
        // Returns before starting any query when no view is attached, so no work starts with
        // nowhere to deliver its result.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<Container>>() {
            @Override
            public Observable<Container> call(Long company) {
                // Bounds are Unix seconds. For example, at 15 March 14:30 local time, end is now,
                // monthStart is 1 March 00:00:00 and yearStart is 1 January 00:00:00. The
                // millisecond field is not reset by set, but the division by 1000 drops it.
                Calendar calendar = Calendar.getInstance();
                long end = calendar.getTimeInMillis() / 1000;
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
                long monthStart = calendar.getTimeInMillis() / 1000;
                // Changing only the month to January keeps day 1 and midnight from the line above,
                // which gives the start of the year.
                calendar.set(Calendar.MONTH, 0);
                long yearStart = calendar.getTimeInMillis() / 1000;
                // Count and rank run from 0 to end, covering the whole history. The monthly
                // figures start at yearStart, and the source and device-type figures start at
                // monthStart. The -1 and 0 arguments are passed unchanged to the repository.
                return Observable.zip(mTroubleRepository.troubleCountByStatus(company, -1, 0, end),
                        mTroubleRepository.rankOfStationByStatus(company, -1, 0, 0, end),
                        mTroubleRepository.statisticByYm(company, -1, 0, yearStart, end),
                        mTroubleRepository.statisticBySource(company, -1, monthStart, end),
                        mTroubleRepository.statisticByDeviceType(company, -1, monthStart, end),
                        new Func5<TroubleNumber, List<TroubleNumber>, List<TroubleNumber>, List<TroubleNumber>, List<TroubleNumber>, Container>() {
                            @Override
                            public Container call(TroubleNumber count, List<TroubleNumber> rank, List<TroubleNumber> byYm,
                                                  List<TroubleNumber> bySource, List<TroubleNumber> byDevice) {
                                // The combiner writes into the shared Container instead of a new
                                // object. A holder of getContainer sees the new lists as soon as
                                // this runs, which is before onNext reaches the view.
                                mContainer.count = count;
                                mContainer.rank = rank;
                                mContainer.byYm = byYm;
                                mContainer.bySource = bySource;
                                mContainer.byDevice = byDevice;
                                return mContainer;
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Container>(mLogger) {
                    @Override
                    public void onNext(Container container) {
                        // Checked again because the view may have detached while the queries were
                        // running.
                        if (getView() != null && isViewAttached()) {
                            getView().setData(container);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber gets the error first, together with the mLogger it
                        // was built with, and only then does the view show it.
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            // pullToRefresh is passed through so the view can choose how to
                            // present the error for this load.
                            getView().showError(e, pullToRefresh);
                        }
                    }
                });
    }

    /**
     * Returns the same instance that every load fills. Until a load combines its results, the
     * instance holds whatever it was provided with.
     */
    public Container getContainer() {
        return mContainer;
    }
}
