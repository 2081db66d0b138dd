// Stand-in for the Baidu cluster utility's ClusterManager (not served): keeps items in the algorithm the code supplies and has the renderer show its clusters, again when the zoom changes.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.algo.Algorithm;
import com.baidu.mapapi.clusterutil.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;

import java.util.Collection;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final BaiduMap mMap;
    private final MarkerManager mMarkerManager;
    private final MarkerManager.Collection mMarkers;
    private final MarkerManager.Collection mClusterMarkers;
    private Algorithm<T> mAlgorithm;
    private DefaultClusterRenderer<T> mRenderer;
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mClusterItemClickListener;
    private MapStatus mPreviousStatus;

    public ClusterManager(Context context, BaiduMap map) {
        mMap = map;
        mMarkerManager = new MarkerManager(map);
        mMarkers = mMarkerManager.newCollection();
        mClusterMarkers = mMarkerManager.newCollection();
        mAlgorithm = new NonHierarchicalDistanceBasedAlgorithm<T>();
        mRenderer = new DefaultClusterRenderer<T>(context, map, this);
        mRenderer.onAdd();
    }

    public MarkerManager.Collection getMarkerCollection() {
        return mMarkers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return mClusterMarkers;
    }

    /** The new renderer replaces the old one's markers with its own. */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        mRenderer.onRemove();
        mRenderer = renderer;
        mRenderer.onAdd();
        mRenderer.setOnClusterClickListener(mClusterClickListener);
        mRenderer.setOnClusterItemClickListener(mClusterItemClickListener);
        cluster();
    }

    /** The new algorithm receives the items the old one held. */
    public void setAlgorithm(Algorithm<T> algorithm) {
        // Swapping the algorithm does not re-cluster here, unlike the library's setAlgorithm,
        // which calls cluster() afterwards, so call cluster() to show the new grouping.
        Collection<T> items = mAlgorithm.getItems();
        mAlgorithm = algorithm;
        mAlgorithm.addItems(items);
    }

    public void addItem(T item) {
        mAlgorithm.addItem(item);
    }

    public void addItems(Collection<T> items) {
        mAlgorithm.addItems(items);
    }

    public void removeItem(T item) {
        mAlgorithm.removeItem(item);
    }

    public void clearItems() {
        mAlgorithm.clearItems();
    }

    /** Groups the items for the map's current zoom and shows the result. */
    public void cluster() {
        // Clustering and rendering both run synchronously on the calling thread, unlike the
        // library, whose cluster() runs the algorithm in a background task under a lock and passes
        // the result to the renderer later.
        Set<? extends Cluster<T>> clusters = mAlgorithm.getClusters(mMap.getMapStatus().zoom);
        mRenderer.onClustersChanged(clusters);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
        mRenderer.setOnClusterClickListener(listener);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mClusterItemClickListener = listener;
        mRenderer.setOnClusterItemClickListener(listener);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /** Re-clusters when the zoom differs from the last finished change. */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        MapStatus previous = mPreviousStatus;
        mPreviousStatus = mMap.getMapStatus();
        if (previous == null || previous.zoom != mPreviousStatus.zoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return mMarkerManager.onMarkerClick(marker);
    }
}
