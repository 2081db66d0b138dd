/*
 * Runs the check-in screen's logic: it loads what the view shows, decides which check-in is due
 * next, and builds check-ins from the current position. Data comes from repositories on io threads
 * and is delivered to the main thread. Every result is dropped when the view has gone. State
 * shared between calls is kept in fields, such as the company id set by start, the chosen
 * check-in, the duty state and the last position. For example, onSubmitClick builds mCheckInAdd
 * and checkInSuccess then reads it. Subscriptions are collected so that destroyCheckInspection can
 * stop them together.
 */
package com.jalnolin.application.tourchekin.v2.add;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailActivity;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailFragment;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.CheckInHelp;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.model.UpdateScheduleCheckIn;
import com.jalnolin.common.model.WillCheckInList;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;

import org.apache.log4j.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The tour check-in screen: the user, the time and place, the stations on the map, today's
 * check-in count, and the check-in that is due next: a scheduled duty (check-on/off against the
 * schedule) or going on or off duty; a patrol check-in can be made at any time. A check-in is
 * filled in on the check-in form and reported back through checkInSuccess.
 */
public class CheckInAddPresenter extends MvpBasePresenter<CheckInAddView> {
    /**
     * Metres: a station nearer than this counts as the place of the check-in.
     */
    public static final double RADIUS = 1000;
    /**
     * Request code passed with the check-in form intent to the view's setIntent.
     */
    static final int REQUEST_CHECK_IN = 10002;

    /**
     * Handed to each SimpleSubscriber so that stream errors are logged under this class.
     */
    private final Logger mLogger = Logger.getLogger(getClass());
    private final Activity mActivity;
    private final StationsRepository mStationsRepository;
    private final PermissionsController mPermissionsController;
    private final TourCheckInRepository mTourCheckInRepository;
    private final QiniuService mQiniuService;
    private final SysUser mSysUser;
    private final UserDataStore mUserDataStore;
    private final UserCompanyManager mUserCompanyManager;
    private final SysManRepository mSysManRepository;
    private final LocationRepository mLocationRepository;
    private final ScheduleRepository mScheduleRepository;
    /**
     * Subscriptions that destroyCheckInspection unsubscribes and then clears.
     */
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * The duty check-in due next: TYPE_WORK_ON or TYPE_WORK_OFF.
     */
    private int mCheckInState = TourTrack.TYPEVALUE.TYPE_WORK_ON;
    /**
     * True when the form last opened by onSubmitClick was a patrol check-in; checkInSuccess uses
     * it to leave the duty state alone.
     */
    private boolean mIsTrack;
    /**
     * Set by start from the current company; -1 until then, or when the company id is null.
     */
    private long mCompany = -1;
    /**
     * Set only when exactly one scheduled check is due; checkInSuccess sends its station, or 0
     * when it is null.
     */
    private ScheduleCheck mScheduleCheckOnce;
    /**
     * Built in onSubmitClick and read back in checkInSuccess, so the two calls must come in that
     * order.
     */
    private TourChecKInAdd mCheckInAdd;
    /**
     * Last position found by getDistanceobserver; checkScheduleOn refuses to run while it is null.
     */
    private BDLocation mCheckLocation;

    @Inject
    public CheckInAddPresenter(Activity activity, StationsRepository stationsRepository,
                               PermissionsController permissionsController,
                               TourCheckInRepository tourCheckInRepository, QiniuService qiniuService,
                               SysUser user, UserDataStore userDataStore,
                               UserCompanyManager userCompanyManager, SysManRepository sysManRepository,
                               LocationRepository locationRepository, ScheduleRepository scheduleResponse) {
        mActivity = activity;
        mStationsRepository = stationsRepository;
        mPermissionsController = permissionsController;
        mTourCheckInRepository = tourCheckInRepository;
        mQiniuService = qiniuService;
        mSysUser = user;
        mUserDataStore = userDataStore;
        mUserCompanyManager = userCompanyManager;
        mSysManRepository = sysManRepository;
        mLocationRepository = locationRepository;
        mScheduleRepository = scheduleResponse;
    }

