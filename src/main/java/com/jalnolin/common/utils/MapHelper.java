/*
 * Applies one fixed set of Baidu map UI settings, turning off rotate gestures, the compass and
 * overlooking gestures. Two overloads do the same work for MapView and TextureMapView.
 */
package com.jalnolin.common.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;

public class MapHelper {
    public static void unifyMapAppearance(MapView mapView){
        // A null view, or a view whose getMap returns null, is skipped with no error and no
        // change.
        if (mapView != null) {
            BaiduMap map = mapView.getMap();
            if (map != null){
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setCompassEnabled(false);
                uiSettings.setOverlookingGesturesEnabled(false);
            }
        }
    }

    public static void unifyMapAppearance(TextureMapView mapView){
        if (mapView != null) {
            BaiduMap map = mapView.getMap();
            if (map != null){
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setCompassEnabled(false);
                uiSettings.setOverlookingGesturesEnabled(false);
            }
        }
    }
}
