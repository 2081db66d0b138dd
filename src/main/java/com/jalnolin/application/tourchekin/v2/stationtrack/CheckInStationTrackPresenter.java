/*
 * Loads check-ins for one station over a time range and pushes them to the attached view, and
 * fetches the device location when the view asks for it. initDate handles the first load: it zips
 * the user's station list with the current company id, picks a station, keeps it in mStation, then
 * loads that station's check-ins and sends both the station and the list to the view. The picked
 * station is the first entry of a saved history list if there is one, else the first station in
 * the user's list. loadData reloads for a station id the view already holds. Results are observed
 * on the main thread and dropped when no view is attached.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CheckInStationTrackPresenter extends MvpBasePresenter<CheckInStationTrackView> implements MvpPresenter<CheckInStationTrackView> {
    public final Logger mLogger = Logger.getLogger(getClass());
    private final long mUserId;
    private final UserCompanyManager mUserCompanyManager;
    private final TourCheckInRepository mTourCheckInRepository;
    private final SysManRepository mSysManRepository;
    private final StationsRepository mStationsRepository;
    /**
     * Station chosen in the zip step of initDate and read later in onNext, so the view can show
     * its name next to the data.
     */
    private Station mStation;
    private QiniuService mQiniuService;
    private final LocationRepository mLocationRepository;

    @Inject
    public CheckInStationTrackPresenter(@UserId long userId, TourCheckInRepository tourCheckInRepository,
                                        StationsRepository stationsRepository, SysManRepository sysManRepository, UserCompanyManager userCompanyManager, QiniuService qiniuService,LocationRepository locationRepository) {
        this.mUserId = userId;
        this.mTourCheckInRepository = tourCheckInRepository;
        this.mSysManRepository = sysManRepository;
        this.mUserCompanyManager = userCompanyManager;
        this.mStationsRepository = stationsRepository;
        this.mQiniuService = qiniuService;
        mLocationRepository = locationRepository;
    }

    void initDate(final Context context, final long start, final long end) {
        // Zip pairs the first station list with the first company id; if either stream emits
        // nothing, no check-ins are loaded.
        Observable<Long> o1 = mUserCompanyManager.currentCompanyId();
        mStationsRepository.getStationListOfUser()
                .zipWith(o1, new Func2<List<Station>, Long, Long>() {
                    @Override
                    public Long call(List<Station> stations, Long companyId) {
                        // History key built from company, user and a fixed suffix; for example,
                        // company 7 and user 42 give "7#42#1".
                        String key = companyId + "#" + mUserId + "#1";
                        // The stored value is a JSON list of Station that is parsed with Gson
                        // below; a null or empty string skips straight to the first station of the
                        // user.
                        String value = SharePreferenceUtil.getHisStationsString(context, key);
                        if (value != null && !value.isEmpty()) {
                            List<Station> hisStations = new Gson().fromJson(value, new TypeToken<List<Station>>() {
                            }.getType());
                            if (hisStations != null && hisStations.size() != 0) {
                                // The first history entry wins over the user's station list.
                                mStation = hisStations.get(0);
                                return hisStations.get(0).id;
                            } else {
                                // An empty station list makes get(0) throw
                                // IndexOutOfBoundsException, which ends the stream with an error
                                // instead of loading anything.
                                mStation = stations.get(0);
                                return stations.get(0).id;
                            }
                        } else {
                            mStation = stations.get(0);
                            return stations.get(0).id;
                        }
                    }
                })
                .flatMap(new Func1<Long, Observable<List<TourCheckIn>>>() {
                    @Override
                    public Observable<List<TourCheckIn>> call(Long aLong) {
                        // start and end are in epoch seconds, as the fragment computes them.
                        return mTourCheckInRepository.checkInListByStation(start, end, aLong);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TourCheckIn>>(mLogger) {

                    @Override
                    public void onNext(List<TourCheckIn> tourCheckIns) {
                        // The request runs on a new thread and can finish after the view has
                        // detached, so the result is only delivered while a view is attached.
                        if (getView() != null && isViewAttached()) {
                            // The station goes out before the data so the station label matches
                            // the list being shown.
                            getView().setStation(mStation);
                            getView().setData(tourCheckIns);
                        }
                    }
                });
    }

    /**
     * Unlike initDate, this does no station selection and sends only the list, so the view keeps
     * the station it already shows.
     */
    void loadData(long start, long end, long stationId) {
        mTourCheckInRepository.checkInListByStation(start, end, stationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TourCheckIn>>(mLogger) {
                    @Override
                    public void onNext(List<TourCheckIn> tourCheckIns) {
                        if (getView() != null && isViewAttached()) {
                            getView().setData(tourCheckIns);
                        }
                    }
                });
    }

    public void zoomToMyLocation(Context context) {
        // With no subscribeOn, the location request runs on whatever thread getCurrentLocation's
        // observable uses; only delivery is moved to the main thread.
        mLocationRepository.getCurrentLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation location) {
                        if (getView() != null && isViewAttached()) {
                            getView().setLocation(location);
                        }
                    }
                });
    }

}
