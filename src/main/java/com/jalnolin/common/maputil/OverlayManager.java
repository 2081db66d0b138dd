package com.jalnolin.common.maputil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of overlays drawn on a map together: subclasses supply their options, and the set is
 * added to, removed from and framed on the map as one.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    protected BaiduMap mBaiduMap;
    protected final List<Overlay> mOverlayList = new ArrayList<>();
    /**
     * Only stored here; subclasses decide whether to read it.
     */
    private boolean mDrawMarker = true;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * The overlays to draw; null or empty for none.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Replaces what this set drew before with its current overlays.
     */
    public final void addToMap() {
        // Without a map nothing is drawn, and what was drawn before is not removed either.
        if (mBaiduMap == null) {
            return;
        }
        // Removing first keeps repeated calls from stacking copies of the same overlays.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                Overlay overlay = mBaiduMap.addOverlay(option);
                // Overlays the map did not return are not tracked, so they are never removed or
                // framed.
                if (overlay != null) {
                    mOverlayList.add(overlay);
                }
            }
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Moves the map so that all markers and lines of this set are in view.
     */
    public void zoomToSpan() {
        // With nothing drawn, the map stays where it is.
        if (mBaiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                any = true;
            } else if (overlay instanceof Polyline && ((Polyline) overlay).getPoints() != null) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                    any = true;
                }
            }
        }
        // The bounds are built only when at least one point was included.
        if (any) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * Whether start and end markers are drawn with the route.
     */
    public void setDrawMarker(boolean drawMarker) {
        mDrawMarker = drawMarker;
    }

    public boolean getDrawMarker() {
        return mDrawMarker;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // false: the click is not consumed, so the map handles it as usual.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
