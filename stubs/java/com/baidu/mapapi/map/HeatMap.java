// Stand-in for the Baidu map SDK's HeatMap (not served): keeps the weighted points, radius and gradient; draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {
    final List<WeightedLatLng> data;
    final int radius;
    final Gradient gradient;
    BaiduMap map;

    HeatMap(List<WeightedLatLng> data, int radius, Gradient gradient) {
        this.data = data;
        this.radius = radius;
        this.gradient = gradient;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.removeHeatMap(this);
            map = null;
        }
    }

    public static class Builder {
        private List<WeightedLatLng> data;
        private int radius = 12;
        private Gradient gradient;

        public Builder weightedData(Collection<WeightedLatLng> data) {
            this.data = new ArrayList<WeightedLatLng>(data);
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatMap build() {
            return new HeatMap(data == null ? new ArrayList<WeightedLatLng>() : data, radius, gradient);
        }
    }
}
