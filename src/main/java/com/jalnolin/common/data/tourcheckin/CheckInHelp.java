/*
 * Lets the user pick a nearby station to check in at. checkIn shows a loading dialog, asks for
 * fine-location permission, loads the current company's stations, keeps those within 1000 m of the
 * device's current location, and offers them in a list dialog. Work moves between the io scheduler
 * for fetching and filtering and the main thread for location delivery and dialogs.
 * getStationsInRadius stores the location it used in mBDLocation and writes converted coordinates
 * back onto the stations, so both change as side effects of a check-in.
 */
package com.jalnolin.common.data.tourcheckin;

import android.Manifest;
import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalnolin.application.R;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.widget.LoadingDialogView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckInHelp {

    /**
     * Last location read by getStationsInRadius, or null before any read or when no location
     * arrived; it is public so callers can read it after the check-in stream emits.
     */
    public BDLocation mBDLocation = null;

    /**
     * Emits one Station: null when no station is in range, the chosen station, or a new empty
     * Station when the user picks the extra last entry; a denied permission ends the stream with a
     * SecurityException.
     */
    public Observable<Station> checkIn(final LocationRepository mLocationRepository, final StationsRepository mStationsRepository, final UserCompanyManager mUserCompanyManager, Activity activity) {

        // A one-element array lets the anonymous Runnable assign the dialog; it stays null until
        // the UI thread runs that Runnable, which is why each use below checks for null.
        final LoadingDialogView[] loadingDialogView = new LoadingDialogView[1];
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialogView[0] = new LoadingDialogView.Builder(activity)
                        .builderLoadingView(R.string.location_now);
            }
        });
        return RxPermissions.getInstance(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(new Func1<Boolean, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Boolean isOpen) {
                        return isOpen ? mUserCompanyManager.currentCompanyId()
                                : Observable.<Long>error(new SecurityException(Manifest.permission.ACCESS_FINE_LOCATION));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(Long company) {
                        // The third argument lists the fields requested for each station,
                        // including the coordinate fields the radius filter reads.
                        return mStationsRepository
                                .getStationListOfCompany(company, false, "id, name,latitude,logitude,addr,workspace,area");
                    }
                }).flatMap(new Func1<List<Station>, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(List<Station> stations) {
                        //获取1000m范围内的电站
                        return getStationsInRadius(mLocationRepository, stations, 1000.0);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Placed after the switch to the main thread, so the dialog is dismissed
                        // there; the error itself still reaches the subscriber.
                        if (loadingDialogView[0] != null) {
                            loadingDialogView[0].dismissMsgFast(R.string.share_create_done);
                        }
                    }
                })
                .flatMap(new Func1<List<Station>, Observable<Station>>() {
                    @Override
                    public Observable<Station> call(final List<Station> stations) {
                        if (loadingDialogView[0] != null) {
                            loadingDialogView[0].dismissMsgFast(R.string.share_create_done);
                        }
                        Observable<Station> result = null;
                        if (stations == null) {
                            // Null and empty lists both emit a single null rather than completing
                            // empty, so subscribers must handle a null Station.
                            result = Observable.just(null);
                        } else if (stations.size() == 0) {

                            result = Observable.just(null);
                        } else {
                            // One slot more than the stations holds a final extra entry; with 2
                            // stations the array has length 3, indices 0 and 1 hold station names
                            // and index 2 the extra entry.
                            final String[] stationNames = new String[stations.size() + 1];
                            for (int i = 0; i < stationNames.length; i++) {
                                stationNames[i] = i == stationNames.length - 1 ? "无" : stations.get(i).name;
                            }
                            result = Rx.listDialogCancle(activity, "选择要签到的电站", stationNames)
                                    .map(new Func1<Integer, Station>() {
                                        @Override
                                        public Station call(Integer pos) {
                                            // Picking the last index, 2 in the example above,
                                            // yields an empty Station instead of reading past the
                                            // end of the list.
                                            return pos == stationNames.length - 1 ? new Station() : stations.get(pos);
                                        }
                                    });
                        }
                        return result;
                    }
                });
    }

    /**
     * 获取一定范围内的电站
     */
    private Observable<List<Station>> getStationsInRadius(LocationRepository mLocationRepository, final List<Station> stations, final double radius) {
        // lastOrDefault waits for the location stream to complete and keeps its final value, or
        // null if it emitted nothing, and a null location later yields an empty list.
        return mLocationRepository.getCurrentLocation().observeOn(AndroidSchedulers.mainThread())
                .lastOrDefault(null)
                .map(new Func1<BDLocation, BDLocation>() {
                    @Override
                    public BDLocation call(BDLocation location) {
                        mBDLocation = location;
                        return location;
                    }
                })
                .observeOn(Schedulers.io()).map(new Func1<BDLocation, List<Station>>() {
                    @Override
                    public List<Station> call(BDLocation mLocation) {
                        List<Station> result = new LinkedList<Station>();
                        if (mLocation != null && stations != null) {
                            for (Station station : stations) {
                                LatLng p = null;
                                // Stored BD09 coordinates are reused only when both are positive;
                                // otherwise the WGS84 fields are converted and written back onto
                                // the station, so later calls skip the conversion.
                                if (station.latitude_bd > 0 && station.longitude_bd > 0) {
                                    p = new LatLng(station.latitude_bd, station.longitude_bd);
                                } else {
                                    p = CoordTransform.wgs84tobd09(station.latitude, station.logitude);
                                    station.latitude_bd = p.latitude;
                                    station.longitude_bd = p.longitude;
                                }

                                double distance = DistanceUtil.getDistance(new LatLng(p.latitude, p.longitude)
                                        , new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));

                                // A distance of -1 is skipped, and the bound is inclusive, so a
                                // station exactly 1000 m away is kept.
                                if (distance != -1 && distance <= radius) {
                                    result.add(station);
                                }
                            }
                        }
                        return result;
                    }
                });
    }
}
