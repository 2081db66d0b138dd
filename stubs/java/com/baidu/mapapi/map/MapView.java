// Stand-in for the Baidu map SDK's MapView (not served): a plain Android view holding a stand-in BaiduMap; draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private boolean mZoomControlsShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Just stores an unread flag; onResume and onPause are empty; the SDK's view toggles zoom
     * buttons and pauses rendering.
     */
    public void showZoomControls(boolean show) {
        mZoomControlsShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMap.onViewAttached();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mMap.onViewTouch(event);
        return true;
    }
}
