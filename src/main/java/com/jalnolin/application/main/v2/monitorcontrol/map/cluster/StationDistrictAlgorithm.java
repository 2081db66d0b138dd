/*
 * Groups station items into map clusters in one of two ways. Without an area table it clusters by
 * distance: each unvisited item seeds a cluster from the items inside a zoom-scaled square in
 * projected space, and items with a positive area code join only a cluster they seed themselves.
 * With an area table it groups by region: zoom selects district, province, city or area level, and
 * each unvisited item pulls in every later unvisited item with the same region code, naming the
 * cluster after the table entry. Each cluster is placed at the center of its members' bounds, and
 * the item list and quad tree are guarded by one lock on mQuadTree.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

import android.util.SparseArray;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.algo.Algorithm;
import com.baidu.mapapi.clusterutil.projection.Bounds;
import com.baidu.mapapi.clusterutil.projection.Point;
import com.baidu.mapapi.clusterutil.projection.SphericalMercatorProjection;
import com.baidu.mapapi.clusterutil.quadtree.PointQuadTree;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnolin.common.model.Area;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StationDistrictAlgorithm implements Algorithm<StationClusterItem> {

    /**
     * World size 1, so projected points fall within 0..1 on both axes, matching the quad tree's
     * bounds.
     */
    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1);

    /**
     * Width of the search square, in pixels of a map built from 256-pixel tiles; getClusters
     * divides it by 2^zoom*256 to get world units.
     */
    private static final int MAX_DISTANCE_AT_ZOOM = 200;

    /**
     * Any modifications should be synchronized on mQuadTree.
     */
    private final PointQuadTree<QuadItem> mQuadTree = new PointQuadTree<QuadItem>(0, 1, 0, 1);

    private final ArrayList<QuadItem> mItems = new ArrayList<QuadItem>();

    /**
     * Maps region code to Area. When it is null or empty, getClusters switches to distance
     * clustering.
     */
    private SparseArray<Area> mAreas;

    public void setAreas(SparseArray<Area> areas){
        mAreas = areas;
    }

    @Override
    public void addItem(StationClusterItem clusterItem) {
        final QuadItem quadItem = new QuadItem(clusterItem);
        // The list and the tree are updated under one lock, so getClusters never sees an item in
        // one and not the other.
        synchronized (mQuadTree) {
            mItems.add(quadItem);
            mQuadTree.add(quadItem);
        }
    }

    @Override
    public void addItems(Collection<StationClusterItem> items) {
        // Each item takes the lock on its own, so a concurrent getClusters may see only part of
        // the batch.
        for (StationClusterItem item : items) {
            addItem(item);
        }
    }

    @Override
    public void clearItems() {
        synchronized (mQuadTree) {
            mItems.clear();
            mQuadTree.clear();
        }
    }

    @Override
    public void removeItem(StationClusterItem item) {
        throw new UnsupportedOperationException("NonHierarchicalDistanceBasedAlgorithm.remove not implemented");
    }

    @Override
    public Set<? extends Cluster<StationClusterItem>> getClusters(double zoom) {
        // Truncated, so zoom 11.9 uses the same span as zoom 11.
        final int discreteZoom = (int) zoom;

        // At zoom 10 this is 200 / 1024 / 256 ≈ 0.00076 of the world width.
        final double zoomSpecificSpan = MAX_DISTANCE_AT_ZOOM / Math.pow(2, discreteZoom) / 256;

        // Items already placed in a cluster or emitted alone; they are skipped as seeds.
        final Set<QuadItem> visitedCandidates = new HashSet<>();
        final Set<Cluster<StationClusterItem>> results = new HashSet<>();
        // Squared distance from each placed item to its cluster's seed, used to move an item to a
        // nearer seed.
        final Map<QuadItem, Double> distanceToCluster = new HashMap<>();
        // Records which cluster holds each item, so the item can be removed from that cluster when
        // it moves.
        final Map<QuadItem, StationCluster> itemToCluster = new HashMap<>();

        synchronized (mQuadTree) {
            // mItems keeps insertion order, so the add order decides which items become seeds and
            // therefore the resulting clusters.
            for (int i = 0; i < mItems.size(); i++) {
                QuadItem candidate = mItems.get(i);
                if (visitedCandidates.contains(candidate)) {
                    // Candidate is already part of another cluster.
                    continue;
                }

                Collection<QuadItem> clusterItems = new ArrayList<>();
                final StationCluster<StationClusterItem> cluster;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Chooses the mode: distance clustering without an area table, region grouping
                // with one.
                if(mAreas == null || mAreas.size() == 0) {
                    Bounds searchBounds = createBoundsFromSpan(candidate.getPoint(), zoomSpecificSpan);
                    // The search also returns the candidate, so a size of 1 means the candidate
                    // has no neighbours.
                    clusterItems = new ArrayList<>(mQuadTree.search(searchBounds));
                    if (clusterItems.size() <= 1) {
                        // Only the current marker is in range. Just add the single item to the results.
                        results.add(candidate);
                        // Recording distance 0 makes a later seed at any other point leave this
                        // item alone.
                        visitedCandidates.add(candidate);
                        distanceToCluster.put(candidate, 0d);
                        continue;
                    }
                    // The name is null in this mode, and the position is provisional until the
                    // bounds center is known at the end.
                    cluster = new StationCluster(null, candidate.mClusterItem.getPosition());
                    // Iterates a copy because the loop removes non-seed items with a positive area
                    // from clusterItems.
                    for (QuadItem clusterItem : new ArrayList<>(clusterItems)) {
                        // Items with a positive area code never join another item's distance
                        // cluster. They stay unvisited and can still seed their own cluster later.
                        if(clusterItem != candidate && clusterItem.mClusterItem.getArea() > 0){
                            // Removing the item also keeps it out of visitedCandidates. If every
                            // neighbour is removed, the cluster holds only the seed.
                            clusterItems.remove(clusterItem);
                            continue;
                        }
                        // Null when the item is not yet in any cluster.
                        final Double currentDistance = distanceToCluster.get(clusterItem);
                        final double distanceSquared = distanceSquared(clusterItem.getPoint(), candidate.getPoint());
                        if (currentDistance != null) {
                            // Item already belongs to another cluster. Check if it's closer to this cluster.
                            if (currentDistance < distanceSquared) {
                                // Item is closer to previous cluster. Don't steal it.
                                continue;
                            }
                            // Move item to the closer cluster.
                            StationCluster oldCluster = itemToCluster.get(clusterItem);
                            oldCluster.remove(clusterItem.mClusterItem);
                        }
                        distanceToCluster.put(clusterItem, distanceSquared);
                        // Adds the item to the bounds whose center becomes the cluster's position.
                        builder.include(clusterItem.mClusterItem.getPosition());
                        cluster.add(clusterItem.mClusterItem);
                        itemToCluster.put(clusterItem, cluster);
                    }
                }else {
                    // Stays -1 when zoom is above SHOW_AREA_ABOVE_ZOOM. The lookup below then
                    // misses, unless the table has key -1, and the item is emitted alone.
                    int discreteKey = -1;
                    // Levels are checked from the lowest zoom up, so a zoom picks the first level
                    // whose limit it does not exceed. For example, zoom 9 passes district (4.5)
                    // and province (7.5) and groups by city (10).
                    if(zoom <= StationConstants.SHOW_DISTRICT_ABOVE_ZOOM){
                        discreteKey = candidate.mClusterItem.getDistrict();
                    }else if(zoom <= StationConstants.SHOW_PROVINCE_ABOVE_ZOOM){
                        discreteKey = candidate.mClusterItem.getProvince();
                    }else if(zoom <= StationConstants.SHOW_CITY_ABOVE_ZOOM){
                        discreteKey = candidate.mClusterItem.getCity();
                    }else if(zoom <= StationConstants.SHOW_AREA_ABOVE_ZOOM){
                        discreteKey = candidate.mClusterItem.getArea();
                    }
                    // SparseArray.get returns null for a missing key, so an item whose region code
                    // is not in the table is shown on its own.
                    Area area = mAreas.get(discreteKey);
                    if(area == null){
                        results.add(candidate);
                        visitedCandidates.add(candidate);
                        distanceToCluster.put(candidate, 0d);
                        continue;
                    }
                    // Named after the region; the position is replaced at the end.
                    cluster = new StationCluster(area.name, candidate.mClusterItem.getPosition());
                    builder.include(candidate.mClusterItem.getPosition());
                    cluster.add(candidate.mClusterItem);
                    clusterItems.add(candidate);
                    // Scans only later items: every earlier index either seeded a cluster or was
                    // pulled into one, so it is already visited.
                    for (int j = i + 1; j < mItems.size(); j ++){
                        QuadItem item = mItems.get(j);
                        if(visitedCandidates.contains(item)){
                            continue;
                        }
                        // Repeats the level choice made above, so each item is compared at the
                        // same level as discreteKey.
                        if(zoom <= StationConstants.SHOW_DISTRICT_ABOVE_ZOOM){
                            if(item.mClusterItem.getDistrict() != discreteKey){
                                continue;
                            }
                        }else if(zoom <= StationConstants.SHOW_PROVINCE_ABOVE_ZOOM){
                            if(item.mClusterItem.getProvince() != discreteKey){
                                continue;
                            }
                        }else if(zoom <= StationConstants.SHOW_CITY_ABOVE_ZOOM){
                            if(item.mClusterItem.getCity() != discreteKey){
                                continue;
                            }
                        }else if(zoom <= StationConstants.SHOW_AREA_ABOVE_ZOOM){
                            if(item.mClusterItem.getArea() != discreteKey){
                                continue;
                            }
                        }
                        builder.include(item.mClusterItem.getPosition());
                        cluster.add(item.mClusterItem);
                        clusterItems.add(item);
                    }
                }
                // Uses the center of the members' bounding box, not their average; a cluster
                // holding only its seed stays at the seed's position.
                cluster.setPosition(builder.build().getCenter());
                results.add(cluster);
                // Marks the members so they neither seed nor join any later cluster.
                visitedCandidates.addAll(clusterItems);
            }
            // One-item results are the stored QuadItems themselves; every other result is a
            // StationCluster built in this call.
            return results;
        }
    }

    @Override
    public Collection<StationClusterItem> getItems() {
        // Copies into a new list under the lock, so callers can iterate it without holding the
        // lock.
        final List<StationClusterItem> items = new ArrayList<StationClusterItem>();
        synchronized (mQuadTree) {
            for (QuadItem quadItem : mItems) {
                items.add(quadItem.mClusterItem);
            }
        }
        return items;
    }

    private double distanceSquared(Point a, Point b) {
        // Squared distance is enough for the comparisons above and avoids a square root.
        return (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);
    }

    /**
     * Returns a square of side span centered on p; at zoom 10 its half side is about 0.00038.
     */
    private Bounds createBoundsFromSpan(Point p, double span) {
        double halfSpan = span / 2;
        return new Bounds(
                p.x - halfSpan, p.x + halfSpan,
                p.y - halfSpan, p.y + halfSpan);
    }

    /**
     * Wraps one item with its projected point, so it can be stored in the quad tree and also
     * returned directly as a one-item cluster.
     */
    private static class QuadItem implements PointQuadTree.Item, Cluster<StationClusterItem> {

        private final StationClusterItem mClusterItem;
        private final LatLng mPosition;
        private final Point mPoint;
        private Set<StationClusterItem> singletonSet;

        private QuadItem(StationClusterItem item) {
            mClusterItem = item;
            mPosition = item.getPosition();
            // Projected once here, so searches use the stored point without reprojecting.
            mPoint = PROJECTION.toPoint(mPosition);
            // Built once and returned by getItems on every call; Collections.singleton gives an
            // immutable set.
            singletonSet = Collections.singleton(mClusterItem);
        }

        @Override
        public Point getPoint() {
            return mPoint;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public Set<StationClusterItem> getItems() {
            return singletonSet;
        }

        @Override
        public int getSize() {
            return 1;
        }
    }
}
