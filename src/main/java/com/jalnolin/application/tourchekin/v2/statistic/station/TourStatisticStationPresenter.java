/*
 * Loads one station's check-in records for a date range and fills the shared Container for the
 * view to render. loaddata first resolves the current company. It then uses the station saved in
 * shared preferences for that company and user, or the company's first station when none is saved,
 * and fetches its check-ins. getCheckInData and freshData refetch using the station and dates
 * already held in the Container. Each fetch fills in the station's converted coordinates and
 * address, the check-in list, the month grid from getDateCalendar, the per-day list and the count.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.TourCheckDay;
import com.jalnolin.common.model.TourCheckInStation;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.renbetro.android.client.common.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TourStatisticStationPresenter extends MvpBasePresenter<TourStatisticStationView>
        implements MvpPresenter<TourStatisticStationView> {

    private final Logger mLogger = Logger.getLogger(TourStatisticStationPresenter.class);
    /**
     * Preference keys for the saved station id and name; both stay null until loaddata's company
     * lookup has run, so saveCustomer does nothing before then.
     */
    private String spIdStr;
    private String spNameStr;
    private final Container mContainer;
    private final StationsRepository mStationRepository;
    private final TourCheckInRepository mTourCheckInRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final Application mContext;
    /**
     * Field selection string passed to getStationListOfCompany.
     */
    public static final String ID_NAME = "id,name";
    /**
     * Zoom level placed in the static map URL; it starts at 16, and zoomIn and zoomOut keep it
     * within 3 to 18.
     */
    private int mZoom = 16;
    private final long mUserId;
    private final Picasso mPicasso;
    @Inject
    public TourStatisticStationPresenter(
            Container container,
            StationsRepository stationRepository,
            final TourCheckInRepository tourCheckInRepository,
            final UserCompanyManager userCompanyManager,
            @UserId long UserId,
            Application context,
            Picasso picasso
    ) {
        mContainer = container;
        mStationRepository = stationRepository;
        mTourCheckInRepository = tourCheckInRepository;
        mUserCompanyManager = userCompanyManager;
        mContext = context;
        // Fills headArray from a string-array resource at construction, so the labels are present
        // before any data arrives.
        mContainer.headArray = context.getResources().getStringArray(R.array.date_des);
        mUserId = UserId;
        mPicasso = picasso;
    }

    public Container getContainer() {
        return mContainer;
    }

    /**
     * Full load: shows the loading state, resolves the company on an io thread, picks the station
     * and fetches its check-ins, then on the main thread hands the filled Container to the view or
     * shows the error.
     */
    public void loaddata(final Context context, final boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(pullToRefresh);
        // Both the subscription and the flatMap body run on io threads, so the preference reads
        // and the Container writes happen off the main thread.
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Long company) {
                        mContainer.company = company;
                        // For company 5 and user 42 the keys are checkin_station5#42id and
                        // checkin_station5#42name, so each company and user pair keeps its own
                        // saved station.
                        spIdStr = "checkin_station" + company + "#" + mUserId + "id";
                        spNameStr = "checkin_station" + company + "#" + mUserId + "name";
                        String id = SharePreferenceUtil.getString(context, spIdStr, "-1");
                        String name = SharePreferenceUtil.getString(context, spNameStr, "");
                        Observable<Object> observable;
                        // "-1" is the default returned when no station was saved, and in that case
                        // the company's first station is used.
                        if (id.equals("-1")) {
                            mStationRepository.getStationListOfCompany(company, false, ID_NAME);
                            observable =  mStationRepository.getStationListOfCompany(company, false, ID_NAME)
                                    .flatMap(new Func1<List<Station>, Observable<Object>>() {
                                        @Override
                                        public Observable<Object> call(List<Station> stations) {
                                            // An empty station list makes get(0) throw; RxJava
                                            // routes that to onError, which shows the error view.
                                            mContainer.station = stations.get(0);
                                            return getCheckInListOfStation();
                                        }
                                    });

                        } else {
                            // Rebuilds a Station from only the saved id and name;
                            // getCheckInListOfStation fills in its coordinates and address later.
                            mContainer.station = new Station();
                            mContainer.station.id = Long.parseLong(id);
                            mContainer.station.name = name;
                            observable = getCheckInListOfStation();
                        }
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        // The view can detach while the io work runs, and in that case the result
                        // is dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().setData(mContainer);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                });
    }

    /**
     * Fetches check-ins for the Container's company, station id, start and end, so company and
     * station must already be set; the results are written into the Container, and the emitted
     * value only signals completion.
     */
    public Observable<Object> getCheckInListOfStation() {
        return mTourCheckInRepository.checkInListOfStation(mContainer.company, mContainer.station.id, mContainer.start, mContainer.end)
                .map(new Func1<TourCheckInStation, Object>() {
                    @Override
                    public Object call(TourCheckInStation tourCheckIns) {
                        Object object = null;
                        // A null result emits null without touching the Container, so subscribers
                        // still receive onNext and re-render whatever data the Container already
                        // holds.
                        if (tourCheckIns == null) {
                            object = null;
                        } else {
                            Station station = mContainer.station;
                            // The converted point is stored in the station's _bd fields, which
                            // updateMapView later reads as the map center.
                            LatLng latLng = CoordTransform.wgs84tobd09(tourCheckIns.station_latitude, tourCheckIns.station_logitude);
                            station.longitude_bd = latLng.longitude;
                            station.latitude_bd = latLng.latitude;
                            station.addr = tourCheckIns.station_addr;
                            mContainer.tourCheckInList = tourCheckIns.checkin;
                            // When the station has no address, the first check-in's address is
                            // used instead, but only if at least one check-in exists.
                            if ((station.addr == null || station.addr.isEmpty()) && tourCheckIns.checkin != null && tourCheckIns.checkin.size() > 0) {
                                station.addr = tourCheckIns.checkin.get(0).address;
                            }
                            // getDateCalendar reads mContainer.start, so the grid follows the
                            // month of the requested range.
                            getDateCalendar();
                            mContainer.checkDateList = TourCheckDay.getDateList(mContainer.start, mContainer.tourCheckInList);
                            mContainer.count = TourCheckDay.getCount(mContainer.tourCheckInList);
                            // A non-null marker for subscribers, which read the data from the
                            // Container rather than from this value.
                            object = "";
                        }
                        return object;
                    }
                });

    }


    // Builds the day numbers of a month grid: trailing days of the previous month,
    // the days of the current month, then leading days of the next month.
    public void getDateCalendar() {
        Calendar calendarNow = Calendar.getInstance();
        int nowMontMaxDays;
        int lastMonthMaxDays;
        // start is treated as seconds since the epoch, hence the multiplication by 1000.
        calendarNow.setTimeInMillis(mContainer.start * 1000L);
        nowMontMaxDays = DateUtil.getDaysByYearMonth(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 1);
        calendarNow.set(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH), 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekFirst counts the cells
        // before day 1 and is 0 when the month starts on a Sunday.
        int weekFirst = calendarNow.get(Calendar.DAY_OF_WEEK) - 1;
        calendarNow.set(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH), nowMontMaxDays);
        int weekLast = calendarNow.get(Calendar.DAY_OF_WEEK) - 1;
        // Stepping back one month from the last day lands in the previous month; Calendar.add pins
        // the day when that month is shorter.
        calendarNow.add(Calendar.MONTH, -1);
        lastMonthMaxDays = DateUtil.getDaysByYearMonth(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 1);
        mContainer.dateNumberList = new ArrayList<>();
        if (weekFirst > 0) {
            for (int i = 0; i < weekFirst; i++) {
                // For a 30-day month starting on a Wednesday after a 31-day month, weekFirst is 3
                // and this adds 29, 30, 31.
                mContainer.dateNumberList.add(lastMonthMaxDays - (weekFirst - (i + 1)));
            }
        }
        // lastPosition is the index of day 1, and nextPostion below is the index of the month's
        // last day; in the example above they are 3 and 32.
        mContainer.lastPosition = mContainer.dateNumberList.size();
        for (int i = 0; i < nowMontMaxDays; i++) {
            mContainer.dateNumberList.add(i + 1);
        }
        mContainer.nextPostion = mContainer.dateNumberList.size() - 1;
        // weekLast 6 means Saturday, which already completes the row; otherwise days 1 to 6 -
        // weekLast of the next month are added. In the example the month ends on a Thursday, so 1
        // and 2 are added, making 35 cells.
        if (weekLast < 6) {
            for (int i = 0; i < 6 - weekLast; i++) {
                mContainer.dateNumberList.add(i + 1);
            }
        }
    }


    /**
     * Refetches check-ins for the station and range already in the Container, without showing a
     * loading state; errors are not passed to the view by this method.
     */
    public void getCheckInData() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getCheckInListOfStation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        getView().setData(mContainer);
                        getView().showContent();
                    }
                });

    }

    /**
     * Stores the current station under the keys from the last loaddata, so the next loaddata for
     * the same company and user starts on this station.
     */
    public void saveCustomer(Context context) {
        if (spIdStr != null && spNameStr != null) {
            SharePreferenceUtil.saveString(context, spIdStr, String.valueOf(mContainer.station.id));
            SharePreferenceUtil.saveString(context, spNameStr, mContainer.station.name);
        }
    }

    /**
     * Each call moves one level, capped at 18; zoomOut stops at 3.
     */
    void zoomIn() {
        mZoom++;
        mZoom = Math.min(mZoom, 18);
    }

    void zoomOut() {
        mZoom--;
        mZoom = Math.max(mZoom, 3);
    }

    public void updateMapView() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // The station's coordinates supply the map center, so nothing is drawn without one.
        if (mContainer.station == null){
            return;
        }
        final ImageView imageView = null;

        imageView.post(new Runnable() {
            @Override
            public void run() {
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                // Width is capped at 1024 and height is scaled by the same ratio, so 2048x600
                // becomes 1024x300.
                if (width > 1024) {
                    height = height * 1024 / width;
                    width = 1024;
                }
                // Locale.US keeps a decimal point in the %f values whatever the device locale is;
                // the center is longitude first, then latitude.
                String url = String.format(Locale.US, "http://api.map.baidu.com/staticimage?center=%f,%f&zoom=%d&scale=1&width=%d&height=%d",
                        mContainer.station.longitude_bd,
                        mContainer.station.latitude_bd,
                        mZoom, width, height);
                mLogger.debug(url);
                mPicasso.load(url).into(imageView);
            }
        });
    }

    /**
     * Like getCheckInData, onNext is moved to the main thread here.
     */
    public void freshData(boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getCheckInListOfStation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().nofityCheckInData(mContainer);
                        getView().showContent();
                    }
                });
    }
}
