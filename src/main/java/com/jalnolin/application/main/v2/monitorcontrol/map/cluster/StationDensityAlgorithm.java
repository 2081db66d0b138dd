/*
 * Uses the SDK's distance-based clustering below the station-marker zoom. At or above that zoom it
 * returns every stored item as a separate one-item cluster, so each station gets its own marker.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import java.util.HashSet;
import java.util.Set;

public class StationDensityAlgorithm extends NonHierarchicalDistanceBasedAlgorithm<StationClusterItem> {

    @Override
    public Set<? extends Cluster<StationClusterItem>> getClusters(double zoom) {
        Set<? extends Cluster<StationClusterItem>> clusters;
        if(zoom < StationConstants.SHOW_STATION_MARKER_ZOOM){
            clusters = super.getClusters(zoom);
        }else {
            clusters = new HashSet<Cluster<StationClusterItem>>();
            // Iterates mItems while holding the quad-tree lock, so code that locks the same object
            // cannot change the list mid-copy.
            synchronized (mQuadTree) {
                // The raw Set cast gets past the wildcard element type, so the stored items go
                // straight into the result set.
                for (QuadItem<StationClusterItem> candidate : mItems) {
                    ((Set)clusters).add(candidate);
                }
            }
        }
        return clusters;
    }
}
