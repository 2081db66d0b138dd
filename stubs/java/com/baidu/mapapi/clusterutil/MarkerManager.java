// Stand-in for the Baidu cluster utility's MarkerManager (not served): groups the map's markers in collections, each with its own click listener.
package com.baidu.mapapi.clusterutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MarkerManager implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap mMap;
    private final Map<Marker, Collection> mOwners = new HashMap<Marker, Collection>();

    public MarkerManager(BaiduMap map) {
        mMap = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    /** Hands a tapped marker to the click listener of the collection holding it. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection owner = mOwners.get(marker);
        return owner != null && owner.mListener != null && owner.mListener.onMarkerClick(marker);
    }

    public class Collection {
        private final Set<Marker> mMarkers = new LinkedHashSet<Marker>();
        private BaiduMap.OnMarkerClickListener mListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = (Marker) mMap.addOverlay(options);
            mMarkers.add(marker);
            mOwners.put(marker, this);
            return marker;
        }

        public boolean remove(Marker marker) {
            if (mMarkers.remove(marker)) {
                mOwners.remove(marker);
                marker.remove();
                return true;
            }
            return false;
        }

        public void clear() {
            for (Marker marker : new ArrayList<Marker>(mMarkers)) {
                remove(marker);
            }
        }

        public java.util.Collection<Marker> getMarkers() {
            return Collections.unmodifiableCollection(mMarkers);
        }

        public void setVisible(boolean visible) {
            for (Marker marker : mMarkers) {
                marker.setVisible(visible);
            }
        }

        public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
            mListener = listener;
        }
    }
}
