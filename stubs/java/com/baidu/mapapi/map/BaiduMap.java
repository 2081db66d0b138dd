// Stand-in for the Baidu map SDK's BaiduMap (not served): a map that draws nothing; keeps overlays, status, my-location, info window, heat map, listeners and UI settings, and hands them back.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final View mHost;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new CopyOnWriteArrayList<Overlay>();
    private final UiSettings mUiSettings = new UiSettings();
    private volatile MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f, 0f);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mMyLocationConfiguration;
    private MyLocationData mMyLocationData;
    private InfoWindow mInfoWindow;
    private HeatMap mHeatMap;
    private boolean mHeatMapEnabled;
    private boolean mLoaded;

    private OnMapClickListener mMapClickListener;
    private OnMapStatusChangeListener mMapStatusChangeListener;
    private OnMapTouchListener mMapTouchListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapLoadedCallback mMapLoadedCallback;

    BaiduMap(View host) {
        mHost = host;
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /** Removes every overlay, the info window and the heat map. */
    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.map = null;
        }
        mOverlays.clear();
        mInfoWindow = null;
        if (mHeatMap != null) {
            mHeatMap.map = null;
            mHeatMap = null;
        }
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(mOverlays);
    }

    // ---- status ----

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /**
     * Applies the update at once, exactly as setMapStatus does, and fires start, change and finish
     * one time each. The SDK instead moves the map over time and reports changes along the way.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        final MapStatus status = update.apply(mStatus, viewWidth(), viewHeight());
        mStatus = status;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    private int viewWidth() {
        int w = mHost.getWidth();
        return w > 0 ? w : mHost.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        int h = mHost.getHeight();
        return h > 0 ? h : mHost.getResources().getDisplayMetrics().heightPixels;
    }

    public Projection getProjection() {
        return new Projection(mStatus, viewWidth(), viewHeight());
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    // ---- info window ----

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        mInfoWindow = null;
    }

    public InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    // ---- heat map ----

    public void setBaiduHeatMapEnabled(boolean enabled) {
        mHeatMapEnabled = enabled;
    }

    public void addHeatMap(HeatMap heatMap) {
        if (mHeatMap != null) {
            mHeatMap.map = null;
        }
        heatMap.map = this;
        mHeatMap = heatMap;
    }

    void removeHeatMap(HeatMap heatMap) {
        if (mHeatMap == heatMap) {
            mHeatMap = null;
        }
    }

    // ---- listeners ----

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mMapStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /** The callback runs once, when the map view is attached to a window (at once, if it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mMapLoadedCallback = callback;
        if (mLoaded) {
            postLoaded();
        }
    }

    void onViewAttached() {
        if (!mLoaded) {
            mLoaded = true;
            postLoaded();
        }
    }

    private void postLoaded() {
        final OnMapLoadedCallback callback = mMapLoadedCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    /**
     * A touch on the map view: the touch listener hears every event; a tap goes to the nearest
     * visible marker within 24 dp (marker click listener), else it is a map click.
     */
    void onViewTouch(MotionEvent event) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(event);
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        Projection projection = getProjection();
        float slop = 24 * mHost.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = slop * slop;
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker && overlay.visible && ((Marker) overlay).position != null) {
                android.graphics.Point p = projection.toScreenLocation(((Marker) overlay).position);
                double d = (p.x - event.getX()) * (p.x - event.getX()) + (p.y - event.getY()) * (p.y - event.getY());
                if (d <= best) {
                    best = d;
                    hit = (Marker) overlay;
                }
            }
        }
        if (hit != null && mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(hit)) {
            return;
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(projection.fromScreenLocation(
                    new android.graphics.Point((int) event.getX(), (int) event.getY())));
        }
    }
}