    /**
     * Results arrive asynchronously and can outlive the view, so each callback checks this before
     * touching getView().
     */
    private boolean viewReady() {
        return getView() != null && isViewAttached();
    }

    /**
     * Runs once the map is ready: the user and date, the position, and the check-in due next.
     */
    public void start() {
        if (!viewReady()) {
            return;
        }
        // One Date is used for both fields, so the date and the time shown always agree.
        Date now = new Date();
        getView().setUserName(mSysUser.name);
        getView().setUserImg();
        // The pattern gives the date followed by the weekday name, written in Chinese because of
        // Locale.CHINA.
        getView().setDate(new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(now));
        getView().setTime(new SimpleDateFormat("HH:mm", Locale.CHINA).format(now));
        zoomToMyLocation();
        // The company id is resolved first and stored in mCompany inside flatMap. It is therefore
        // already set when onNext runs, and loadLastType, checkScheduleOn and onSubmitClick all
        // depend on it.
        mSubscriptions.add(mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<WillCheckInList>>() {
                    @Override
                    public Observable<WillCheckInList> call(Long company) {
                        mCompany = company == null ? -1 : company;
                        return mTourCheckInRepository.willCheckInList(mCompany, mSysUser.id);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<WillCheckInList>(mLogger) {
                    @Override
                    public void onNext(WillCheckInList wci) {
                        if (!viewReady()) {
                            return;
                        }
                        // The order of choice is scheduled checks first, then an announced type,
                        // then the last type. With three schedule checks the list view is shown
                        // and mScheduleCheckOnce keeps its old value.
                        if (wci != null && wci.scheduleChecks != null && !wci.scheduleChecks.isEmpty()) {
                            if (wci.scheduleChecks.size() == 1) {
                                mScheduleCheckOnce = wci.scheduleChecks.get(0);
                                getView().showScheduleCheckView(mScheduleCheckOnce);
                            } else {
                                getView().showScheduleListView();
                            }
                        } else if (wci != null && wci.type > 0) {
                            mCheckInState = wci.type;
                            getView().showChecInState(mCheckInState);
                        } else {
                            loadLastType();
                        }
                    }
                }));
        // The count loads in parallel with the stream above and does not wait for it.
        updateCount();
    }

    /**
     * With no check-in announced, the next duty check-in follows the user's last one.
     */
    private void loadLastType() {
        mSubscriptions.add(mTourCheckInRepository.checkInLastType(mCompany, mSysUser.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer lastType) {
                        // After a WORK_ON the next one is WORK_OFF; any other last type, including
                        // null, WORK_OFF or a patrol, gives WORK_ON.
                        mCheckInState = lastType != null && lastType == TourTrack.TYPEVALUE.TYPE_WORK_ON
                                ? TourTrack.TYPEVALUE.TYPE_WORK_OFF : TourTrack.TYPEVALUE.TYPE_WORK_ON;
                        if (viewReady()) {
                            getView().showChecInState(mCheckInState);
                        }
                    }
                }));
    }

    /**
     * Today's number of check-ins of the user.
     */
    public void updateCount() {
        // Midnight today in local time; start keeps the current milliseconds, but the division by
        // 1000 drops them.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        final long startSeconds = start.getTimeInMillis() / 1000;
        // At 14:30:05 the window runs from today's 00:00:00 to 14:30:05, both in epoch seconds.
        final long endSeconds = System.currentTimeMillis() / 1000;
        mSubscriptions.add(mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Long company) {
                        // The company id is passed as emitted, not through mCompany, so a null id
                        // is not turned into -1 here.
                        return mTourCheckInRepository.checkInCountByUser(company, mSysUser.id, startSeconds, endSeconds);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer count) {
                        if (viewReady()) {
                            // A null count is shown as 0.
                            getView().setCheckInCount(count == null ? 0 : count);
                        }
                    }
                }));
    }

    /**
     * The user's stations as map markers (map coordinates).
     */
    public void initStations() {
        mSubscriptions.add(mStationsRepository.getStationListOfUser()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<Station>, List<Station>>() {
                    @Override
                    public List<Station> call(List<Station> stations) {
                        // A new list is returned, so stations that are left out never reach the
                        // map; a null input gives an empty list.
                        List<Station> located = new ArrayList<>();
                        if (stations != null) {
                            for (Station station : stations) {
                                // Only a station with both coordinates at 0 counts as unlocated;
                                // one zero coordinate is still shown.
                                if (station.latitude == 0 && station.logitude == 0) {
                                    continue;
                                }
                                // Stored coordinates are WGS-84, and the map needs BD-09, so the
                                // converted pair is written into the station's *_bd fields, which
                                // changes the station objects themselves.
                                LatLng bd = CoordTransform.wgs84tobd09(station.latitude, station.logitude);
                                station.latitude_bd = bd.latitude;
                                station.longitude_bd = bd.longitude;
                                located.add(station);
                            }
                        }
                        return located;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                    @Override
                    public void onNext(List<Station> stations) {
                        if (viewReady()) {
                            getView().setStations(stations);
                        }
                    }
                }));
    }

    public void getCompanyName() {
        mSubscriptions.add(mUserCompanyManager.currentCompanyName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(String name) {
                        if (viewReady()) {
                            getView().setCompanyName(name);
                        }
                    }
                }));
    }

    /**
     * Shows the user's picture, when the user has one.
     */
    public void filtImage(ImageView imageView) {
        // A null or empty image URL loads nothing, and the ImageView keeps whatever it showed.
        if (!TextUtils.isEmpty(mSysUser.imgurl)) {
            mQiniuService.loadImage(mSysUser.imgurl, imageView);
        }
    }

    public void zoomToMyLocation() {
        mSubscriptions.add(mLocationRepository.getCurrentLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation location) {
                        // A null position is ignored here, unlike getDistanceobserver, which tries
                        // again.
                        if (location != null && viewReady()) {
                            getView().setLocation(location);
                        }
                    }
                }));
    }

    public ScheduleCheck getScheduleCheck() {
        // The single scheduled check chosen in start, or null when there was none or more than
        // one.
        return mScheduleCheckOnce;
    }

    /**
     * The distance from here to the scheduled station; without a position yet it tries again each
     * second while the view is there.
     */
    public void getDistanceobserver(final ScheduleCheck scheduleCheck) {
        mSubscriptions.add(mLocationRepository.getCurrentLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation location) {
                        if (!viewReady()) {
                            return;
                        }
                        if (location != null) {
                            // Kept so that checkScheduleOn can build the check-in from the same
                            // position the distance was shown for.
                            mCheckLocation = location;
                            getView().setDistance(scheduleCheck, location);
                        } else {
                            // Each retry calls this method again, which adds a new subscription
                            // and checks viewReady again once it has a result.
                            Observable.timer(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    getDistanceobserver(scheduleCheck);
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * Checks on (or off) against the scheduled duty; farther than the allowed distance the user
     * gives a remark first.
     */
    public void checkScheduleOn(final Activity activity, final ScheduleCheck scheduleCheck, final boolean checkOn) {
        // The check-in needs a position, which comes only from getDistanceobserver; without one
        // the user is told the position is still loading.
        if (mCheckLocation == null) {
            getView().toast(activity.getString(R.string.location_loading));
            return;
        }
        // checkOn true gives TYPE_WORK_ON, and false gives TYPE_WORK_OFF.
        final int type = checkOn ? TourTrack.TYPEVALUE.TYPE_WORK_ON : TourTrack.TYPEVALUE.TYPE_WORK_OFF;
        // The station id and name come from the scheduled check, not from the nearest station.
        final TourChecKInAdd checkInAdd = TourChecKInAdd.getTourChecKInAddOfStation(mCheckLocation, mCompany,
                mSysUser.id, mSysUser.name, type, scheduleCheck.station, scheduleCheck.station_name);
        if (scheduleCheck.isOverDistance()) {
            Rx.inputDialogCancle(getView().getViewFragmentManager(), activity.getString(R.string.remark),
                    activity.getString(R.string.out_work), "", activity.getString(R.string.tourcheckinactivity_check))
                    .subscribe(new SimpleSubscriber<String>(mLogger) {
                        @Override
                        public void onNext(String remark) {
                            // A null or empty remark leaves checkInAdd.remark unset; the check-in
                            // is sent either way.
                            if (remark != null && !remark.isEmpty()) {
                                checkInAdd.remark = remark;
                            }
                            updateScheduleCheckIn(activity, scheduleCheck, checkOn, checkInAdd);
                        }
                    });
        } else {
            updateScheduleCheckIn(activity, scheduleCheck, checkOn, checkInAdd);
        }
    }

    private void updateScheduleCheckIn(final Activity activity, final ScheduleCheck scheduleCheck,
                                       final boolean checkOn, final TourChecKInAdd checkInAdd) {
        UpdateScheduleCheckIn update = new UpdateScheduleCheckIn(scheduleCheck);
        update.check_in = checkInAdd;
        // The schedule update marks a check-on as 1 and a check-off as 2.
        update.ischeck_on = checkOn ? 1 : 2;
        mSubscriptions.add(mScheduleRepository.updateCheckInSchedule(update)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long time) {
                        // The server answers with the check-in time; null or 0 or below counts as
                        // failure.
                        boolean success = time != null && time > 0;
                        if (success) {
                            if (checkOn) {
                                // The returned time is written into the schedule check so that the
                                // check shows it as done.
                                scheduleCheck.check_on = time;
                            } else {
                                scheduleCheck.check_off = time;
                            }
                            // Only on success is the check-in, with its on/off flag and the
                            // scheduled station, passed on to the location repository.
                            mLocationRepository.managerLocationServer(mSysUser.id, mUserCompanyManager,
                                    mTourCheckInRepository, checkInAdd, checkOn, scheduleCheck.station);
                        }
                        // The dialog appears on success and on failure alike, with the local time
                        // rather than the server's; it is marked as no patrol and no SMS.
                        CheckInUtil.showCheckInDialog(activity, checkInAdd.address, success,
                                System.currentTimeMillis(), false, checkOn ? 1 : 2, false);
                        if (viewReady()) {
                            if (success) {
                                // The view is told which side was just checked, so it can change
                                // the schedule buttons.
                                getView().setEnableScheduleCheck(checkOn);
                                getView().setChanged(true);
                            } else {
                                getView().showCheckInFailed();
                            }
                        }
                        // The count is refreshed after any answer, including a failed one; onError
                        // does not refresh it.
                        updateCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (viewReady()) {
                            getView().showCheckInFailed();
                        }
                    }
                }));
    }

    /**
     * Finds the station here (the user picks among those within 1000 m) and opens the check-in
     * form for a duty check-in, or for a patrol check-in when track is true.
     */
    public Observable<Station> onSubmitClick(final boolean track) {
        // The helper keeps the position it found in mBDLocation, which the map step below reads
        // once a station has been emitted.
        final CheckInHelp help = new CheckInHelp();
        return help.checkIn(mLocationRepository, mStationsRepository, mUserCompanyManager, mActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Station, Station>() {
                    @Override
                    public Station call(Station station) {
                        BDLocation location = help.mBDLocation;
                        // Without a position no form is opened; the station is still passed on
                        // unchanged.
                        if (location == null) {
                            if (viewReady()) {
                                getView().toast(mActivity.getString(R.string.location_loading));
                            }
                            return station;
                        }
                        // Set only when the form is actually opened, so checkInSuccess sees the
                        // kind of the last form.
                        mIsTrack = track;
                        int type = track ? TourTrack.TYPEVALUE.TYPE_INSPECTION : mCheckInState;
                        // Only a station id of 1 or more counts; a null station or id 0 gives a
                        // check-in without a station.
                        boolean hasStation = station != null && station.id >= 1;
                        if (hasStation) {
                            mCheckInAdd = TourChecKInAdd.getTourChecKInAddOfStation(location, mCompany,
                                    mSysUser.id, mSysUser.name, type, station.id, station.name);
                        } else {
                            mCheckInAdd = new TourChecKInAdd();
                            mCheckInAdd.track = new TourTrack(location, mCompany, mSysUser.id, type);
                            // The address is the street address and the location description
                            // joined together; the coordinates come from the track built just
                            // above.
                            mCheckInAdd.setNoStationAdd(mCompany, mSysUser.id, mSysUser.name,
                                    location.getAddrStr() + location.getLocationDescribe(),
                                    mCheckInAdd.track.logitude, mCheckInAdd.track.latitude, type);
                        }
                        // The form receives the user id, the prepared check-in and whether it
                        // belongs to a station.
                        Intent intent = new Intent(mActivity, TourCheckInDetailActivity.class);
                        intent.putExtra(TourCheckInDetailFragment.KEY_MEMBER, mSysUser.id);
                        intent.putExtra(TourCheckInDetailFragment.CHECK_IN_ADD_DATA, mCheckInAdd);
                        intent.putExtra(TourCheckInDetailFragment.CHECK_IN_IS_STATION, hasStation);
                        if (viewReady()) {
                            getView().setIntent(intent, REQUEST_CHECK_IN);
                        }
                        // map runs only once the caller subscribes to the returned Observable, so
                        // nothing opens until then.
                        return station;
                    }
                });
    }

    /**
     * The check-in form saved the check-in: a duty check-in switches to the other duty state and
     * starts or ends the track recording.
     */
    public void checkInSuccess(Boolean hasSms, Boolean sendSmsState, long time) {
        // With no form prepared the dialog shows an empty address.
        String address = mCheckInAdd == null ? "" : mCheckInAdd.address;
        int type = mIsTrack ? TourTrack.TYPEVALUE.TYPE_INSPECTION : mCheckInState;
        CheckInUtil.showCheckInDialog(mActivity, address, sendSmsState, time, mIsTrack, type, hasSms);
        // A patrol check-in, or a call made without a prepared check-in, leaves the duty state and
        // the track alone.
        if (!mIsTrack && mCheckInAdd != null) {
            // Read before the flip below, so it describes the check-in just made: WORK_ON starts
            // the duty and WORK_OFF ends it.
            boolean workOn = mCheckInState == TourTrack.TYPEVALUE.TYPE_WORK_ON;
            mLocationRepository.managerLocationServer(mSysUser.id, mUserCompanyManager, mTourCheckInRepository,
                    mCheckInAdd, workOn, mScheduleCheckOnce == null ? 0 : mScheduleCheckOnce.station);
            // The state toggles, so WORK_ON becomes WORK_OFF, and any other value becomes WORK_ON.
            mCheckInState = workOn ? TourTrack.TYPEVALUE.TYPE_WORK_OFF : TourTrack.TYPEVALUE.TYPE_WORK_ON;
            if (viewReady()) {
                getView().showChecInState(mCheckInState);
            }
        }
        if (viewReady()) {
            // Every kind of check-in, patrol included, is flagged as a change.
            getView().setChanged(true);
        }
        updateCount();
    }

    public void destroyCheckInspection() {
        // Location inspection stops first, then every collected subscription is cancelled;
        // clearing the list keeps it from growing if the presenter is started again.
        mLocationRepository.stopCheckInspection();
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        mSubscriptions.clear();
    }
}
