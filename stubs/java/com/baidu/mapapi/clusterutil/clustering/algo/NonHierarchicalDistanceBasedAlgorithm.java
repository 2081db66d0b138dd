// Stand-in for the Baidu cluster utility's NonHierarchicalDistanceBasedAlgorithm (not served): groups items lying within a zoom-dependent screen distance of each other.
package com.baidu.mapapi.clusterutil.clustering.algo;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.projection.Bounds;
import com.baidu.mapapi.clusterutil.projection.Point;
import com.baidu.mapapi.clusterutil.projection.SphericalMercatorProjection;
import com.baidu.mapapi.clusterutil.quadtree.PointQuadTree;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    /** Items closer than this many pixels (on 256-pixel tiles) at the current zoom share a cluster. */
    public static final int MAX_DISTANCE_AT_ZOOM = 100;

    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1);

    /** Items in the order they were added; changes are made while holding mQuadTree. */
    protected final Collection<QuadItem<T>> mItems = new ArrayList<QuadItem<T>>();

    protected final PointQuadTree<QuadItem<T>> mQuadTree = new PointQuadTree<QuadItem<T>>(0, 1, 0, 1);

    @Override
    public void addItem(T item) {
        QuadItem<T> quadItem = new QuadItem<T>(item);
        synchronized (mQuadTree) {
            mItems.add(quadItem);
            mQuadTree.add(quadItem);
        }
    }

    @Override
    public void addItems(Collection<T> items) {
        for (T item : items) {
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
    public void removeItem(T item) {
        synchronized (mQuadTree) {
            for (QuadItem<T> quadItem : new ArrayList<QuadItem<T>>(mItems)) {
                if (quadItem.mItem == item) {
                    mItems.remove(quadItem);
                    mQuadTree.remove(quadItem);
                }
            }
        }
    }

    /**
     * Each item not yet taken seeds a cluster of the items within the zoom's span around it; an
     * item in reach of several seeds stays with the nearest one. A seed with no neighbour is its
     * own one-item cluster.
     */
    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        double span = MAX_DISTANCE_AT_ZOOM / Math.pow(2, (int) zoom) / 256;
        Set<QuadItem<T>> taken = new HashSet<QuadItem<T>>();
        Set<Cluster<T>> results = new HashSet<Cluster<T>>();
        Map<QuadItem<T>, Double> distances = new HashMap<QuadItem<T>, Double>();
        Map<QuadItem<T>, StaticCluster<T>> owners = new HashMap<QuadItem<T>, StaticCluster<T>>();
        synchronized (mQuadTree) {
            for (QuadItem<T> seed : mItems) {
                if (taken.contains(seed)) {
                    continue;
                }
                Point p = seed.getPoint();
                Collection<QuadItem<T>> near = mQuadTree.search(
                        new Bounds(p.x - span / 2, p.x + span / 2, p.y - span / 2, p.y + span / 2));
                if (near.size() <= 1) {
                    results.add(seed);
                    taken.add(seed);
                    distances.put(seed, 0d);
                    continue;
                }
                StaticCluster<T> cluster = new StaticCluster<T>(seed.mItem.getPosition());
                results.add(cluster);
                for (QuadItem<T> item : near) {
                    double d = (item.getPoint().x - p.x) * (item.getPoint().x - p.x)
                            + (item.getPoint().y - p.y) * (item.getPoint().y - p.y);
                    Double previous = distances.get(item);
                    if (previous != null) {
                        if (previous <= d) {
                            continue;
                        }
                        StaticCluster<T> old = owners.get(item);
                        if (old != null) {
                            old.remove(item.mItem);
                        }
                    }
                    distances.put(item, d);
                    cluster.add(item.mItem);
                    owners.put(item, cluster);
                }
                taken.addAll(near);
            }
        }
        return results;
    }

    @Override
    public Collection<T> getItems() {
        List<T> items = new ArrayList<T>();
        synchronized (mQuadTree) {
            for (QuadItem<T> quadItem : mItems) {
                items.add(quadItem.mItem);
            }
        }
        return items;
    }

    /** One stored item; it is also its own one-item cluster. */
    protected static class QuadItem<T extends ClusterItem> implements PointQuadTree.Item, Cluster<T> {
        private final T mItem;
        private final Point mPoint;
        private final LatLng mPosition;
        private final Set<T> mSingleton;

        private QuadItem(T item) {
            mItem = item;
            mPosition = item.getPosition();
            mPoint = PROJECTION.toPoint(mPosition);
            mSingleton = Collections.singleton(item);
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
        public Set<T> getItems() {
            return mSingleton;
        }

        @Override
        public int getSize() {
            return 1;
        }
    }
}
