/*
 * Holds the loaded inspection routes plus a cursor made of an index and the route at that index,
 * and add and edit flags. PathMapListModule hands out a single instance, so the presenter and the
 * view share one object.
 */
package com.jalnolin.application.inspections.pathmaplist;

import com.jalnolin.common.model.InspectionRoute;

import java.util.ArrayList;

class Container {
    public ArrayList<InspectionRoute> routeList = new ArrayList<>();
    public int position = 0;
    InspectionRoute itemData;
    boolean editInspection = false;
    boolean addInspection = false;

    /**
     * A null argument is ignored and the current list is kept. Otherwise the given list is stored
     * by reference, not copied.
     */
    void setRouteList(ArrayList<InspectionRoute> routeList) {
        if(routeList != null){
            this.routeList = routeList;
        }
    }

    /**
     * An out-of-range index leaves both position and itemData unchanged. For example, index 3 on a
     * 3-route list does nothing.
     */
    void setPositionAndItemData(int position) {
        if(position >= 0 && position < routeList.size()) {
            this.position = position;
            this.itemData = routeList.get(position);
        }
    }

    /**
     * Reading also moves the cursor. Out of range, it returns null and leaves the cursor where it
     * was.
     */
    public InspectionRoute getItemData(int position) {
        if(position >= 0 && position < routeList.size()) {
            this.position = position;
            this.itemData = routeList.get(position);
            return itemData;
        }else {
            return null;
        }
    }
}
