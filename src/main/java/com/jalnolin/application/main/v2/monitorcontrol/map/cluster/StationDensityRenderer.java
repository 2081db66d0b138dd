/*
 * Extends the station renderer so that clusters show as plain round icons whose size grows with
 * the map zoom. Whether to cluster depends on zoom alone, not on cluster size. Each icon is an
 * empty square view drawn over a gradient oval background. Icons are cached in a SparseArray by dp
 * size, so each integer zoom builds its bitmap once.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.clusterutil.ui.SquareTextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.jalnolin.application.R;

public class StationDensityRenderer extends StationDefaultRenderer {

    private final IconGenerator mClusterIconGenerator;
    private final BaiduMap mMap;
    private final Context mContext;
    private final float mDensity;
    /**
     * Keyed by the dp size computed from zoom*5. Nothing here removes entries, but there are few
     * keys because zoom is truncated to an integer.
     */
    private SparseArray<BitmapDescriptor> mIcons = new SparseArray<>();

    public StationDensityRenderer(Context context, BaiduMap map,
                                  ClusterManager<StationClusterItem> clusterManager) {
        super(context, map, clusterManager);
        mMap = map;
        mContext = context;
        // Scale factor from dp to pixels, used by makeSquareView.
        mDensity = context.getResources().getDisplayMetrics().density;
        mClusterIconGenerator = new IconGenerator(context);
        Drawable background;
        // Context.getDrawable exists only from API 21, so older versions use the Resources call
        // instead.
        if(Build.VERSION.SDK_INT >= 21){
            background = context.getDrawable(R.drawable.bg_gradient_oval);
        }else {
            background = context.getResources().getDrawable(R.drawable.bg_gradient_oval);
        }
        mClusterIconGenerator.setBackground(background);
    }

    private SquareTextView makeSquareView(Context context, int size) {
        SquareTextView squareTextView = new SquareTextView(context);
        // size is in dp; with density 2, a size of 60 gives a 120x120 pixel view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                ((int) (size * mDensity), (int) (size * mDensity));
        squareTextView.setLayoutParams(layoutParams);
        return squareTextView;
    }

    @Override
    protected void onBeforeClusterItemRendered(StationClusterItem item, MarkerOptions markerOptions) {
        // Keeps the parent's visibility flag on single station markers.
        super.onBeforeClusterItemRendered(item, markerOptions);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<StationClusterItem> cluster,
                                           MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        // The cast binds to zoom before the multiplication, so zoom 12.7 gives 12*5 = 60 dp.
        int size = (int) mMap.getMapStatus().zoom * 5;
        BitmapDescriptor descriptor = mIcons.get(size);
        if(descriptor == null){
            mClusterIconGenerator.setContentView(makeSquareView(mContext, size));
            descriptor = BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon());
            mIcons.put(size, descriptor);
        }
        // Centers the icon on the cluster position.
        markerOptions.icon(descriptor).anchor(0.5f, 0.5f);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<StationClusterItem> cluster) {
        // Below the station-marker zoom every cluster is drawn as a cluster icon, even a one-item
        // cluster. At or above it no cluster is, which matches StationDensityAlgorithm returning
        // single items there.
        return mMap.getMapStatus().zoom < StationConstants.SHOW_STATION_MARKER_ZOOM;
    }

    @Override
    protected void onClusterRendered(Cluster<StationClusterItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected void onClusterItemRendered(StationClusterItem clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
    }
}
