// Stand-in for the Baidu cluster utility's DefaultClusterRenderer (not served): puts one marker per cluster (or per item of a small cluster) on the map, through overridable hooks.
package com.baidu.mapapi.clusterutil.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final Context mContext;
    private final BaiduMap mMap;
    private final ClusterManager<T> mClusterManager;
    private final float mDensity;
    private final Map<Marker, Cluster<T>> mMarkerToCluster = new HashMap<Marker, Cluster<T>>();
    private final Map<Marker, T> mMarkerToItem = new HashMap<Marker, T>();
    private final SparseArray<BitmapDescriptor> mIcons = new SparseArray<BitmapDescriptor>();
    private ClusterManager.OnClusterClickListener<T> mClickListener;
    private ClusterManager.OnClusterItemClickListener<T> mItemClickListener;

    public DefaultClusterRenderer(Context context, BaiduMap map, ClusterManager<T> clusterManager) {
        mContext = context;
        mMap = map;
        mClusterManager = clusterManager;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** Takes over the manager's marker collections: their taps become cluster and item clicks. */
    public void onAdd() {
        mClusterManager.getClusterMarkerCollection().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Cluster<T> cluster = mMarkerToCluster.get(marker);
                return cluster != null && mClickListener != null && mClickListener.onClusterClick(cluster);
            }
        });
        mClusterManager.getMarkerCollection().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                T item = mMarkerToItem.get(marker);
                return item != null && mItemClickListener != null && mItemClickListener.onClusterItemClick(item);
            }
        });
    }

    /** Takes this renderer's markers off the map. */
    public void onRemove() {
        clearMarkers();
        mClusterManager.getClusterMarkerCollection().setOnMarkerClickListener(null);
        mClusterManager.getMarkerCollection().setOnMarkerClickListener(null);
    }

    private void clearMarkers() {
        mClusterManager.getClusterMarkerCollection().clear();
        mClusterManager.getMarkerCollection().clear();
        mMarkerToCluster.clear();
        mMarkerToItem.clear();
    }

    /** Replaces the markers on the map with markers for these clusters. */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        // Clears and redraws every marker at once on the calling thread, whereas the library's
        // renderer works out marker changes in the background and animates markers between
        // clusters.
        clearMarkers();
        MarkerManager.Collection clusterMarkers = mClusterManager.getClusterMarkerCollection();
        MarkerManager.Collection itemMarkers = mClusterManager.getMarkerCollection();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = clusterMarkers.addMarker(options);
                mMarkerToCluster.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = itemMarkers.addMarker(options);
                    mMarkerToItem.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        mClickListener = listener;
    }

    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    /**
     * Any cluster of two or more items becomes a cluster marker here, whereas the library's
     * default draws a cluster marker only above a minimum size of four items and shows smaller
     * clusters item by item.
     */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > 1;
    }

    /** The number shown on a cluster's icon. */
    protected int getBucket(Cluster<T> cluster) {
        // Returns the exact item count, whereas the library rounds sizes down to fixed buckets
        // such as 10, 20, 50 and 100 and labels those icons with a plus sign.
        return cluster.getSize();
    }

    /** Blue for small clusters, turning to red as they grow towards 500 items. */
    protected int getColor(int clusterSize) {
        float share = Math.min(clusterSize, 500) / 500f;
        return Color.HSVToColor(new float[]{220f * (1 - share), 0.8f, 0.8f});
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.icon(item.getBitmapDescriptor());
    }

    /** Default cluster icon: a circle in getColor(bucket) with the bucket number on it. */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        int bucket = getBucket(cluster);
        BitmapDescriptor icon = mIcons.get(bucket);
        if (icon == null) {
            int size = Math.max(1, (int) (40 * mDensity));
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(getColor(bucket));
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * mDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(bucket), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            mIcons.put(bucket, icon);
        }
        markerOptions.icon(icon).anchor(0.5f, 0.5f);
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }
}
