/*
 * Shows a tour's check-ins and movement track on a Baidu map, and shows a check-in's details in a
 * map info window. The host calls refreshData with the track, user, image service and location
 * repository, and setData then redraws the map. Once the map has loaded, check-ins become markers
 * and track points become line segments, both built on an IO thread and drawn on the main thread;
 * when either list is empty, or nothing can be drawn, the map moves to the device's current
 * location. Tapping a marker, or calling locationMarker, builds an info window whose click opens
 * the check-in detail screen.
 */
package com.jalnolin.application.tourchekin.v2.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamFragment;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.maputil.StraightLine;
import com.jalnolin.common.model.CheckInTrack;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.model.TourCheckInUserInfo;
import com.jalnolin.common.model.TourMapCoordinate;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ZoomControlView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TourMapFragment extends Fragment implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener
        , BaiduMap.OnMapTouchListener, BaiduMap.OnMarkerClickListener {
    public static final String MAP_DATA = "map_data";
    /**
     * Bundle key under which each marker stores its check-in, already converted to BD09
     * coordinates, so a marker click can read it back and place the info window.
     */
    public static final String TRACK_INFO = "track_info";
    private static final int NONE_INFO_WINDOW = 0;
    private static final int STATION_INFO_WINDOW = 1;
    private static final int VEHICLE_INFO_WINDOW = 2;
    private static final double TOP_OFFSET_BOUNDS = 0.0015;
    /**
     * Subtracted from a check-in's latitude in locationMarker, so the map centres 0.001 degrees
     * north of the point; for example, latitude 30.0 gives a centre of 30.001.
     */
    private static final double TOP_OFFSET = -0.001;
    /**
     * Tolerance in degrees for finding a start and end point that nearly coincide, and the amount
     * added to both coordinates of the end point to move it away.
     */
    public static final double DOUBLE_OFFSET = 0.0001;

    private final Logger mLogger = Logger.getLogger(TourMapFragment.class);
    private MapView mMapView;
    /**
     * Set only by the map-loaded callback; setData draws markers and lines only after this becomes
     * true.
     */
    private boolean isMapLoad = false;
    /**
     * Rotation in degrees for the next inspection (type 0) marker; setData resets it to 0 and each
     * such marker adds 60.
     */
    private  float rotate = 0;
    private ZoomControlView mZoom;
    private LocationRepository mLocationRepository;
    private TourCheckInUserInfo mUser;
    private ImageButton imgMatch;
    private boolean isSingleClick;
    private RelativeLayout mRootLayout;
    private long time;
    /**
     * Written whenever an info window is shown or hidden; NONE_INFO_WINDOW means no window is
     * open.
     */
    private int infoWindowType = NONE_INFO_WINDOW;

    private IconGenerator mClusterIconGenerator;
    private CheckInTrack mCheckInTrack;
    private QiniuService mQiniuServer;
    /**
     * Bounds builder for the current track segment; it's replaced for each segment on the IO
     * thread and read on the main thread to fit the view.
     */
    private LatLngBounds.Builder markBuilder;
    private LinearLayout rootLayout;
    private AvatarImageView mAvatar;
    private TextView tv_username;
    private TextView tv_checkin_text;
    private TextView tv_station_name;
    private TextView tv_address;
    /**
     * Colour spans for the check-in type label; they're created on the first info window and
     * reused after that.
     */
    private ForegroundColorSpan blueSpan;
    private ForegroundColorSpan greenSpan;
    private ForegroundColorSpan orangeSpan;
    private ForegroundColorSpan redSpan;
    /**
     * Holds the staggered marker-adding stream, so the next setData can cancel it before old
     * markers are added to a cleared map.
     */
    private Subscription mMarkerSubscription;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up before setupMap and touchView, because both use mMapView, mZoom
        // and imgMatch.
        mMapView = (MapView) view.findViewById(R.id.inspection_map);
        mZoom = (ZoomControlView) view.findViewById(R.id.zoom_view);
        mRootLayout = (RelativeLayout) view.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
        imgMatch = (ImageButton) view.findViewById(R.id.img_match);
        imgMatch.setVisibility(View.VISIBLE);
        setupMap();
        touchView();
    }

    private void touchView() {
        // Hides the map's built-in zoom controls and gives the MapView to the custom
        // ZoomControlView.
        mMapView.showZoomControls(false);
        mZoom.setMapView(mMapView);
        // The MapView's second child is hidden only when it is an ImageView or ZoomControls; a
        // missing child or any other type is left alone.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        imgMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment parentFragment = getParentFragment();
                // The match button works only when this fragment sits inside
                // TourStatisticTeamFragment; in any other parent a click changes neither the
                // button's selected state nor anything else.
                if (parentFragment instanceof TourStatisticTeamFragment){
                    imgMatch.setSelected(!imgMatch.isSelected());
                    ((TourStatisticTeamFragment) parentFragment).toggleMatch();
                }
            }
        });
    }

    private void setupMap() {
        BaiduMap map = mMapView.getMap();
        // Data passed in before the map finished loading was not drawn, so the load callback sets
        // the flag and calls setData again.
        map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                isMapLoad = true;

                setData();
            }
        });
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setCompassEnabled(false);
        map.setMyLocationEnabled(true);
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        // All four map listeners point at this fragment; marker and map clicks drive the info
        // window.
        BaiduMap baiduMap = mMapView.getMap();
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapTouchListener(this);
    }
    private void setData() {
        // Resetting the rotation here makes each redraw give its inspection markers the same
        // angles again, starting at 0°.
        rotate = 0;
        try {
            // Clearing removes every overlay, and unsubscribing stops markers still waiting from a
            // previous call, so a refresh doesn't mix old and new markers.
            mMapView.getMap().clear();
            if (mMarkerSubscription != null) mMarkerSubscription.unsubscribe();
            // With a loaded map and data, markers and lines are built on background threads; if
            // either list is null or empty, the view also moves to the current location.
            if (isMapLoad && mCheckInTrack != null){
                createMark();
                createTrackLine();

                if ((mCheckInTrack.checkin == null || mCheckInTrack.checkin.isEmpty())
                        || (mCheckInTrack.tracks == null || mCheckInTrack.tracks.isEmpty())){
                    location();
                }
            } else{
                // Covers both a map that hasn't loaded yet and a null track.
                location();
            }
        }catch (Exception e){
            // Any exception thrown while starting the redraw is logged at debug level and the map
            // stays as it is.
            mLogger.debug(e);
        }
    }


    private void location(){
        // The location is fetched on an IO thread and the camera moves on the main thread; a null
        // location leaves the view unchanged, otherwise it zooms to level 15 on that point.
        mLocationRepository.getCurrentLocation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation bdLocation) {
                        if (bdLocation != null) {
                            mMapView.getMap().animateMapStatus(MapStatusUpdateFactory
                                    .newLatLngZoom(new LatLng(bdLocation.getLatitude(),
                                            bdLocation.getLongitude()), 15));
                        }
                    }
                });
    }
    private void createTrackLine() {
        // Each segment from getListSparseArray is emitted in ascending key order, and concatMap
        // keeps that order, so segments are converted and drawn one after another.
        Observable.just(mCheckInTrack.tracks).observeOn(Schedulers.io()).flatMap(new Func1<ArrayList<TourTrack>, Observable<List<TourTrack>>>() {
            @Override
            public Observable<List<TourTrack>> call(ArrayList<TourTrack> allData) {
                final SparseArray<List<TourTrack>> dataMap = getListSparseArray(allData);
                return Observable.range(0,dataMap.size()).concatMap(new Func1<Integer, Observable<? extends List<TourTrack>>>() {
                    @Override
                    public Observable<? extends List<TourTrack>> call(Integer integer) {
                        return Observable.just(dataMap.get(dataMap.keyAt(integer)));
                    }
                });
            }
        }).concatMap(new Func1<List<TourTrack>, Observable<List<LatLng>>>() {
            @Override
            public Observable<List<LatLng>> call(List<TourTrack> item) {
                List<LatLng> node = new ArrayList<>();

                try {
                    // A new builder for each segment means the bounds cover only this segment's
                    // valid points.
                    markBuilder = new LatLngBounds.Builder();
                    for (int i = 0; i < item.size(); i++) {
                        // Coordinates are converted from WGS84 to BD09 and written to the object
                        // returned by clone(), then read back for the checks below.
                        TourMapCoordinate mapCoordinate = item.get(i).clone();
                        double latitude = mapCoordinate.latitude;
                        double longtitude = mapCoordinate.logitude;
                        LatLng latLngBd = CoordTransform.wgs84tobd09(latitude, longtitude);
                        latitude = latLngBd.latitude;
                        mapCoordinate.latitude = latitude;
                        longtitude = latLngBd.longitude;
                        mapCoordinate.logitude = longtitude;
                        // Points with a zero latitude or longitude, or with both values negative,
                        // are left out of the bounds and the line; for example, (-1.0, -2.0) is
                        // dropped but (-1.0, 2.0) is kept.
                        if (latitude != 0 && longtitude != 0 && !(latitude < 0 && longtitude < 0)) {
                            LatLng latLng = new LatLng(latitude, longtitude);
                            markBuilder.include(latLng);
                            node.add(latLng);
                        }
                    }

                    // When a segment's first and last points are within DOUBLE_OFFSET in both
                    // axes, the last point is moved to start plus the offset; for example, start
                    // (30.0, 120.0) and end (30.00005, 120.00008) give a new end of (30.0001,
                    // 120.0001).
                    if (node.size() > 1) {
                        LatLng latLngStart = node.get(0);
                        LatLng latLngEnd = node.get(node.size() - 1);
                        if (Math.abs(latLngStart.latitude - latLngEnd.latitude) <= DOUBLE_OFFSET && Math.abs(latLngStart.longitude - latLngEnd.longitude) <= DOUBLE_OFFSET) {
                            LatLng latLngNew = new LatLng(latLngStart.latitude + DOUBLE_OFFSET, latLngStart.longitude + DOUBLE_OFFSET);
                            node.remove(node.size() - 1);
                            node.add(latLngNew);
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    mLogger.debug(e);
                }
                return Observable.just(node);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<LatLng>>(mLogger) {
            @Override
            public void onNext(List<LatLng> latLngs) {
                if (markBuilder != null) {
                    // Fits the view to the bounds held in markBuilder, using 30% of the MapView's
                    // width and height as the size of the area to fit them into.
                    mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngBounds(markBuilder.build(),
                            (int) (mMapView.getWidth() * 0.3), (int) (mMapView.getHeight() * 0.3)));
                }



                // A new StraightLine is made for each segment and draws only that segment's points
                // as a line, with no markers of its own.
                StraightLine drivingRoutePlanOption = new StraightLine(mMapView.getMap());
                drivingRoutePlanOption.setDrawMarker(false);
                drivingRoutePlanOption.removeFromMap();
                drivingRoutePlanOption.setData(latLngs);
                drivingRoutePlanOption.addToMap();

            }
        });


    }

    // Splits the track into segments: type 1 opens a new segment, type 2 closes the current one.
    @NonNull
    private SparseArray<List<TourTrack>> getListSparseArray(ArrayList<TourTrack> mData) {
        // X is the current segment key and starts at 0, so points before the first type 1 land in
        // segment 0. For example, the types [1, 0, 2, 0, 1, 2] give key 1 = [1, 0, 2], key 2 = [0]
        // and key 3 = [1, 2]. A type 2 with no list at X starts a new list at X without advancing,
        // so the points after it join that list.
        int X = 0;
        SparseArray<List<TourTrack>> dataMap = new SparseArray<>();
        for (int i = 0; i < mData.size(); i++) {
            TourTrack item = mData.get(i);
            if (item.type == 1) {
                X++;
                List<TourTrack> mapCoordinateList = new ArrayList<>();
                mapCoordinateList.add(item);
                dataMap.put(X, mapCoordinateList);
            } else if (item.type == 2) {
                List<TourTrack> mapCoordinateList = dataMap.get(X, null);
                if (mapCoordinateList != null) {
                    mapCoordinateList.add(item);
                    X++;
                } else {
                    List<TourTrack> newItem = new ArrayList<>();
                    newItem.add(item);
                    dataMap.put(X, newItem);
                }
            } else {
                List<TourTrack> mapCoordinateList = dataMap.get(X, null);
                if (mapCoordinateList != null) {
                    mapCoordinateList.add(item);
                } else {
                    List<TourTrack> newItem = new ArrayList<>();
                    newItem.add(item);
                    dataMap.put(X, newItem);
                }
            }
        }
        return dataMap;
    }

    private void createMark() {
        // The check-ins are turned into MarkerOptions on an IO thread; buildMarkers then adds them
        // on the main thread.
        Observable.just(mCheckInTrack.checkin).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<ArrayList<TourCheckInDetails>, Observable<List<MarkerOptions>>>() {
                    @Override
                    public Observable<List<MarkerOptions>> call(ArrayList<TourCheckInDetails> tourCheckInNews) {
                        // node collects the converted position of every valid check-in of any
                        // type, so end markers can be compared with the first check-in.
                        List<LatLng> node = new ArrayList<>();

                        List<MarkerOptions> optionseList = new ArrayList<>();
                        try {
                            for (int i = 0; i < tourCheckInNews.size(); i++) {
                                TourCheckInDetails mapCoordinate = tourCheckInNews.get(i).clone();
                                double latitude = mapCoordinate.latitude;
                                double longtitude = mapCoordinate.logitude;
                                LatLng latLngBd = CoordTransform.wgs84tobd09(latitude, longtitude);
                                latitude = latLngBd.latitude;
                                mapCoordinate.latitude = latitude;
                                longtitude = latLngBd.longitude;
                                mapCoordinate.logitude = longtitude;
                                // Only points where both converted coordinates are non-zero get a
                                // marker; unlike the track, negative coordinates are allowed.
                                if (latitude != 0 && longtitude != 0) {
                                    LatLng latLng = new LatLng(latitude, longtitude);
                                    node.add(latLng);
                                    Bundle mBundle = new Bundle();
                                    // The converted copy goes into the marker's bundle, so clicks
                                    // and info windows use BD09 positions.
                                    mBundle.putParcelable(TRACK_INFO, mapCoordinate);

                                    // Type 0 gets an inspection icon turned by a growing angle
                                    // (0°, 60°, 120°, ...), type 1 a start icon at 20°, and type 2
                                    // an end icon at −20°. Other types get no marker, though their
                                    // position still counts in node.
                                    switch (mapCoordinate.type) {
                                        case 0:
                                            MarkerOptions optionsInspection = new MarkerOptions();
                                            optionsInspection.flat(true).extraInfo(mBundle)
                                                    .position(latLng)
                                                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("ic_xun.png"))
                                                    .zIndex(10)
                                                    .rotate(rotate);
                                            rotate += 60;
                                            optionseList.add(optionsInspection);
                                            break;
                                        case 1:
                                            MarkerOptions optionsStart = new MarkerOptions();
                                            optionsStart.position(latLng)
                                                    .flat(true)
                                                    .extraInfo(mBundle)
                                                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                                                    .zIndex(10)
                                                    .rotate(20);
                                            optionseList.add(optionsStart);

                                            break;
                                        case 2:
                                            MarkerOptions optionsEnd = new MarkerOptions();
                                            // If this end check-in lies within DOUBLE_OFFSET of
                                            // the first check-in, the stored last position is
                                            // moved by the offset before the marker is placed
                                            // there. The change stays in node for the check-ins
                                            // after it.
                                            if (node.size() > 1) {
                                                LatLng latLngStart = node.get(0);
                                                LatLng latLngEnd = node.get(node.size() - 1);
                                                if (Math.abs(latLngStart.latitude - latLngEnd.latitude) <= DOUBLE_OFFSET && Math.abs(latLngStart.longitude - latLngEnd.longitude) <= DOUBLE_OFFSET) {
                                                    LatLng latLngNew = new LatLng(latLngStart.latitude + DOUBLE_OFFSET, latLngStart.longitude + DOUBLE_OFFSET);
                                                    node.remove(node.size() - 1);
                                                    node.add(latLngNew);

                                                }
                                                optionsEnd.position(new LatLng(node.get(node.size() - 1).latitude, node.get(node.size() - 1).longitude));

                                            } else {
                                                // With at most one position collected, the end
                                                // marker sits on its own converted coordinate.
                                                optionsEnd.position(latLng);
                                            }
                                            optionsEnd.flat(true)
                                                    .extraInfo(mBundle)
                                                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                                                    .zIndex(10)
                                                    .rotate(-20);
                                            optionseList.add(optionsEnd);
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }

                        } catch (CloneNotSupportedException e) {
                            mLogger.debug(e);
                        }


                        return Observable.just(optionseList);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<MarkerOptions>>(mLogger) {
            @Override
            public void onNext(List<MarkerOptions> optionseList) {
                buildMarkers(optionseList);
            }
        });

    }

    private void buildMarkers(final List<MarkerOptions> optionseList) {

        if (optionseList == null || optionseList.isEmpty()) return;
        // concatMap waits for each 200 ms timer before the next index, so markers appear one at a
        // time; for example, 5 markers take about one second. The stream is kept so setData can
        // cancel it.
        mMarkerSubscription = Observable.range(0,optionseList.size()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).concatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(final Integer integer) {
                return Observable.timer(200, TimeUnit.MILLISECONDS).concatMap(new Func1<Long, Observable<? extends Integer>>() {
                            @Override
                            public Observable<? extends Integer> call(Long aLong) {
                                return Observable.just(integer);
                            }
                        });
                }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer>(mLogger) {
            @Override
            public void onNext(Integer integer) {
                // Each index picks its MarkerOptions from the list captured when buildMarkers was
                // called, and that marker is added on the main thread.
                mMapView.getMap().addOverlay(optionseList.get(integer));
            }
        });
    }

    private void addToMap(List<MarkerOptions> optionseList, int color, String text, LatLng latLng, Bundle mBundle) {
        mClusterIconGenerator = new IconGenerator(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_location_mark_with_name, null);
        TextView num = (TextView) view.findViewById(R.id.num);
        view.findViewById(R.id.name).setVisibility(View.GONE);
        view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        num.getPaint().setFakeBoldText(true);
        num.setText(text);
        num.setTextColor(color);
        mClusterIconGenerator.setContentView(view);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon()))
                .flat(true)
                .extraInfo(mBundle)
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .zIndex(10);
        optionseList.add(markerOptions);
    }




    @Override
    public void onResume() {
        super.onResume();
        // Map visibility is switched back on together with the MapView's resume; onPause hides the
        // map and pauses it.
        if (mMapView != null) {
            mMapView.setVisibility(View.VISIBLE);
            mMapView.onResume();
        }
    }

    /**
     * All four values are stored before setData runs, since drawing, location lookup and info
     * windows read them from fields.
     */
    public void refreshData(CheckInTrack checkInTrack, TourCheckInUserInfo mUser, QiniuService qinniuServer, LocationRepository locationRepository){
        this.mUser = mUser;
        this.mQiniuServer = qinniuServer;
        this.mLocationRepository = locationRepository;
        mCheckInTrack = checkInTrack;
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.setVisibility(View.GONE);
            mMapView.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            // Passes the fragment's destroy on to the MapView only if its view was ever created.
            mMapView.onDestroy();
        }
    }

    public static TourMapFragment newInstance() {
        return new TourMapFragment();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the map outside a marker closes the open info window.
        infoWindowType = NONE_INFO_WINDOW;
        mMapView.getMap().hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI clicks to the map's default handling.
        return false;
    }
    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean result = false;
        // Only visible markers that carry a bundle consume the click; every marker built here has
        // one, and any other marker returns false so the map handles it.
        if (marker.isVisible() && marker.getExtraInfo() != null) {
            showVehicleInfoWindow(marker);
            result = true;
        }
        return result;
    }
    private void showVehicleInfoWindow(final Marker marker) {
        // Reads back the check-in stored under TRACK_INFO when the marker was built.
        TourCheckInDetails mMapCoordinate = marker.getExtraInfo().getParcelable(TRACK_INFO);
            showInfoWindow(mMapCoordinate);
    }

    private void showInfoWindow(final TourCheckInDetails mMapCoordinate) {
        // Does nothing until refreshData has supplied the image service and user, or when there is
        // no check-in to show.
        if (mQiniuServer == null || mUser == null || mMapCoordinate == null) return;
        // The layout is inflated with the root layout as parent for its layout params, but it
        // isn't attached; it's only turned into a bitmap.
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.tour_track_map_dialog, mRootLayout, false);
        mAvatar = (AvatarImageView) rootLayout.findViewById(R.id.avatar);
        tv_username = (TextView) rootLayout.findViewById(R.id.tv_username);
        tv_checkin_text = (TextView) rootLayout.findViewById(R.id.tv_checkin_text);
        tv_station_name = (TextView) rootLayout.findViewById(R.id.tv_station_name);
        tv_address = (TextView) rootLayout.findViewById(R.id.tv_address);
        if (blueSpan == null){
            blueSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            greenSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.green_tour));
            orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.bg_orange));
            redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.event_type_light_red));
        }
        // A non-empty avatar address is loaded through the image service into the avatar view;
        // otherwise a default account drawable is set as its background.
        if (!TextUtils.isEmpty(mMapCoordinate.user_avatar)) {
            final int avatarSize = (int) Utils.convertDpToPixel(35, getContext());
            mQiniuServer.loadImage(mMapCoordinate.user_avatar, mAvatar);
        } else {
            mAvatar.setBackgroundResource(R.drawable.ic_account_circle_dark);
        }
        // The name comes from the user passed to refreshData, not from the check-in.
        tv_username.setText(mUser.name);
        // The text is the type label, a space and the check-in time. The switch colours only its
        // first four characters: orange for type 0, red for 10, blue for 1 and green for 2. Other
        // types stay uncoloured.
        SpannableStringBuilder sp = new SpannableStringBuilder(mMapCoordinate.getTypeValue(getContext()) + " " + mMapCoordinate.getCheckInTime());

        switch (mMapCoordinate.type){
            case 0:
                sp.setSpan(orangeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 10:
                sp.setSpan(redSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                sp.setSpan(blueSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                sp.setSpan(greenSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        tv_checkin_text.setText(sp);
        tv_address.setText(mMapCoordinate.address);

        // The negative 10 dp offset is passed as the info window's y offset from the check-in's
        // position.
        final int yOffset = (int) Utils.convertDpToPixel(10, getContext());
        // The info window shows a bitmap of the inflated layout at the check-in's stored
        // coordinates. Its click handler opens the detail screen with the check-in under
        // CHECK_IN_INFO and then closes the window.
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromBitmap(getViewBitmap(rootLayout)),
                new LatLng(mMapCoordinate.latitude, mMapCoordinate.logitude), -yOffset, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                Intent intent = new Intent(getContext(), CheckInDetailActivity.class);
                intent.putExtra("CHECK_IN_INFO", mMapCoordinate);
                startActivity(intent);
                infoWindowType = NONE_INFO_WINDOW;
                mMapView.getMap().hideInfoWindow();
            }
        });
        infoWindowType = VEHICLE_INFO_WINDOW;
        mMapView.getMap().showInfoWindow(mInfoWindow);
    }

    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED specs lets the detached layout take its natural size, which
        // layout then applies before the drawing cache is built.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // The returned bitmap is made from the drawing cache that buildDrawingCache produced.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }

    /**
     * When isShow is true, shows the check-in's info window and zooms to level 17 just north of
     * it; when false, only closes any open info window.
     */
    public void locationMarker(boolean isShow, TourCheckInDetails item) {
        if (isShow){

            // Called before the item's latitude and longitude are used as map positions, matching
            // the converted coordinates that markers store in their bundles.
            item.convert84ToBDLocation();
            showInfoWindow(item);
            // Subtracting the negative TOP_OFFSET centres the map slightly north of the check-in,
            // so the point appears below the centre of the view.
            LatLng latLng = new LatLng(item.latitude - TOP_OFFSET, item.logitude);
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory
                    .newLatLngZoom(latLng, 17));
        }else {
            infoWindowType = NONE_INFO_WINDOW;
            mMapView.getMap().hideInfoWindow();
        }
    }
}
