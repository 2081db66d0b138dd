/*
 * Shows stations and service vehicles on a Baidu map inside a Mosby LCE fragment. A left drawer
 * switches among density clustering, district clustering and a weighted heat map, and between
 * normal and satellite map types. Once the map has loaded, the presenter is asked for stations and
 * vehicles and calls back through the MapView methods here: setData rebuilds cluster items and
 * heat points, setVehicles builds vehicle markers off the main thread, and showInfoWindow pops up
 * station details. Shared state ties these together: the installed renderer and algorithm pair,
 * the last camera status seen, which kind of info window is open, and a station waiting to be
 * located once data arrives. Vehicle markers can also be animated around random circular routes by
 * VehicleRunnable tasks that post position updates to the main thread.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v13.app.FragmentCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.WeightedLatLng;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.main.v2.monitorcontrol.StationSearchHandler;
import com.jalnolin.application.main.v2.monitorcontrol.map.cluster.StationClusterItem;
import com.jalnolin.application.main.v2.monitorcontrol.map.cluster.StationDefaultRenderer;
import com.jalnolin.application.main.v2.monitorcontrol.map.cluster.StationDensityAlgorithm;
import com.jalnolin.application.main.v2.monitorcontrol.map.cluster.StationDistrictAlgorithm;
import com.jalnolin.application.main.v2.monitorcontrol.map.cluster.StationDistrictRenderer;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.vehicle.VehicleManager;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Vehicle;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.MyOrientationListener;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.MarqueeTextView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MapFragment extends MvpLceFragment<RelativeLayout, List<Station>, MapView, MapPresenter>
        implements StationSearchHandler, FragmentCompat.OnRequestPermissionsResultCallback, MapView,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener,
        BaiduMap.OnMarkerClickListener,
        ClusterManager.OnClusterItemClickListener<StationClusterItem>, ClusterManager.OnClusterClickListener<StationClusterItem>{

    public static final String TAG = "map";

    /**
     * Intent extra key for a Station to centre on; it is read from the hosting activity's intent
     * in both onViewCreated and onResume.
     */
    public static final String STATION_TO_LOCATE = "STATION_TO_LOCATE";

    @BindView(R.id.mapView)
    com.baidu.mapapi.map.MapView mapView;
    @BindView(R.id.text_view_station_count)
    TextView tvStationCount;
    @BindView(R.id.station_count_flag)
    View station_count_flag;
    @BindView(R.id.station_count_layout)
    RelativeLayout station_count_layout;
    @BindView(R.id.my_location)
    View btnMyLocation;
    @BindView(R.id.normal_map)
    CheckBox checkBoxNormalMap;
    @BindView(R.id.satellite_map)
    CheckBox checkBoxSatelliteMap;
    @BindView(R.id.normal_map_layout)
    LinearLayout normalMapLayout;
    @BindView(R.id.satellite_map_layout)
    LinearLayout satelliteMapLayout;
    @BindView(com.jalnolin.application.huayun.R.id.root_layout)
    DrawerLayout rootLayout;
    @BindView(R.id.map_layers)
    View btnMapLayers;
    @BindView(R.id.vehicle_switcher)
    SwitchCompat vehicleSwitcher;
    @BindView(R.id.vehicle_switcher_layout)
    LinearLayout vehicleSwitcherLayout;
    @BindView(R.id.classic_cluster_layout)
    LinearLayout classicClusterLayout;
    @BindView(R.id.area_cluster_layout)
    LinearLayout areaClusterLayout;
    @BindView(R.id.station_heatmap_layout)
    LinearLayout stationHeatMapLayout;
    @BindView(R.id.classic_cluster)
    CheckBox checkBoxClassicCluster;
    @BindView(R.id.area_cluster)
    CheckBox checkBoxAreaCluster;
    @BindView(R.id.station_heatmap)
    CheckBox checkBoxStationHeatMap;
    @BindView(R.id.iv_blue_back_map)
    ImageView iv_blue_back_map;
    @BindView(R.id.iv_blue_back_moon)
    ImageView iv_blue_back_moon;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.iv_hide)
    ImageView iv_hide;
    @BindView(R.id.tv_order_number)
    MarqueeTextView tv_order_number;

    /**
     * Values handed to BaiduMap.setMapType by the layer drawer's normal and satellite rows.
     */
    public final int MAP_TYPE_NORMAL = 1;
    public final int MAP_TYPE_SATELLITE = 2;

    /**
     * Request codes for the location permission dialog; onRequestPermissionsResult uses them to
     * decide whether to zoom to the user's position or only show it.
     */
    private static final int REQUEST_PERMISSION_ZOOM_TO_MY_LOCATION = 1;
    private static final int REQUEST_PERMISSION_SHOW_MY_LOCATION = 2;

    private final Logger mLogger = Logger.getLogger(getClass());

    // 车辆移动动画的时间间隔单位（毫秒）
    private static final int TIME_INTERVAL = 80;
    /**
     * Runs VehicleRunnable tasks at a fixed rate from moveLooper; shut down in onDestroy if it is
     * still running.
     */
    private ScheduledExecutorService mExecutor;
    /**
     * One cluster manager is made per map in initBaiduMap. The density and district modes swap its
     * algorithm and renderer instead of creating new managers.
     */
    private ClusterManager<StationClusterItem> mClusterManager;
    /**
     * The renderer currently installed on mClusterManager. A mode switch compares against it by
     * identity to decide whether there is work to do, and it is hidden or shown together with the
     * markers.
     */
    private StationDefaultRenderer mCurrentRenderer;
    private StationDefaultRenderer mStationDensityRenderer;
    private StationDistrictRenderer mStationDistrictRenderer;
    private StationDensityAlgorithm mClusterDensityAlgorithm;
    private StationDistrictAlgorithm mClusterDistrictAlgorithm;

    /**
     * Main-thread handler that VehicleRunnable uses to post marker moves from the executor thread.
     */
    private Handler mHandler;
    private VehicleManager mVehicleManager;
    /**
     * Station to locate once the first station list arrives; set from the intent and cleared on
     * read by getPendingLocate.
     */
    private Station mStationPendingLocate;
    // 覆盖物信息窗体类型
    private static final int NONE_INFO_WINDOW = 0;
    private static final int STATION_INFO_WINDOW = 1;
    private static final int VEHICLE_INFO_WINDOW = 2;
    /**
     * Tracks which info window is open. Switching vehicles off or turning on the heat map then
     * hides only a window of its own kind, and any map click or window click resets this to
     * NONE_INFO_WINDOW.
     */
    private int infoWindowType = NONE_INFO_WINDOW;

    // 聚类渲染即将前的地图放大级别
    private MapStatus mPreviousCameraPosition;

    private void setPendingLocate(Station station) {
        mStationPendingLocate = station;
    }

    /**
     * Read-and-clear: returns the pending station and forgets it, so redrawStationItems locates a
     * given station at most once.
     */
    private Station getPendingLocate() {
        Station station = mStationPendingLocate;
        mStationPendingLocate = null;
        return station;
    }

    private MyOrientationListener mOrientationListener;
    /**
     * Last heading reported by the orientation sensor; the listener writes it and the location dot
     * uses it for direction.
     */
    private float mCurrentOrientation;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitor_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields must be bound before anything below touches them; ButterKnife.bind fills them
        // from the view passed in.
        ButterKnife.bind(MapFragment.this, view);

        rootLayout.setScrimColor(ContextCompat.getColor(getContext(), R.color.trans_bg));

        // The station is only stored here, because stations are not loaded yet; redrawStationItems
        // consumes it once the first station list arrives.
        Station stationToLocate = getActivity().getIntent().getParcelableExtra(MapFragment.STATION_TO_LOCATE);
        if (stationToLocate != null) {
            setPendingLocate(stationToLocate);
        }

        //初始化地图
        final BaiduMap baiduMap = mapView.getMap();
        // Creates the cluster manager, listeners, vehicle manager and location layer; the click
        // handlers below depend on mVehicleManager already existing.
        initBaiduMap(baiduMap);


        //打开关闭地图layer选项
        btnMapLayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootLayout.isDrawerOpen(Gravity.START)) {
                    rootLayout.closeDrawer(Gravity.START);
                }else {
                    rootLayout.openDrawer(Gravity.START);
                }

            }
        });

        // The three cluster rows act like radio buttons. A click on an already checked row does
        // nothing; otherwise the row checks itself, unchecks the other two and switches the map
        // mode.
        classicClusterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxClassicCluster.isChecked()) {
                    checkBoxClassicCluster.toggle();
                    checkBoxAreaCluster.setChecked(false);
                    checkBoxStationHeatMap.setChecked(false);
                    showDensityStationMap();
                }
            }
        });

        areaClusterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxAreaCluster.isChecked()) {
                    checkBoxAreaCluster.toggle();
                    checkBoxClassicCluster.setChecked(false);
                    checkBoxStationHeatMap.setChecked(false);
                    showDistrictStationMap();
                }
            }
        });

        stationHeatMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxStationHeatMap.isChecked()) {
                    checkBoxStationHeatMap.toggle();
                    checkBoxClassicCluster.setChecked(false);
                    checkBoxAreaCluster.setChecked(false);
                    showStationHeatMap();
                }
            }
        });

        // The two map type rows also behave as a pair, and their highlight images swap so only the
        // chosen row's highlight is visible.
        normalMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxNormalMap.isChecked()) {
                    iv_blue_back_map.setVisibility(View.VISIBLE);
                    iv_blue_back_moon.setVisibility(View.GONE);
                    checkBoxNormalMap.setChecked(true);
                    checkBoxSatelliteMap.setChecked(false);
                    mapView.getMap().setMapType(MAP_TYPE_NORMAL);
                }
            }
        });

        satelliteMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxSatelliteMap.isChecked()) {
                    iv_blue_back_map.setVisibility(View.GONE);
                    iv_blue_back_moon.setVisibility(View.VISIBLE);
                    checkBoxSatelliteMap.setChecked(true);
                    checkBoxNormalMap.setChecked(false);
                    mapView.getMap().setMapType(MAP_TYPE_SATELLITE);
                }
            }
        });

        // Toggles the switch first, then applies its new state; with no vehicle markers, only the
        // switch changes. Turning it on shows every vehicle marker and fits the camera to their
        // bounds. Turning it off hides them and closes a vehicle info window if one is open.
        vehicleSwitcherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicleSwitcher.toggle();
                if (!mVehicleManager.getAllMarkers().isEmpty()) {
                    if (vehicleSwitcher.isChecked()) {
                        mVehicleManager.setVisible(true, -1);
                        // 调整到能全显示
                        zoomTo(mVehicleManager.getBounds());
                    }else {
                        mVehicleManager.setVisible(false, -1);

                        if (infoWindowType == VEHICLE_INFO_WINDOW) {
                            infoWindowType = NONE_INFO_WINDOW;
                            mapView.getMap().hideInfoWindow();
                        }
                    }
                }
            }
        });

        // Starts selected because initBaiduMap turns the location layer on. Each click flips both
        // the selection and the layer, and turning it back on also zooms to the user, subject to
        // permission.
        btnMyLocation.setSelected(true);
        btnMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isSelected()) {
                    view.setSelected(false);
                    baiduMap.setMyLocationEnabled(false);
                } else {
                    view.setSelected(true);
                    baiduMap.setMyLocationEnabled(true);
                    zoomToMyLocation();
                }
            }
        });
    }

    private void initBaiduMap(BaiduMap baiduMap) {
        // A fresh manager is made for this map, while the algorithm and renderer pairs below are
        // created only when absent, so they persist across later calls.
        mClusterManager = new ClusterManager<>(getContext(), baiduMap);
        if (mClusterDistrictAlgorithm == null) {
            mClusterDistrictAlgorithm = new StationDistrictAlgorithm();
            mStationDistrictRenderer = new StationDistrictRenderer(getContext(), mapView.getMap(), mClusterManager);
        }

        if (mClusterDensityAlgorithm == null) {
            mClusterDensityAlgorithm = new StationDensityAlgorithm();
            mStationDensityRenderer = new StationDefaultRenderer(getContext(), mapView.getMap(), mClusterManager);
        }

        // Data loading waits until the map has finished loading: stations first with pullToRefresh
        // true, then vehicles.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                presenter.loadData(true);
                presenter.loadVehicles();
            }
        });

        // Density clustering is the startup mode; showDensityStationMap is the one the classic
        // cluster row selects.
        mCurrentRenderer = mStationDensityRenderer;
        mClusterManager.setAlgorithm(mClusterDensityAlgorithm);
        mClusterManager.setRenderer(mStationDensityRenderer);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);

        // This fragment handles all four map callbacks, and the onMapStatusChange methods forward
        // camera events on to mClusterManager.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapTouchListener(this);

        // Vehicle markers live in their own manager, and clicks on them are routed back to
        // onMarkerClick.
        mVehicleManager = new VehicleManager(baiduMap);
        mVehicleManager.setOnMarkerClickListener(this);


        mHandler = new Handler(Looper.getMainLooper());

        MyLocationConfiguration.LocationMode mLocationMode;
        mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction display enabled and no custom icon.
        MyLocationConfiguration config = new MyLocationConfiguration(
                mLocationMode, true, null);
        baiduMap.setMyLocationConfigeration(config);
        baiduMap.setMyLocationEnabled(true);

        mOrientationListener = new MyOrientationListener(getContext());
        mOrientationListener.start();

        // Each heading change rebuilds the location data with the old accuracy and position, so
        // only the direction changes. Nothing happens until a position has been set, and an
        // unchanged heading skips the rebuild.
        mOrientationListener
                .setmOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        mCurrentOrientation = x;

                        MyLocationData oldData = mapView.getMap().getLocationData();
                        if (oldData != null && oldData.direction != mCurrentOrientation) {
                            MyLocationData data = (new MyLocationData.Builder())
                                    .direction(mCurrentOrientation)
                                    .accuracy(oldData.accuracy)
                                    .latitude(oldData.latitude)
                                    .longitude(oldData.longitude)
                                    .build();
                            mapView.getMap().setMyLocationData(data);
                        }
                    }
                });

        // On Android 6 and later, asks for location permission first, then has the presenter fetch
        // the position.
        showMyLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Invisible markers, such as switched-off vehicles or markers hidden under the heat map,
        // get no reaction and return false.
        if (!marker.isVisible()) {
            return false;
        }
        // Vehicle markers built in initRoadData carry an extras bundle and open a vehicle window;
        // markers without one are handed to the cluster manager.
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            showVehicleInfoWindow(marker);
            return true;
        } else {
            return mClusterManager.onMarkerClick(marker);
        }
    }



    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public MapPresenter createPresenter() {
        // The presenter comes from the parent's dependency component, so this fragment must be
        // hosted inside a MonitorControlFragment or the cast throws.
        return ((MonitorControlFragment)getParentFragment()).getComponent().mapComponent().presenter();
    }

    @Override
    public void setData(List<Station> data) {
        // Each station list from the presenter replaces all cluster items and heat points.
        redrawStationItems(data);
    }

    @Override
    public void setVehicleVisible(boolean isO_m) {
        // The vehicle switch row is shown only when the flag is true.
        vehicleSwitcherLayout.setVisibility(isO_m ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVehicles(List<Vehicle> data) {
        initRoadData(data);

    }

    @Override
    public void setWorkOrderNumber(WorkOrderRequest.StatisticsByStatus statisticsByStatus) {
        // Null statistics or zero open orders hide the banner. Otherwise the count is not-started
        // plus started, so 3 + 2 shows 5; the click listeners are set again on each call,
        // replacing the earlier ones.
        if(statisticsByStatus==null){
            ll_order.setVisibility(View.GONE);
        }else{
            final int totalOrder = statisticsByStatus.countnotstart + statisticsByStatus.countstart ;
            if(totalOrder==0) {
                ll_order.setVisibility(View.GONE);
            } else {
                ll_order.setVisibility(View.VISIBLE);
                tv_order_number.setText(getString(R.string.not_finished_work_order_number, totalOrder));
                iv_hide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_order.setVisibility(View.GONE);
                    }
                });
                tv_order_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WorkorderManagerActivity.switchToManager(getActivity(), 1);
                    }
                });
            }
        }
    }

    @Override
    public void setAreas(SparseArray<Area> areas) {
        // Hands the area table to the district algorithm, which initBaiduMap has already created.
        mClusterDistrictAlgorithm.setAreas(areas);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The classic cluster checkbox's selected state is passed through as the refresh flag.
        presenter.loadData(checkBoxClassicCluster.isSelected());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView needs lifecycle calls forwarded to it, and the sensor restarts here
        // after onPause stopped it.
        mapView.onResume();
        mOrientationListener.start();

        Intent intent = getActivity().getIntent();
        Station stationToLocate = intent.getParcelableExtra(MapFragment.STATION_TO_LOCATE);
        if (stationToLocate != null) {
            // Removing the extra keeps later resumes from locating the same station again.
            intent.removeExtra(MapFragment.STATION_TO_LOCATE);
            onSearchStationResult(stationToLocate);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // 停止方向传感器
        mOrientationListener.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView stays null if the view was never bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Stops any vehicle animation tasks; shutdownNow also interrupts tasks that are running.
        if (mExecutor != null && !mExecutor.isShutdown()) {
            mExecutor.shutdownNow();
        }
    }

    @Override
    public void zoomTo(LatLng latLng, float newZoom) {
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory
                .newLatLngZoom(latLng, newZoom));
    }

    @Override
    public void zoomTo(LatLngBounds bounds) {
        // Half the view's width and height are passed with the bounds, for example 540 and 960
        // pixels for a 1080×1920 map.
        int paddingLeftRight = (int) (mapView.getWidth() * 0.5);
        int paddingTopBottom = (int) (mapView.getHeight() * 0.5);
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory
                .newLatLngBounds(bounds, paddingLeftRight, paddingTopBottom));
    }

    @Override
    public void setStationCount(int count) {
        tvStationCount.setText(String.valueOf(count));
    }

    @Override
    public void showStationCountBadge() {
        station_count_flag.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.station_count_layout)
    void refreshStation() {
        // Hides the badge if it is showing, then reloads stations with pullToRefresh false.
        int status = station_count_flag.getVisibility();
        if (status!=View.GONE)
            station_count_flag.setVisibility(View.GONE);
        presenter.loadData(false);
    }

    private void redrawStationItems(List<Station> stations) {
        //地图聚点分居
        mClusterManager.clearItems();
        if (stations != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<StationClusterItem> items = new ArrayList<>();
            // Heat points are rebuilt in step with the cluster items, so a later heat map uses the
            // same stations as the markers.
            mStationLatLngs = new ArrayList<>();
            for (Station station : stations) {
                // Stations with both coordinates at or below 1, such as unset 0/0 values, are left
                // off the map and out of the heat points.
                if (station.latitude <= 1 && station.logitude <= 1) {
                    continue;
                }
                LatLng latLng;
                // Stored Baidu coordinates are used when both are positive. Otherwise the WGS-84
                // pair is converted to BD-09 and written back onto the station, so info windows
                // and later redraws reuse it.
                if (station.latitude_bd > 0 && station.longitude_bd > 0) {
                    latLng = new LatLng(station.latitude_bd, station.longitude_bd);
                } else {
                    latLng = CoordTransform.wgs84tobd09(station.latitude, station.logitude);
                    station.latitude_bd = latLng.latitude;
                    station.longitude_bd = latLng.longitude;
                }

                StationClusterItem item = new StationClusterItem(latLng, station);
                items.add(item);
                builder.include(latLng);

                //生成热力值数量的经纬度点集合
                double capacity = station.transformer_capacity == 0?1d:station.transformer_capacity*0.001;
                WeightedLatLng weightedLatLng = new WeightedLatLng(latLng,capacity);
                mStationLatLngs.add(weightedLatLng);
            }

            mClusterManager.addItems(items);
            final BaiduMap baiduMap = mapView.getMap();
            MapStatus position = baiduMap.getMapStatus();
            // Clustering is forced here only when the zoom matches the last camera change seen;
            // otherwise it is left to the camera callbacks forwarded to mClusterManager.
            if (mPreviousCameraPosition != null && mPreviousCameraPosition.zoom == position.zoom) {
                mClusterManager.cluster();
            }
            //定位至待定位的站点
            final Station station = getPendingLocate();
            // With no pending station, the camera fits every station drawn. With one, the
            // presenter locates it instead, and clustering is forced if no camera change has been
            // seen yet.
            if (station == null) {
                zoomTo(builder.build());
            } else {
                onSearchStationResult(station);
                if (mPreviousCameraPosition == null) {
                    mClusterManager.cluster();
                }
            }
        }
    }

    @Override
    public boolean onClusterClick(Cluster<StationClusterItem> cluster) {
        // An empty cluster does nothing; the loop keeps the first item and builds bounds over all
        // items.
        if (cluster.getSize() != 0) {
            StationClusterItem firstItem = null;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Collection<StationClusterItem> items = cluster.getItems();
            for (StationClusterItem item : items) {
                if (firstItem == null) {
                    firstItem = item;
                }
                builder.include(item.getPosition());
            }
            if (firstItem != null) {
                // A one-item cluster behaves like an item click: zoom 17, then request its info
                // window.
                if (cluster.getSize() == 1) {
                    zoomTo(firstItem.getPosition(), 17f);
                    presenter.prepareInfoWindow(firstItem.getStation());
                } else {
                    LatLngBounds bounds = builder.build();
                    // Outside heat map mode, a click zooms in by fixed steps from the current zoom
                    // instead of fitting bounds. At zoom 8 it goes to 12 on the centre; at zoom 12
                    // it goes to 15 on the first item. Above 13, or with the heat map checked, the
                    // camera fits the cluster bounds.
                    if (!checkBoxStationHeatMap.isChecked()) {
                        float zoomLevel = mapView.getMap().getMapStatus().zoom;

                        if (zoomLevel <= 4.5) {
                            zoomTo(bounds.getCenter(), 6.5f);
                            return false;
                        } else if (zoomLevel <= 7.5) {
                            zoomTo(bounds.getCenter(), 9f);
                            return false;
                        } else if (zoomLevel <= 10) {
                            zoomTo(bounds.getCenter(), 12f);
                            return false;
                        } else if (zoomLevel <= 13) {
                            zoomTo(firstItem.getPosition(), 15f);
                            return false;
                        }
                    }

                    zoomTo(bounds);
                }
            }
        }
        return false;
    }


    @Override
    public boolean onClusterItemClick(StationClusterItem item) {
        // Zooms to 17 on the station, then asks the presenter to prepare that station's info
        // window.
        zoomTo(item.getPosition(), 17f);
        presenter.prepareInfoWindow(item.getStation());
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the map closes whatever info window is open.
        infoWindowType = NONE_INFO_WINDOW;
        mapView.getMap().hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * Any touch on the map closes the parent's search view; the cast needs a
     * MonitorControlFragment parent.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        ((MonitorControlFragment)getParentFragment()).closeSearchView();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        mClusterManager.onMapStatusChangeStart(mapStatus);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Records the camera status on every change. redrawStationItems and showStationMap compare
        // its zoom with the current zoom to decide whether to cluster on their own.
        mPreviousCameraPosition = mapView.getMap().getMapStatus();
        mClusterManager.onMapStatusChange(mapStatus);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        mClusterManager.onMapStatusChangeFinish(mapStatus);
    }

    /**
     * Hides or shows station markers as a whole: the renderer's own state plus both of the cluster
     * manager's marker collections. Used when the heat map takes over and when it hands back.
     */
    private void setMarkersVisible(boolean visible) {
        if (mCurrentRenderer != null) {
            mCurrentRenderer.setVisible(visible);
        }
        //同时切换聚类 marker 和单点 marker 的显示
        MarkerManager.Collection markerCollection = mClusterManager.getClusterMarkerCollection();
        if (markerCollection != null) {
            markerCollection.setVisible(visible);
        }
        markerCollection = mClusterManager.getMarkerCollection();
        if (markerCollection != null) {
            markerCollection.setVisible(visible);
        }
    }

    private void showStationHeatMap() {
        final BaiduMap baiduMap = mapView.getMap();
        baiduMap.setBaiduHeatMapEnabled(true);
        // Station info windows close because their markers are about to be hidden; a vehicle
        // window stays open.
        if (infoWindowType == STATION_INFO_WINDOW) {
            infoWindowType = NONE_INFO_WINDOW;
            baiduMap.hideInfoWindow();
        }
        setMarkersVisible(false);

        // Builds the heat map on an io thread from the current heat points, removing any earlier
        // heat map first, then adds it to the map.
        Observable.just(mStationLatLngs)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<List<WeightedLatLng>>(mLogger) {
                    @Override
                    public void onNext(List<WeightedLatLng> weightedLatLngs) {
                        if (mStationHeatMap != null) {
                            mStationHeatMap.removeHeatMap();
                            mStationHeatMap = null;
                        }
                        mStationHeatMap = new HeatMap.Builder()
                                .gradient(DEFAULT_GRADIENT)
                                .radius(HEAT_MAP_RADIUS)
                                .weightedData(weightedLatLngs)
                                .build();
                        baiduMap.addHeatMap(mStationHeatMap);
                    }
                });
    }

    private void showStationMap() {
        final BaiduMap baiduMap = mapView.getMap();
        // Reverses showStationHeatMap: markers become visible again and the heat overlay is
        // removed on an io thread. The field is cleared at once, so a later heat map starts fresh.
        baiduMap.setBaiduHeatMapEnabled(false);
        setMarkersVisible(true);
        if (mStationHeatMap != null) {
            Observable.just(mStationHeatMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<HeatMap>(mLogger) {
                        @Override
                        public void onNext(HeatMap heatMap) {
                            heatMap.removeHeatMap();
                        }
                    });

            mStationHeatMap = null;
        }

        MapStatus position = baiduMap.getMapStatus();
        // Here clustering is forced only when the zoom has changed since the last camera change
        // seen, the opposite test to the one in redrawStationItems.
        if (mPreviousCameraPosition != null && mPreviousCameraPosition.zoom != position.zoom) {
            mClusterManager.cluster();
        }
    }

    private HeatMap mStationHeatMap;
    private List<WeightedLatLng> mStationLatLngs;

    private void showDistrictStationMap() {
        // Repeats initBaiduMap's guard, creating the district pair if it is absent.
        if (mClusterDistrictAlgorithm == null) {
            mClusterDistrictAlgorithm = new StationDistrictAlgorithm();
            mStationDistrictRenderer = new StationDistrictRenderer(getContext(), mapView.getMap(), mClusterManager);
        }
        // Only a real mode change swaps anything: the old renderer is hidden, the district pair is
        // installed, and its algorithm is emptied before setAlgorithm. Re-selecting the same mode
        // only shows the station markers again.
        if (mCurrentRenderer != mStationDistrictRenderer) {
            if (mCurrentRenderer != null) {
                mCurrentRenderer.setVisible(false);
            }
            mCurrentRenderer = mStationDistrictRenderer;
            mStationDistrictRenderer.setVisible(true);

            mClusterDistrictAlgorithm.clearItems();
            mClusterManager.setAlgorithm(mClusterDistrictAlgorithm);
            mClusterManager.setRenderer(mStationDistrictRenderer);
        }
        showStationMap();
    }

    private void showDensityStationMap() {
        if (mClusterDensityAlgorithm == null) {
            mClusterDensityAlgorithm = new StationDensityAlgorithm();
            mStationDensityRenderer = new StationDefaultRenderer(getContext(), mapView.getMap(), mClusterManager);
        }
        // The same swap as in showDistrictStationMap, applied to the density pair.
        if (mCurrentRenderer != mStationDensityRenderer) {
            if (mCurrentRenderer != null) {
                mCurrentRenderer.setVisible(false);
            }
            mCurrentRenderer = mStationDensityRenderer;
            mStationDensityRenderer.setVisible(true);

            mClusterDensityAlgorithm.clearItems();
            mClusterManager.setAlgorithm(mClusterDensityAlgorithm);
            mClusterManager.setRenderer(mStationDensityRenderer);
        }
        showStationMap();
    }

    @Override
    public void showInfoWindow(final Station station, int totalRunDuration, String energyUsedLastMonth) {
        // Inflated with contentView as parent only for layout params, not attached, then drawn
        // into a bitmap, because the map's info window takes an image.
        LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.marker_popup_view, contentView, false);
        TextView mark_station_id = (TextView) rootLayout.findViewById(R.id.mark_station_id);
        TextView mark_station_run_duration = (TextView) rootLayout.findViewById(R.id.mark_station_run_duration);
        TextView mark_station_energy_used_last_month = (TextView) rootLayout.findViewById(R.id.mark_station_energy_used_last_month);
        // Uses thousands grouping, so 12345 shows as 12,345; a negative duration shows N instead.
        DecimalFormat df = new DecimalFormat("#,###");
        int start1 = 6;
        String content1 ;
        if(totalRunDuration >= 0) {
            content1 = String.format(getString(R.string.station_run_duration), df.format(totalRunDuration));
        }else {
            content1 = String.format(getString(R.string.station_run_duration), "N");
        }
        String content2 = String.format(getString(R.string.station_energy_used_last_month), energyUsedLastMonth);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f80303"));
        // Text from index 6 to the end is coloured red, so both formatted strings must be at least
        // six characters long.
        spannableBuilder.setSpan(foregroundColorSpan, start1, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableBuilder2 = new SpannableStringBuilder(content2);
        spannableBuilder2.setSpan(foregroundColorSpan, start1, content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mark_station_id.setText(station.name);
        mark_station_run_duration.setText(spannableBuilder);
        mark_station_energy_used_last_month.setText(spannableBuilder2);

        // The window sits 40dp above the station point, converted to pixels for the device's
        // density.
        int yOffset = (int) Utils.convertDpToPixel(40, getContext());
        final LatLng latLng = new LatLng(station.latitude_bd, station.longitude_bd);
        // A click opens the station screen for a result, passing its id, name and workspace, then
        // closes the window.
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromBitmap(getViewBitmap(rootLayout)), latLng, -yOffset,
                new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        Intent intent = new Intent(getContext(), StationActivityV2.class);
                        intent.putExtra("substation_info_id", station.id);
                        intent.putExtra("name", station.name);
                        intent.putExtra("workspace", station.workspace);
                        startActivityForResult(intent, RequestCodes.STATION);
                        infoWindowType = NONE_INFO_WINDOW;
                        mapView.getMap().hideInfoWindow();
                    }
                });
        infoWindowType = STATION_INFO_WINDOW;
        mapView.getMap().showInfoWindow(mInfoWindow);
    }

    @Override
    public void showVehicleInfoWindow(Marker marker) {
        // Reads the Vehicle that initRoadData stored under VEHICLE; a marker whose bundle lacks it
        // shows nothing.
        final Vehicle vehicle = (Vehicle) marker.getExtraInfo().getSerializable(VEHICLE);
        if (vehicle != null) {
            LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.marker_popup_vehicle_view, contentView, false);
            TextView mark_vehicle_num = (TextView) rootLayout.findViewById(R.id.mark_vehicle_num);
            TextView mark_vehicle_driver = (TextView) rootLayout.findViewById(R.id.mark_vehicle_driver);
            TextView mark_vehicle_tel = (TextView) rootLayout.findViewById(R.id.mark_vehicle_tel);
            TextView mark_vehicle_status = (TextView) rootLayout.findViewById(R.id.mark_vehicle_status);

            mark_vehicle_num.setText(vehicle.licensenumber);
            mark_vehicle_driver.setText(vehicle.driver);
            mark_vehicle_tel.setText(vehicle.communication);

            // Status 1 is stand-by in green, 2 is under repair in orange, and any other value
            // shows offline in gray.
            if (vehicle.status == 1) {
                mark_vehicle_status.setTextColor(getResources().getColor(R.color.status_green));
                mark_vehicle_status.setText(R.string.stand_by);
            } else if (vehicle.status == 2) {
                mark_vehicle_status.setTextColor(getResources().getColor(R.color.status_orange));
                mark_vehicle_status.setText(R.string.repairing);
            } else {
                mark_vehicle_status.setTextColor(getResources().getColor(R.color.status_gray));
                mark_vehicle_status.setText(R.string.off_line);
            }

            // Vehicle windows sit 10dp above the marker position.
            int yOffset = (int) Utils.convertDpToPixel(10, getContext());
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromBitmap(getViewBitmap(rootLayout)), marker.getPosition(), -yOffset,
                    new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            // A click asks for confirmation, then for CALL_PHONE permission, and
                            // dials only if both are granted. The window closes at once, without
                            // waiting for the dialog.
                            Rx.confirmationDialog(getFragmentManager(), getString(R.string.confirm_to_call_driver, vehicle.driver))
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                final Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                                        .parse("tel:" + vehicle.communication));
                                                RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                    @Override
                                                    public void onNext(Boolean granted) {
                                                        if (granted) {
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                            infoWindowType = NONE_INFO_WINDOW;
                            mapView.getMap().hideInfoWindow();
                        }
                    });
            infoWindowType = VEHICLE_INFO_WINDOW;
            mapView.getMap().showInfoWindow(mInfoWindow);
        }
    }

    /**
     * Renders a view that was never attached: it is measured with no limits, laid out at its
     * measured size, drawn into the drawing cache, and a bitmap is created from that cache.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return Bitmap.createBitmap(cacheBitmap);
    }

    @Override
    public void onSearchStationResult(Station station) {
        // Does nothing before the presenter exists. zoomToStation returns the station whose window
        // to show, or null when none should be requested.
        if (presenter != null) {
            Station substation = presenter.zoomToStation(station);
            if (substation != null)
                presenter.prepareInfoWindow(substation);
        }
    }

    private void showMyLocation() {
        // From Android 6 the permission is requested at run time. A refusal goes through
        // requestPermission with the show code, so a later grant still shows the position; older
        // versions just ask the presenter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(getContext())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                presenter.showMyLocation(getContext());
                            } else {
                                requestPermission(REQUEST_PERMISSION_SHOW_MY_LOCATION);
                            }
                        }
                    });
        } else {
            presenter.showMyLocation(getContext());
        }
    }

    private void zoomToMyLocation() {
        // The same flow as showMyLocation, but with the zoom request code and the presenter's zoom
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(getContext())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                presenter.zoomToMyLocation(getContext());
                            } else {
                                requestPermission(REQUEST_PERMISSION_ZOOM_TO_MY_LOCATION);
                            }
                        }
                    });
        } else {
            presenter.zoomToMyLocation(getContext());
        }
    }

    @Override
    public void setMyLocation(BDLocation bdLocation) {
        // The heading comes from the last sensor value; accuracy is not set here.
        MyLocationData data = new MyLocationData.Builder()
                .direction(mCurrentOrientation)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();

        mapView.getMap().setMyLocationData(data);

    }

    @Override
    public void zoomToMyLocation(BDLocation bdLocation) {
        setMyLocation(bdLocation);
        // Updates the location dot, then zooms to 14 on the user's position.
        zoomTo(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 14);
    }


    private void requestPermission(final int requestCode) {
        // If the system says a rationale is due, the request waits for the snackbar's ok tap;
        // otherwise it is made at once. The request code carries through to
        // onRequestPermissionsResult.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Snackbar.make(rootLayout, "请为应用授予相应权限", Snackbar.LENGTH_INDEFINITE).setAction("ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
                }
            }).show();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, since a single permission is requested; a denial does
        // nothing further.
        if (grantResults.length > 0 && PackageManager.PERMISSION_DENIED != grantResults[0]) {
            if (requestCode == REQUEST_PERMISSION_ZOOM_TO_MY_LOCATION) {
                presenter.zoomToMyLocation(getContext());
            } else if (requestCode == REQUEST_PERMISSION_SHOW_MY_LOCATION) {
                presenter.showMyLocation(getContext());
            }
        }
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /******************************************
     * start 地图热力值和聚类
     ********************************************************************************************/
    // 颜色渐变
    private final int[] DEFAULT_GRADIENT_COLORS = {
            Color.rgb(2, 91, 179), Color.rgb(15, 179, 7), Color.rgb(231, 121, 25)
    };
    // startPoints 数组用于描述颜色渐变时，前三种颜色占所有颜色渐变的比例。这里前三个颜色分别趋向于占比 0.2、0.6、1。中间的渐变效果会自动填补。
    private final float[] DEFAULT_GRADIENT_START_POINTS = {
            0.2f, 0.6f, 1.0f
    };

    // 使用 DEFAULT_GRADIENT_COLORS 和 DEFAULT_GRADIENT_START_POINTS 当做参数，构造默认的 Gradient(颜色渐变)
    private final Gradient DEFAULT_GRADIENT = new Gradient(DEFAULT_GRADIENT_COLORS, DEFAULT_GRADIENT_START_POINTS);
    /**
     * 热力图半径
     */
    private final int HEAT_MAP_RADIUS = 50;

    /**
     * Replaces every vehicle marker with ones built from the given list; a null or empty list just
     * leaves none.
     */
    private void initRoadData(List<Vehicle> vehicles) {
        mVehicleManager.removeAllMarkers();
        if (vehicles == null || vehicles.isEmpty()) {
            return;
        }
        // MarkerOptions are built off the main thread, then added as one list on it. Each gets a
        // random circular route stored under ROUTE, with the Vehicle under VEHICLE, and faces
        // along the route's first segment. Markers are drawn flat, centred and at zIndex
        // Integer.MAX_VALUE; status 2 picks the yellow icon, every other status the blue one.
        Observable.from(vehicles)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .map(new Func1<Vehicle, MarkerOptions>() {
                    @Override
                    public MarkerOptions call(Vehicle v) {
                        ArrayList<LatLng> polyline = getPolyline(v.latitude, v.longitude);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(VEHICLE, v);
                        bundle.putParcelableArrayList(ROUTE, polyline);
                        return v.status == 2 ?
                                new MarkerOptions().flat(true).anchor(0.5f, 0.5f).extraInfo(bundle)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_vehicle_yellow))
                                        .position(new LatLng(v.latitude, v.longitude))
                                        .rotate((float) getAngle(polyline, 0)).zIndex(Integer.MAX_VALUE)
                                :
                                new MarkerOptions().flat(true).anchor(0.5f, 0.5f).extraInfo(bundle)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_vehicle_blue))
                                        .position(new LatLng(v.latitude, v.longitude))
                                        .rotate((float) getAngle(polyline, 0)).zIndex(Integer.MAX_VALUE);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MarkerOptions>>(mLogger) {
                    @Override
                    public void onNext(List<MarkerOptions> options) {
                        // a load that overlapped this one may have added its markers meanwhile
                        mVehicleManager.removeAllMarkers();
                        for (MarkerOptions option : options) {
                            mVehicleManager.addMarker(option);
                        }
                    }
                });
    }

    /**
     * Makes a closed loop of radius 0.02 degrees around the point, starting due south: s = 0 gives
     * (lat − 0.02, lon), and s = π/2 gives (lat, lon + 0.02).
     */
    private ArrayList<LatLng> getPolyline(double latitude, double longitude) {
        double step = Math.PI / 36;
        double r = 0.02;
        double x = 0;
        double y = 0;
        ArrayList<LatLng> polyline = new ArrayList<>();
        // Steps are 5 degrees until s passes π, then 30 degrees, so the eastern half of the loop
        // has many points and the western half few.
        for (double s = 0; s < 2 * Math.PI; s = s + step) {
            x = (float) (latitude + (-1) * r * Math.cos(s));      //纬度
            y = (float) (longitude + r * Math.sin(s));             //经度
            polyline.add(new LatLng(x, y));
            if (s > Math.PI) {
                step = Math.PI / 6;
            }
        }
        // Closes the loop by repeating the s = 0 point.
        x = (float) (latitude + (-1) * r * Math.cos(0));      //纬度
        y = (float) (longitude + r * Math.sin(0));             //经度
        polyline.add(new LatLng(x, y));
        int pointNums = polyline.size();
        // n is a random index from 0 to pointNums − 1. The result is points n..end followed by
        // 0..n−1, so the route starts at a random place but keeps its order.
        int n = (int) (Math.random() * 1000 % pointNums);
        ArrayList<LatLng> _polyline = new ArrayList<>();
        _polyline.addAll(polyline.subList(n, pointNums));
        _polyline.addAll(polyline.subList(0, n));
        return _polyline;
    }

    /**
     * 计算折线路径中每个 Point 坐标点的角度
     *
     * @param polyline    Point 集合
     * @param index       Point 集合的下标索引
     * @return double
     */
    private double getAngle(List<LatLng> polyline, int index) {
        // A following point is needed; with index 0 the list must hold at least two entries, which
        // getPolyline's output does.
        if ((index + 1) >= polyline.size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = polyline.get(index);
        LatLng endPoint = polyline.get(index + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 计算两个坐标之间的角度
     *
     * @param fromPoint 开始坐标点
     * @param toPoint   结束坐标点
     * @return double
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        // A vertical case (same longitude) gives 0 going north and 180 going south. Otherwise the
        // result is atan(slope) in degrees minus 90, plus 180 when the target lies west and
        // latitude changes. North-east at slope 1 gives 45 − 90 = −45; north-west at slope −1
        // gives −45 + 180 − 90 = 45.
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    /**
     * 计算斜率
     *
     * @param fromPoint 起始点的经纬度
     * @param toPoint   结束点的经纬度
     * @return 斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Rise over run, in degrees of latitude per degree of longitude. Equal longitudes return
        // Double.MAX_VALUE as a vertical marker, which callers test for.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    /**
     * 返回两点之间水平向左移动距离
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // The latitude part of a step of length DISTANCE along the segment,
        // |DISTANCE·slope/√(1+slope²)|; slope 1 gives about 0.0000707, while a vertical segment
        // moves the whole DISTANCE.
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * 计算 Point 集合的截距
     *
     * @param slope Point 集合的中所有坐标点构成的线段的斜率
     * @param point Point 集合的中的其中的一个点
     * @return double
     */
    private double getInterception(double slope, LatLng point) {
        // Describes the line through the point as lat = slope·lon + intercept, so VehicleRunnable
        // can recover lon = (lat − intercept)/slope.
        double intercept = point.latitude - slope * point.longitude;
        return intercept;
    }

    private static final String VEHICLE = "VEHICLE";
    private static final String ROUTE = "ROUTE";
    /**
     * Step length in degrees that getXMoveDistance uses for each animation sub-step.
     */
    private static final double DISTANCE = 0.0001;

    public void moveLooper(Marker thisMarker) {
        // rand is 10 to 14, so at 80 ms per unit each vehicle's period is 800 to 1120 ms. The task
        // starts at once, and mExecutor must be set and not shut down.
        long rand = (long) (Math.random() * 1000 % (15 - 10) + 10);
        //设置车辆移动周期
        long moveTime = rand * TIME_INTERVAL;
        Bundle extraInfo = thisMarker.getExtraInfo();
        List<LatLng> polyline = extraInfo.getParcelableArrayList(ROUTE);
        mExecutor.scheduleAtFixedRate(new VehicleRunnable(thisMarker, polyline), 0, moveTime, TimeUnit.MILLISECONDS);
    }


    /**
     * One task per marker, run repeatedly by mExecutor. Each run moves the marker along one
     * segment of its route in DISTANCE-sized sub-steps posted to the main thread, then advances to
     * the next point.
     */
    private class VehicleRunnable implements Runnable {

        int currentPos = 0;
        int pointNums = 0;
        Marker thisMarker;
        List<LatLng> polyline;

        VehicleRunnable(Marker thisMarker, List<LatLng> polyline) {
            this.thisMarker = thisMarker;
            this.polyline = polyline;
            this.pointNums = polyline.size();
            // A random start from 0 to pointNums − 2 gives the first run a following point.
            this.currentPos = (int) (Math.random() * 1000 % (pointNums - 1));
        }

        @Override
        public void run() {
            final LatLng startPoint = polyline.get(currentPos);
            final LatLng endPoint = polyline.get(currentPos + 1);
            // Jumps to the segment start and turns the marker toward the end point. The rotation
            // is posted to the main thread and skipped while contentView is null.
            thisMarker.setPosition(startPoint);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (contentView != null) {
                        thisMarker.setRotate((float) getAngle(startPoint, endPoint));
                    }
                }
            });
            // 移动逻辑
            final double slope = getSlope(startPoint, endPoint);
            // isReverse means heading south: xMoveDistance is then positive and j falls; otherwise
            // it is negative and j rises. The condition !((j > end) ^ isReverse) keeps looping
            // while j has not passed the end latitude in that direction.
            final boolean isReverse = (startPoint.latitude > endPoint.latitude);

            final double intercept = getInterception(slope, startPoint);
            final double xMoveDistance = isReverse ? getXMoveDistance(slope) :
                    -1 * getXMoveDistance(slope);

            for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse);
                 j = j - xMoveDistance) {
                final LatLng finalLatLng;
                if (slope != Double.MAX_VALUE) {
                    // Longitude for latitude j on the segment's line; a vertical segment keeps the
                    // start longitude.
                    finalLatLng = new LatLng(j, (j - intercept) / slope);
                } else {
                    finalLatLng = new LatLng(j, startPoint.longitude);
                }

                // Each sub-step position is posted separately and applied only while contentView
                // exists, so the handler moves the marker through them in order.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contentView != null) {
                            thisMarker.setPosition(finalLatLng);
                        }
                    }
                });
            }
            // Advances to the next segment, wrapping by pointNums.
            currentPos = (currentPos + 1) % pointNums;
        }
    }

}
