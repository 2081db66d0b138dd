// Stand-in for the Baidu map SDK's RoutePlanSearch (not served): with no road data, a driving search answers a route of straight legs through its waypoints, on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener mListener;
    private boolean mDestroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (mDestroyed || option == null || option.from == null || option.to == null) {
            return false;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(option.from.getLocation());
        for (PlanNode node : option.passBy) {
            points.add(node.getLocation());
        }
        points.add(option.to.getLocation());
        // A node with a null location gives RESULT_NOT_FOUND here, while the SDK can also route
        // nodes given by city and place name.
        final DrivingRouteResult result = points.contains(null)
                ? new DrivingRouteResult(null)
                : new DrivingRouteResult(Collections.singletonList(new DrivingRouteLine(points)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener listener = mListener;
                if (listener != null && !mDestroyed) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
