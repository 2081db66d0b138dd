/*
 * Draws station clusters and single stations on a Baidu map through the SDK's default cluster
 * renderer. It adds a flag that shows or hides newly built markers, a rule that any group of two
 * or more is drawn as a cluster, and a cluster colour that depends on size.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

import android.content.Context;
import android.graphics.Color;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

public class StationDefaultRenderer extends DefaultClusterRenderer<StationClusterItem> {

    /**
     * Read only while marker options are built, so changing it affects markers created afterwards,
     * not markers already on the map.
     */
    private boolean visible = true;

    public StationDefaultRenderer(Context context, BaiduMap map, ClusterManager<StationClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    public void setVisible(boolean visible){
        this.visible = visible ;
    }

    @Override
    protected void onBeforeClusterItemRendered(StationClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.visible(visible);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<StationClusterItem> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        markerOptions.visible(visible);
    }

    @Override
    protected void onClusterRendered(Cluster<StationClusterItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected void onClusterItemRendered(StationClusterItem clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
    }


    @Override
    protected boolean shouldRenderAsCluster(Cluster<StationClusterItem> cluster) {
        // A cluster holding one item is drawn as a plain station marker instead.
        return cluster.getSize() > 1;
    }


    @Override
    protected int getColor(int clusterSize) {
        final float hueRange = 220;
        final float sizeRange = 300;

        // Caps the size, so every cluster of 300 or more gets the same colour.
        float size = Math.min(clusterSize, sizeRange);

        // larger clusters shift the hue towards red
        float hue = (sizeRange - size) * (sizeRange - size) / (sizeRange * sizeRange) * hueRange;
        // Worked values: size 0 gives hue 220, size 150 gives (150²/300²)*220 = 55, and size 300
        // or more gives 0. Alpha is 170 of 255, with full saturation and 60% value.
        return Color.HSVToColor(170, new float[]{hue, 1f, .6f});
    }
}
