/*
 * Lets the user pick a nearby station to check in at. Both public methods request fine-location
 * permission, build a candidate station list and pass it through getStationsInRadius with a radius
 * of 1000. They then show a list dialog on the main thread, and the index the user chooses maps
 * back to a Station. checkIn loads the company's stations from StationsRepository behind a loading
 * dialog, while checkInByStation converts a given plan list instead. An empty or missing result is
 * emitted as a single null.
 */
package com.jalnolin.common.data.location;

import android.Manifest;
import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalnolin.application.R;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.PlanStationVo;
import com.jalnolin.common.model.PlanStationVoMore;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.widget.LoadingDialogView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationUtil {
    //根据用户定位选择站点检查
    public static Observable<Station> checkIn(final LocationRepository mLocationRepository, final StationsRepository mStationsRepository, final UserCompanyManager mUserCompanyManager, final Activity activity) {
        // The one-element array lets the UI-thread runnable hand the dialog to the later
        // callbacks. It stays null until that runnable has run, hence the null checks below.
        final LoadingDialogView[] loadingDialogView = new LoadingDialogView[1];
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built inside runOnUiThread because it creates a view.
                loadingDialogView[0] = new LoadingDialogView.Builder(activity).builderLoadingView(R.string.location_now);
            }
        });
        return RxPermissions.getInstance(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(new Func1<Boolean, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Boolean isOpen) {
                        // A granted permission continues with the current company id.
                        return isOpen ? mUserCompanyManager.currentCompanyId() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(Long company) {
                        // Requests a reduced column list for the company's stations.
                        return mStationsRepository.getStationListOfCompany(company, false, "id, name,latitude,logitude,addr,workspace,area");
                    }
                })
                .flatMap(new Func1<List<Station>, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(List<Station> stations) {
                        return getStationsInRadius(mLocationRepository, stations, 1000);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Also dismisses the loading dialog on failure, so it is not left on
                        // screen when an earlier step errors.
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

                        // Null and empty lists both emit one null item instead of completing
                        // empty.
                        if (stations == null) {
                            return Observable.just(null);
                        }

                        if (stations.size() == 0) {
                            return Observable.just(null);
                        }

                        // Dialog entries follow list order, so the index the dialog returns maps
                        // straight back through stations.get(pos).
                        String[] stationNames = new String[stations.size()];
                        for (int i = 0; i < stationNames.length; i++) {
                            Station station = stations.get(i);
                            stationNames[i] = station.name;
                        }

                        return Rx.listDialogCancle(activity, activity.getString(R.string.inspection_station_choose), stationNames).map(new Func1<Integer, Station>() {
                            @Override
                            public Station call(Integer pos) {
                                return stations.get(pos);
                            }
                        });
                    }
                });

    }

    /**
     * Same flow as checkIn, without the loading dialog or the company lookup, and using the plan's
     * own stations as candidates.
     */
    public static Observable<Station> checkInByStation(final LocationRepository mLocationRepository, final List<PlanStationVoMore> stationList, final Activity activity) {

        return RxPermissions.getInstance(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(new Func1<Boolean, Observable<List<PlanStationVoMore>>>() {
                    @Override
                    public Observable<List<PlanStationVoMore>> call(Boolean isOpen) {
                        return isOpen ? Observable.just(stationList) : null;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<PlanStationVoMore>, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(List<PlanStationVoMore> it) {
                        List<Station> stations = new ArrayList<Station>();
                        // Copies id, name, the coordinates that getStationsInRadius treats as
                        // WGS84, and recordId into new Station objects. The bd09 fields are not
                        // set here.
                        for (PlanStationVo item : it) {
                            Station station = new Station();
                            station.id = item.getId();
                            station.name = item.getName();
                            station.latitude = item.getLatitude();
                            station.logitude = item.getLogitude();
                            station.recordId = item.getRecordId();
                            stations.add(station);
                        }
                        return getStationsInRadius(mLocationRepository, stations, 1000);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Station>, Observable<Station>>() {

                    @Override
                    public Observable<Station> call(final List<Station> stations) {
                        if (stations == null) {
                            return Observable.just(null);
                        }

                        if (stations.size() == 0) {
                            return Observable.just(null);
                        }

                        String[] stationNames = new String[stations.size()];
                        for (int i = 0; i < stationNames.length; i++) {
                            Station station = stations.get(i);
                            stationNames[i] = station.name;
                        }

                        return Rx.listDialogCancle(activity, activity.getString(R.string.inspection_station_choose), stationNames).map(new Func1<Integer, Station>() {
                            @Override
                            public Station call(Integer pos) {
                                return stations.get(pos);
                            }
                        });
                    }
                });

    }

    /**
     * 获取当前区域内的电站
     */
    private static Observable<List<Station>> getStationsInRadius(LocationRepository mLocationRepository, final List<Station> stations, final double radius) {
        // getCurrentLocation can emit a last known fix and then a fresh one. lastOrDefault keeps
        // whichever came last, or null if nothing was emitted before completion.
        return mLocationRepository.getCurrentLocation().observeOn(AndroidSchedulers.mainThread())
                .lastOrDefault(null).map(new Func1<BDLocation, BDLocation>() {

                    @Override
                    public BDLocation call(BDLocation location) {
                        return location;
                    }
                })

                .observeOn(Schedulers.io()).map(new Func1<BDLocation, List<Station>>() {
                    @Override
                    public List<Station> call(BDLocation mLocation) {

                        List<Station> result = new LinkedList<>();

                        // Without a fix or a station list the result is empty, which the callers
                        // turn into a null selection.
                        if (mLocation == null || stations == null) {
                            return result;
                        }

                        for (Station station : stations) {
                            LatLng bd = null;
                            // Converts WGS84 to bd09 only when the cached bd09 values are missing
                            // or non-positive. It writes them back onto the Station, so the
                            // caller's objects are modified and later calls reuse the values.
                            if (station.latitude_bd <= 0 || station.longitude_bd <= 0) {
                                bd = CoordTransform.wgs84tobd09(station.latitude, station.logitude);
                                station.latitude_bd = bd.latitude;
                                station.longitude_bd = bd.longitude;
                            } else {
                                bd = new LatLng(station.latitude_bd, station.longitude_bd);
                            }
                            // Both sides are in bd09, matching the bd09ll coordinate type that
                            // LocationRepository configures.
                            double distance = DistanceUtil.getDistance(new LatLng(bd.latitude, bd.longitude), new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                            // A distance of -1 is skipped, and any other distance passes when it
                            // is within the radius, inclusive. Example: with a radius of 1000, a
                            // station at 1000 is kept and one at 1000.5 is dropped.
                            if (distance != -1 && distance <= radius) {
                                result.add(station);
                            }
                        }

                        return result;
                    }
                });
    }
}
