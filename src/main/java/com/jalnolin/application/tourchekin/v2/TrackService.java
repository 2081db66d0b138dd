/*
 * Uploads track points buffered in the local database, then starts location tracking for the
 * qualifying schedule entries. start reads the stored tracks on the io scheduler, and an empty
 * list goes straight to recordTrack. Otherwise the tracks are uploaded and deleted locally after
 * the server accepts them, and recordTrack runs after that step. recordTrack resolves the company,
 * fetches the pending check-in list and routes entries through the two startTrack overloads. The
 * second overload seeds a RouteTrackListener with the last stored record and hands it to
 * LocationRepository.
 */
package com.jalnolin.application.tourchekin.v2;

import android.app.Application;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.location.RouteTrackListener;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.model.WillCheckInList;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TrackService {

    private final Logger mLogger = Logger.getLogger(TrackService.class);

    @Inject
    TourCheckInRepository mTourCheckInRepository;
    @Inject
    UserCompanyManager mUserCompanyManager;
    @Inject
    LocationRepository mLocationRepository;
    @UserId
    @Inject
    long mUserId;
    @Inject
    Application context;

    /**
     * Injection happens in the constructor, so every field is set before start or recordTrack can
     * be called.
     */
    public TrackService(UserComponent userComponent) {
        userComponent.inject(this);
    }

    /**
     * Written inside recordTrack's flatMap and read in its subscriber, so startTrack uses the
     * company from the latest lookup; overlapping recordTrack calls share this one field.
     */
    private Long mCompany;

    public void start() {
        mTourCheckInRepository.getTrackFromDB()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<List<TourTrack>>(mLogger) {
                    @Override
                    public void onNext(final List<TourTrack> tracks) {

                        if(tracks.isEmpty()) {
                            recordTrack();
                        } else {
                            mTourCheckInRepository.addTourTrack(tracks)
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            // On false the rows stay in the database and
                                            // recordTrack still runs, so they are offered for
                                            // upload again on the next start.
                                            if(aBoolean) {
                                                mLogger.debug("軌跡 上傳數據庫成功 ");
                                                // The delete receives the same list that was
                                                // uploaded; its Boolean result is not inspected, so
                                                // recordTrack runs whether or not rows were removed.
                                                mTourCheckInRepository.deleteDBTrack(tracks)
                                                        .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                            @Override
                                                            public void onNext(Boolean aBoolean) {
                                                                recordTrack();
                                                            }
                                                        });
                                            } else {
                                                recordTrack();
                                            }

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An upload error keeps the local rows and still
                                            // starts tracking once the superclass handler has run.
                                            super.onError(e);
                                            recordTrack();
                                        }
                                    });
                        }

                    }
                });
    }

    public void recordTrack() {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<WillCheckInList>>() {
                    @Override
                    public Observable<WillCheckInList> call(Long company) {
                        mCompany = company;
                        return mTourCheckInRepository
                                .willCheckInList(company, mUserId);
                    }
                }).subscribe(new SimpleSubscriber<WillCheckInList>(mLogger) {
            @Override
            public void onNext(WillCheckInList checkInState) {
                // A non-null scheduleChecks list wins even when empty, so an empty list with type
                // 2 starts nothing; only a null list with type 2 tracks station 0. Both size
                // branches call startTrack once per entry, e.g. three entries give three attempts,
                // each subject to the entry's check.
                if (checkInState != null) {
                    if (checkInState.scheduleChecks != null) {
                        int size = checkInState.scheduleChecks.size();
                        if (size == 1) {
                            // 如果只有1条数据
                            startTrack(mCompany, mUserId, checkInState.scheduleChecks.get(0));
                        } else if (size > 1) {
                            // 如果有多條巡更 逐條開始軌跡
                            for (ScheduleCheck item : checkInState.scheduleChecks) {
                                startTrack(mCompany, mUserId, item);
                            }
                        }

                    } else if (2 == checkInState.type) {
                        // 如果不是日程
                        startTrack(mCompany, mUserId, 0);
                    }
                }
            }
        });
    }

    /**
     * Starts only entries with check_on above 0 and check_off below 1. For example, check_on 1
     * with check_off 0 starts tracking its station, while check_off 1 or check_on 0 skips the
     * entry.
     */
    public void startTrack(long company, long userId, ScheduleCheck scheduleCheck){
        if (scheduleCheck.check_off < 1 && scheduleCheck.check_on > 0) {
            startTrack(company, userId, scheduleCheck.station);
        }

    }

    /**
     * Each call builds its own RouteTrackListener for this company and user, seeded through
     * setLastLocation with the last stored TourTrack, and makes one startInspection call for the
     * given station.
     */
    public void startTrack(final long company, final long userId, final long station) {
        mTourCheckInRepository.trackLastRecord(company, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<TourTrack>(mLogger){
                    @Override
                    public void onNext(TourTrack tourTrack) {
                        RouteTrackListener routeTrackListener = new RouteTrackListener(context, mTourCheckInRepository, userId, company);
                        routeTrackListener.setLastLocation(tourTrack);
                        mLocationRepository.startInspection(routeTrackListener, station);
                    }
                });
    }
}
