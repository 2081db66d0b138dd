/*
 * Holds a named group of station items with a single map position, and implements the map SDK's
 * Cluster so renderers can draw it. Items keep insertion order in a list. The name and center are
 * set at construction and can be replaced later, as StationDistrictAlgorithm does once it knows
 * the members' bounds.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StationCluster<T extends StationClusterItem> implements Cluster<T> {

    private LatLng mCenter;
    private String mName;
    private final List<T> mItems = new ArrayList<T>();

    public StationCluster(String name, LatLng latLng) {
        mCenter = latLng;
        mName = name;
    }

    public boolean add(T t) {
        return mItems.add(t);
    }

    public void setPosition(LatLng latlng) {
        mCenter = latlng;
    }

    @Override
    public LatLng getPosition() {
        return mCenter;
    }

    public void setName(String name){
        mName = name;
    }

    public String getName(){
        return mName;
    }

    /**
     * Removes the first element equal to clusterItem; StationClusterItem does not override equals,
     * so this matches the same instance only.
     */
    public boolean remove(T clusterItem){
        return mItems.remove(clusterItem);
    }

    @Override
    public Collection<T> getItems() {
        // Returns the backing list itself, so changes made through the returned collection change
        // this cluster.
        return mItems;
    }

    @Override
    public int getSize() {
        return mItems.size();
    }

    @Override
    public String toString(){
        return "StationCluster{" +
                "mName=" + mName +
                "mCenter=" + mCenter +
                ", mItems.size=" + mItems.size() +
                '}';
    }
}
