/*
 * Builds two square text buttons stacked vertically. Once a map is attached through either
 * setMapView, each tap steps that map's zoom level by one while keeping its centre. After each
 * attach or tap, refresh enables or disables the buttons by comparing the map's current zoom with
 * the fixed range MIN_ZOOM to MAX_ZOOM.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;

/**
 * Zoom in (+) and zoom out (-) buttons for a map, used in place of the map's own controls.
 */
public class ZoomControlView extends LinearLayout implements View.OnClickListener {

    /**
     * Bounds of the zoom level that taps may set; refresh compares against the same values.
     */
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final TextView mZoomIn;
    private final TextView mZoomOut;
    private BaiduMap mMap;

    public ZoomControlView(Context context) {
        this(context, null);
    }

    public ZoomControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mZoomIn = button(context, "+");
        mZoomOut = button(context, "-");
        int size = dp(context, 40);
        addView(mZoomIn, new LayoutParams(size, size));
        addView(mZoomOut, new LayoutParams(size, size));
        mZoomIn.setOnClickListener(this);
        mZoomOut.setOnClickListener(this);
    }

    public void setMapView(MapView mapView) {
        // Passing null detaches the map, which leaves both buttons enabled and makes taps do
        // nothing.
        mMap = mapView == null ? null : mapView.getMap();
        refresh();
    }

    public void setMapView(TextureMapView mapView) {
        mMap = mapView == null ? null : mapView.getMap();
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (mMap == null) {
            return;
        }
        MapStatus status = mMap.getMapStatus();
        if (status == null) {
            return;
        }
        // Both buttons share this listener, and the clicked view decides the direction.
        float zoom = status.zoom + (v == mZoomIn ? 1 : -1);
        // Clamped so a tap at the edge stays there: zoom 20.5 plus 1 gives 21.5, which becomes
        // MAX_ZOOM.
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        // newLatLngZoom reuses the current target, so only the zoom level changes.
        mMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(status.target, zoom));
        refresh();
    }

    /**
     * Disables a button at its end of the zoom range.
     */
    private void refresh() {
        MapStatus status = mMap == null ? null : mMap.getMapStatus();
        // Without a map or status both buttons stay enabled; a zoom equal to MAX_ZOOM turns off
        // the plus button.
        mZoomIn.setEnabled(status == null || status.zoom < MAX_ZOOM);
        mZoomOut.setEnabled(status == null || status.zoom > MIN_ZOOM);
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setTextColor(Color.parseColor("#333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(1, Color.parseColor("#CCCCCC"));
        tv.setBackground(bg);
        return tv;
    }

    /**
     * Converts density-independent pixels to whole screen pixels for the current display.
     */
    private static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
