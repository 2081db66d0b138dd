/*
 * Loads the data for a check-in screen: a user's check-ins in a time range, that user's profile,
 * the current company's name and, separately, the device location. Each request is an Rx chain
 * whose result goes to the attached MyCheckInView on the Android main thread; results that arrive
 * while no view is attached are dropped. start chooses the user and the time range and fires three
 * requests at once, so their results may arrive in any order.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCheckInPresenter
        extends MvpBasePresenter<MyCheckInView>
        implements MvpPresenter<MyCheckInView>, BaiduMap.OnMarkerClickListener {
    /**
     * Every collaborator arrives through this constructor; MyCheckInPresenter_Factory calls it
     * with values from its providers, in this parameter order.
     */
    @Inject
    public MyCheckInPresenter(@UserId long mUserId, UserCompanyManager userCompanyManager,
                              TourCheckInRepository mTourCheckInRepository, SysManRepository mSysManRepository, QiniuService mQiniuService, LocationRepository locationRepository) {
        this.mUserId = mUserId;
        this.mUserCompanyManager = userCompanyManager;
        this.mTourCheckInRepository = mTourCheckInRepository;
        this.mSysManRepository = mSysManRepository;
        this.mQiniuService = mQiniuService;
        mLocationRepository = locationRepository;
    }

    /**
     * Passed to every SimpleSubscriber this presenter creates.
     */
    public final Logger mLogger = Logger.getLogger(getClass());
    private final UserCompanyManager mUserCompanyManager;
    public final long mUserId;
    private final TourCheckInRepository mTourCheckInRepository;
    private final SysManRepository mSysManRepository;
    private QiniuService mQiniuService;
    private final LocationRepository mLocationRepository;

    /**
     * type must not be null, since equals is called on it. For CHECK_IN_BY_USER the caller's
     * userId and time range are used as given; any other type shows the current calendar month for
     * mUserId and ignores the other three arguments.
     */
    public void start(String type, long userId, long startTime, long endTime) {
        if (type.equals("CHECK_IN_BY_USER")) {
            getCheckInPoint(userId, startTime, endTime);
            getUserInfo(userId);
            getCompanyName();
        } else {
            // Builds the current month's bounds in local time as epoch seconds: on any day in
            // March, start is March 1 00:00:00 and end is April 1 00:00:00. Milliseconds are never
            // reset, but dividing by 1000 drops them.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            final long startTimes = cal.getTimeInMillis() / 1000;
            // getActualMaximum gives the month's real length (28 to 31), so adding one day always
            // lands on the 1st of the next month, and December rolls into January.
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
            cal.add(Calendar.DATE, 1);//加一天
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            final long endTimes = cal.getTimeInMillis() / 1000;
            getCheckInPoint(mUserId, startTimes, endTimes);
            getUserInfo(mUserId);
            getCompanyName();
        }
    }

    /**
     * Resolves the current company id first, then asks the repository for userId's check-ins in
     * that company between start and end.
     */
    public void getCheckInPoint(final long userId, final long start, final long end) {
        mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<TourCheckIn>>>() {
            @Override
            public Observable<List<TourCheckIn>> call(Long aLong) {
                return mTourCheckInRepository.checkInListByUser(start, end, aLong, userId);
            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<TourCheckIn>>(mLogger) {
            @Override
            public void onNext(List<TourCheckIn> tourCheckIns) {
                if (getView() != null && isViewAttached()) {
                    // Sorts the emitted list in place by TourCheckIn's natural ordering before the
                    // view gets it.
                    Collections.sort(tourCheckIns);
                    getView().setData(tourCheckIns);
                }
            }
        });
    }

    /**
     * Needs no company id, unlike the other two requests started by start.
     */
    public void getUserInfo(long userId) {
        mSysManRepository.employInfo(userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<SysUser>(mLogger) {
            @Override
            public void onNext(SysUser sysUser) {
                if (getView() != null && isViewAttached())
                    getView().setUserInfo(sysUser);
            }
        });
    }

    /**
     * currentCompanyId supplies the id, and companyName turns it into the name passed to
     * setCompanyName.
     */
    public void getCompanyName() {
        mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<String>>() {
            @Override
            public Observable<String> call(Long aLong) {
                return mUserCompanyManager.companyName(aLong);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                if (getView() != null && isViewAttached())
                    getView().setCompanyName(s);
            }
        });

    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * No subscribeOn is set here, so the location stream is subscribed on the calling thread, and
     * only delivery moves to the main thread.
     */
    public void zoomToMyLocation(Context context) {
        mLocationRepository.
                getCurrentLocation().
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation location) {
                        if (getView() != null && isViewAttached()) {
                            getView().setLocation(location);
                        }
                    }
                });
    }
}
