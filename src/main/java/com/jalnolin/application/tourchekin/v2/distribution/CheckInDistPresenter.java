/*
 * Loads check-in points for a date range, filtered by one user or one team, plus a user's profile
 * and the company name, and hands each result to the attached CheckInDistView on the main thread.
 * Each load builds its own Rx chain that does its work on a new thread and ends in a
 * SimpleSubscriber built with the shared logger. Every onNext drops its result if the view has
 * detached in the meantime. The requests started by loadByUser run independently, so setData,
 * setUserInfo and setCompanyName can reach the view in any order.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import android.content.Context;

import com.baidu.location.BDLocation;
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

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckInDistPresenter extends MvpBasePresenter<CheckInDistView>
        implements MvpPresenter<CheckInDistView> {

    /**
     * Shared by every subscriber below; each SimpleSubscriber is constructed with it.
     */
    public final Logger mLogger = Logger.getLogger(getClass());
    private final TourCheckInRepository mTourCheckInRepository;
    private final SysManRepository mSysManRepository;
    private final long mUserId;
    private final UserCompanyManager mUserCompanyManager;
    private final LocationRepository mLocationRepository;
    /**
     * Handed out unchanged by qiniuService(), so callers use the same instance the injector
     * supplied.
     */
    private QiniuService mQiniuService ;

    /**
     * Called by CheckInDistPresenter_Factory with one value from each of its providers, in this
     * parameter order.
     */
    @Inject
    public CheckInDistPresenter(@UserId long userId,
                                UserCompanyManager userCompanyManager,
                                TourCheckInRepository tourCheckInRepository,
                                SysManRepository sysManRepository,
                                QiniuService qiniuService,
                                LocationRepository locationRepository) {
        this.mUserId = userId;
        this.mUserCompanyManager = userCompanyManager;
        this.mTourCheckInRepository = tourCheckInRepository;
        this.mSysManRepository = sysManRepository;
        this.mQiniuService = qiniuService;
        this.mLocationRepository = locationRepository;
    }

    /**
     * Loads only the check-in points; unlike loadByUser, no user or company details are requested.
     * The int id widens to the long parameter.
     */
    void loadByTeam(long fromDate, long toDate, int teamid) {
        getCheckInPointByTeam(fromDate, toDate, teamid);
    }

    /**
     * Starts three independent requests; the view may receive their results in any order. The int
     * user id widens to long for each call.
     */
    void loadByUser(long fromDate, long toDate, int userid) {
        getCheckInPointByUser(fromDate, toDate, userid);
        getUserInfo(userid);
        getCompanyName();
    }

    /**
     * Resolves the current company id first, then asks the repository for that user's check-ins in
     * that company between fromDate and toDate. subscribeOn puts the work on a fresh thread, and
     * observeOn brings onNext back to the main thread so the view can touch its widgets.
     */
    public void getCheckInPointByUser(long fromDate, long toDate, long userid) {
        mUserCompanyManager.currentCompanyId()
                .flatMap(new Func1<Long, Observable<List<TourCheckIn>>>() {
                    @Override
                    public Observable<List<TourCheckIn>> call(final Long cpid) {
                        return mTourCheckInRepository.checkInListByUser(fromDate, toDate, cpid, userid);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TourCheckIn>>(mLogger) {
                    @Override
                    public void onNext(List<TourCheckIn> tourCheckInList) {
                        // The view may have detached while the request ran; returning here avoids
                        // calling into a screen that is gone.
                        if(getView()==null||!isViewAttached())
                            return;
                        getView().setData(tourCheckInList);
                    }
                });
    }

    /**
     * Same thread layout as getCheckInPointByUser, but the repository call takes only the two
     * dates and the id passed here.
     */
    public void getCheckInPointByTeam(long fromDate, long toDate, long userid) {
        mUserCompanyManager.currentCompanyId()
                .flatMap(new Func1<Long, Observable<List<TourCheckIn>>>() {
                    @Override
                    public Observable<List<TourCheckIn>> call(final Long cpid) {
                        return mTourCheckInRepository.checkInListByTeam(fromDate, toDate, userid);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TourCheckIn>>(mLogger) {
                    @Override
                    public void onNext(List<TourCheckIn> tourCheckInList) {
                        if(getView()==null||!isViewAttached())
                            return;
                        getView().setData(tourCheckInList);
                    }
                });
    }

    /**
     * Fetches the profile of the given id, which need not be the session user in mUserId, and
     * passes it to setUserInfo.
     */
    public void getUserInfo(long userId){
        mSysManRepository.employInfo(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SysUser>(mLogger) {
                    @Override
                    public void onNext(SysUser sysUser) {
                        if(getView()==null||!isViewAttached())
                            return;
                        getView().setUserInfo(sysUser);
                    }
                });
    }

    /**
     * Looks up the current company id, then that company's name, and delivers the name to
     * setCompanyName.
     */
    public void getCompanyName(){
        mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<String>>() {
            @Override
            public Observable<String> call(Long aLong) {

                return mUserCompanyManager.companyName(aLong);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                if(getView()==null||!isViewAttached())
                    return;
                getView().setCompanyName(s);
            }
        });
    }

    public QiniuService qiniuService(){
        return  mQiniuService;
    }

    /**
     * There is no subscribeOn here, so the location source decides which thread it emits on; only
     * delivery moves to the main thread. Each emitted location is passed to setLocation.
     */
    public void zoomToMyLocation(Context context) {
        mLocationRepository.getCurrentLocation().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation bdLocation) {
                        if (getView() == null || !isViewAttached()) return;
                        getView().setLocation(bdLocation);
                    }
                });
    }
}
