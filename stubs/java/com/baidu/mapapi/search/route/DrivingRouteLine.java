// Stand-in for the Baidu map SDK's DrivingRouteLine (not served): a route through the searched waypoints, one straight step per leg (no road data here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine {
    public static class DrivingStep {
        private final RouteNode entrance;
        private final RouteNode exit;

        DrivingStep(LatLng from, LatLng to) {
            entrance = new RouteNode(from);
            exit = new RouteNode(to);
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public List<LatLng> getWayPoints() {
            return Arrays.asList(entrance.getLocation(), exit.getLocation());
        }

        /**
         * Straight-line haversine metres rounded per step, not the road length the SDK reports;
         * the route total in getDistance adds these rounded legs.
         */
        public int getDistance() {
            return (int) Math.round(DistanceUtil.getDistance(entrance.getLocation(), exit.getLocation()));
        }
    }

    private final List<DrivingStep> steps = new ArrayList<DrivingStep>();
    private final RouteNode starting;
    private final RouteNode terminal;

    DrivingRouteLine(List<LatLng> points) {
        for (int i = 0; i + 1 < points.size(); i++) {
            steps.add(new DrivingStep(points.get(i), points.get(i + 1)));
        }
        starting = new RouteNode(points.get(0));
        terminal = new RouteNode(points.get(points.size() - 1));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        int total = 0;
        for (DrivingStep step : steps) {
            total += step.getDistance();
        }
        return total;
    }
}
