// Stand-in for the Baidu map SDK's MapStatusUpdate (not served): a change of centre and/or zoom, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    final int width;
    final int height;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    /** The status this update leads to from the given one, on a map of the given size in pixels. */
    MapStatus apply(MapStatus from, int viewWidth, int viewHeight) {
        LatLng newTarget = from.target;
        float newZoom = from.zoom;
        if (bounds != null) {
            if (bounds.northeast == null || bounds.southwest == null) {
                return from;
            }
            newTarget = bounds.getCenter();
            int w = width > 0 ? width : viewWidth;
            int h = height > 0 ? height : viewHeight;
            double dx = Math.abs(Projection.mercatorX(bounds.northeast.longitude) - Projection.mercatorX(bounds.southwest.longitude));
            double dy = Math.abs(Projection.mercatorY(bounds.northeast.latitude) - Projection.mercatorY(bounds.southwest.latitude));
            double zx = dx > 0 ? log2(w / (Projection.TILE_SIZE * dx)) : BaiduMap.MAX_ZOOM;
            double zy = dy > 0 ? log2(h / (Projection.TILE_SIZE * dy)) : BaiduMap.MAX_ZOOM;
            newZoom = (float) Math.min(zx, zy);
        }
        if (target != null) {
            newTarget = target;
        }
        if (zoom != null) {
            newZoom = zoom;
        }
        if (Float.isNaN(newZoom) || newZoom < BaiduMap.MIN_ZOOM) {
            newZoom = BaiduMap.MIN_ZOOM;
        } else if (newZoom > BaiduMap.MAX_ZOOM) {
            newZoom = BaiduMap.MAX_ZOOM;
        }
        return new MapStatus(newTarget, newZoom, from.rotate, from.overlook);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
