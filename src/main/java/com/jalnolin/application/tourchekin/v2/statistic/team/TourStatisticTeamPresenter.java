/*
 * Loads team statistics for one day into the shared Container. loadData gets the current company
 * id, then fetches the team members with their check-in counts for the day, picks the user's own
 * entry as the chosen member on first load, and then calls loadUserTrack. loadUserTrack fetches
 * the chosen member's check-ins and, when asked, track points. Fetches run on the io scheduler and
 * results land on the main thread, which updates the view only if it is still attached. The date,
 * member choice and track switch change the container and trigger the matching reload.
 */
package com.jalnolin.application.tourchekin.v2.statistic.team;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.CheckInTrack;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckInUserInfo;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Check-ins of the company's team members on one day: who checked in how often, and for the chosen
 * member (at first the user) the check-ins of the day and the track on the map.
 */
public class TourStatisticTeamPresenter extends MvpBasePresenter<TourStatisticTeamView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    private final QiniuService mQiniuService;
    private final SysUser mSysUser;
    private final UserCompanyManager mUserCompanyManager;
    private final TourCheckInRepository mTourCheckInRepository;
    private final Container mContainer;
    private final SysManRepository mSysManRepository;
    private final PermissionsController mPermissionsController;
    private final LocationRepository mLocationRepository;

    @Inject
    public TourStatisticTeamPresenter(QiniuService qinniuServer, SysUser sysUser,
                                      UserCompanyManager userCompanyManager,
                                      TourCheckInRepository tourCheckInRepository, Container container,
                                      SysManRepository sysManRepository,
                                      PermissionsController permissionsController,
                                      LocationRepository locationRepository) {
        mQiniuService = qinniuServer;
        mSysUser = sysUser;
        mUserCompanyManager = userCompanyManager;
        mTourCheckInRepository = tourCheckInRepository;
        mContainer = container;
        mSysManRepository = sysManRepository;
        mPermissionsController = permissionsController;
        mLocationRepository = locationRepository;
        // The day starts as today in the device's time zone, as yyyyMMdd.
        Calendar today = Calendar.getInstance();
        mContainer.ymd = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100
                + today.get(Calendar.DAY_OF_MONTH);
    }

    public Container getContainer() {
        return mContainer;
    }

    public QiniuService getQiniuService() {
        return mQiniuService;
    }

    public LocationRepository getLocationRepository() {
        return mLocationRepository;
    }

    /**
     * Results arriving after the view is detached update the container but are not drawn.
     */
    private boolean viewReady() {
        return getView() != null && isViewAttached();
    }

    /**
     * Start and end of the day shown, in seconds.
     */
    private long[] dayRange() {
        // Local midnight of the day in container.ymd, in seconds. The end is 24 * 3600 - 1 = 86399
        // seconds later, the last second of that day.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(mContainer.ymd / 10000, mContainer.ymd / 100 % 100 - 1, mContainer.ymd % 100);
        long start = day.getTimeInMillis() / 1000;
        return new long[]{start, start + 24 * 3600 - 1};
    }

    /**
     * The members and their check-in counts of the day, then the chosen member's check-ins.
     */
    public void loadData(final boolean pullToRefresh) {
        if (!viewReady()) {
            return;
        }
        // The range is computed once here, so a date change during the request does not alter this
        // query.
        getView().showLoading(pullToRefresh);
        final long[] range = dayRange();
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<TourCheckInUserInfo>>>() {
                    @Override
                    public Observable<List<TourCheckInUserInfo>> call(Long company) {
                        // A null company id becomes -1, and that value is kept in the container
                        // for later track queries.
                        mContainer.company = company == null ? -1 : company;
                        return mTourCheckInRepository.checkInUserInfoByTeamCompany(mContainer.company, range[0], range[1]);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TourCheckInUserInfo>>(mLogger) {
                    @Override
                    public void onNext(List<TourCheckInUserInfo> users) {
                        mContainer.users = users == null ? new ArrayList<TourCheckInUserInfo>() : users;
                        // The chosen member is set only when none is set yet, so a choice made by
                        // the user survives date changes and refreshes.
                        if (mContainer.user == null) {
                            mContainer.user = ownEntry();
                        }
                        // When the view has gone, the member's track is not loaded either.
                        if (!viewReady()) {
                            return;
                        }
                        getView().setData(mContainer);
                        getView().showContent();
                        getView().setCheckInByTeam();
                        // Loads the chosen member's track only after the team list is shown.
                        loadUserTrack();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the view shows it if
                        // still attached.
                        super.onError(e);
                        if (viewReady()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                });
    }

    /**
     * The user's own entry of the list, or one made from the user when the list lacks it.
     */
    private TourCheckInUserInfo ownEntry() {
        // Matched by id. The first entry with the user's id wins.
        for (TourCheckInUserInfo info : mContainer.users) {
            if (info.id == mSysUser.id) {
                return info;
            }
        }
        TourCheckInUserInfo own = new TourCheckInUserInfo();
        own.setUserInfo(mSysUser);
        return own;
    }

    public void chooseUser(TourCheckInUserInfo user) {
        mContainer.user = user;
        loadUserTrack();
    }

    /**
     * Day as yyyyMMdd.
     */
    public void setDate(int ymd) {
        mContainer.ymd = ymd;
        // Reloads the whole team list for the new day, which then reloads the chosen member's
        // track.
        loadData(false);
    }

    public void toggleIncludeTrack() {
        // Only the track is refetched; the member list stays as it is.
        mContainer.includeTrack = !mContainer.includeTrack;
        loadUserTrack();
    }

    public void toggleShowMap() {
        // Only flips the flag. Nothing is reloaded or redrawn here.
        mContainer.showMap = !mContainer.showMap;
    }

    /**
     * The chosen member's check-ins (and track points when asked) of the day.
     */
    public void loadUserTrack() {
        final TourCheckInUserInfo user = mContainer.user;
        if (user == null) {
            return;
        }
        // Selects whether the repository includes track points with the check-ins.
        int pattern = mContainer.includeTrack ? TourTrack.PatternValue.PATTERN_INCLUDE_TRACK_KEY
                : TourTrack.PatternValue.PATTERN_NORMAL_KEY;
        mTourCheckInRepository.checkInTrackList(mContainer.company, user.id, mContainer.ymd, pattern)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CheckInTrack>(mLogger) {
                    @Override
                    public void onNext(CheckInTrack track) {
                        // Stored even when the view has gone, so a reattached view can draw it
                        // from the container.
                        mContainer.track = track;
                        if (viewReady()) {
                            getView().setCheckInDataByDate(mContainer);
                            getView().setCheckInByUser();
                        }
                    }
                });
    }
}
