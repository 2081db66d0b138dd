// Stand-in for the Baidu cluster utility's PointQuadTree (not served): a quadtree of points for range searches.
package com.baidu.mapapi.clusterutil.quadtree;

import com.baidu.mapapi.clusterutil.projection.Bounds;
import com.baidu.mapapi.clusterutil.projection.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PointQuadTree<T extends PointQuadTree.Item> {
    public interface Item {
        Point getPoint();
    }

    /**
     * A leaf splits after 40 items and splitting stops at depth 30, whereas the library's quadtree
     * uses 50 and 40; this changes how the tree is divided but not which items a search returns.
     */
    private static final int CAPACITY = 40;
    private static final int MAX_DEPTH = 30;

    private final Bounds mBounds;
    private final int mDepth;
    private List<T> mItems = new ArrayList<T>();
    private List<PointQuadTree<T>> mChildren;

    public PointQuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY), 0);
    }

    private PointQuadTree(Bounds bounds, int depth) {
        mBounds = bounds;
        mDepth = depth;
    }

    /** Adds an item; items outside the tree's bounds are ignored. */
    public void add(T item) {
        Point p = item.getPoint();
        if (mBounds.contains(p)) {
            insert(p, item);
        }
    }

    private void insert(Point p, T item) {
        if (mChildren != null) {
            childFor(p).insert(p, item);
            return;
        }
        mItems.add(item);
        if (mItems.size() > CAPACITY && mDepth < MAX_DEPTH) {
            split();
        }
    }

    private PointQuadTree<T> childFor(Point p) {
        int index = (p.x < mBounds.midX ? 0 : 1) + (p.y < mBounds.midY ? 0 : 2);
        return mChildren.get(index);
    }

    private void split() {
        mChildren = new ArrayList<PointQuadTree<T>>(4);
        Bounds b = mBounds;
        mChildren.add(new PointQuadTree<T>(new Bounds(b.minX, b.midX, b.minY, b.midY), mDepth + 1));
        mChildren.add(new PointQuadTree<T>(new Bounds(b.midX, b.maxX, b.minY, b.midY), mDepth + 1));
        mChildren.add(new PointQuadTree<T>(new Bounds(b.minX, b.midX, b.midY, b.maxY), mDepth + 1));
        mChildren.add(new PointQuadTree<T>(new Bounds(b.midX, b.maxX, b.midY, b.maxY), mDepth + 1));
        List<T> items = mItems;
        mItems = null;
        for (T item : items) {
            childFor(item.getPoint()).insert(item.getPoint(), item);
        }
    }

    public boolean remove(T item) {
        Point p = item.getPoint();
        if (!mBounds.contains(p)) {
            return false;
        }
        if (mChildren != null) {
            return childFor(p).remove(item);
        }
        return mItems.remove(item);
    }

    public void clear() {
        mChildren = null;
        mItems = new ArrayList<T>();
    }

    public Collection<T> search(Bounds searchBounds) {
        List<T> results = new ArrayList<T>();
        search(searchBounds, results);
        return results;
    }

    private void search(Bounds searchBounds, Collection<T> results) {
        if (!mBounds.intersects(searchBounds)) {
            return;
        }
        if (mChildren != null) {
            for (PointQuadTree<T> child : mChildren) {
                child.search(searchBounds, results);
            }
            return;
        }
        for (T item : mItems) {
            if (searchBounds.contains(item.getPoint())) {
                results.add(item);
            }
        }
    }
}
