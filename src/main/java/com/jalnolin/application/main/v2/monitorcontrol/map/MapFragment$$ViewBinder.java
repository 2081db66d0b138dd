/*
 * Connects a MapFragment to its inflated layout. bind returns an InnerUnbinder whose constructor
 * looks up each view by id, casts it and stores it in the fragment's package-visible fields. It
 * also wires the station count panel's click to refreshStation. The unbinder keeps the fragment
 * and that one clicked view so unbind can later null every field, detach the listener and drop the
 * fragment. Bind must come first, and unbind may run only once per bind.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.huayun.R;
import com.jalnolin.common.widget.MarqueeTextView;

/**
 * Entry point that ButterKnife.bind uses for a MapFragment or a subclass of it; all of the work
 * happens in InnerUnbinder.
 */
public class MapFragment$$ViewBinder<T extends MapFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the clicked view between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MapFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener that was set on the station count layout.
     */
    private View view2131298099;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup fails with an error naming the field if the id is missing from the layout or
      // the view has another type, so every bound field is non-null once binding succeeds.
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", DrawerLayout.class);
      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", com.baidu.mapapi.map.MapView.class);
      target.tvStationCount = finder.findRequiredViewAsType(source, R.id.text_view_station_count, "field 'tvStationCount'", TextView.class);
      target.station_count_flag = finder.findRequiredView(source, R.id.station_count_flag, "field 'station_count_flag'");
      // This view backs both a field and a click method. It is looked up once, cast into the
      // field, remembered for unbind and then given a listener.
      view = finder.findRequiredView(source, R.id.station_count_layout, "field 'station_count_layout' and method 'refreshStation'");
      target.station_count_layout = finder.castView(view, R.id.station_count_layout, "field 'station_count_layout'");
      view2131298099 = view;
      // The debouncing listener drops a click that comes too soon after another one, then calls
      // refreshStation on the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refreshStation();
        }
      });
      target.btnMyLocation = finder.findRequiredView(source, R.id.my_location, "field 'btnMyLocation'");
      target.checkBoxNormalMap = finder.findRequiredViewAsType(source, R.id.normal_map, "field 'checkBoxNormalMap'", CheckBox.class);
      target.checkBoxSatelliteMap = finder.findRequiredViewAsType(source, R.id.satellite_map, "field 'checkBoxSatelliteMap'", CheckBox.class);
      target.normalMapLayout = finder.findRequiredViewAsType(source, R.id.normal_map_layout, "field 'normalMapLayout'", LinearLayout.class);
      target.satelliteMapLayout = finder.findRequiredViewAsType(source, R.id.satellite_map_layout, "field 'satelliteMapLayout'", LinearLayout.class);
      target.btnMapLayers = finder.findRequiredView(source, R.id.map_layers, "field 'btnMapLayers'");
      target.vehicleSwitcher = finder.findRequiredViewAsType(source, R.id.vehicle_switcher, "field 'vehicleSwitcher'", SwitchCompat.class);
      target.vehicleSwitcherLayout = finder.findRequiredViewAsType(source, R.id.vehicle_switcher_layout, "field 'vehicleSwitcherLayout'", LinearLayout.class);
      target.classicClusterLayout = finder.findRequiredViewAsType(source, R.id.classic_cluster_layout, "field 'classicClusterLayout'", LinearLayout.class);
      target.areaClusterLayout = finder.findRequiredViewAsType(source, R.id.area_cluster_layout, "field 'areaClusterLayout'", LinearLayout.class);
      target.stationHeatMapLayout = finder.findRequiredViewAsType(source, R.id.station_heatmap_layout, "field 'stationHeatMapLayout'", LinearLayout.class);
      target.checkBoxClassicCluster = finder.findRequiredViewAsType(source, R.id.classic_cluster, "field 'checkBoxClassicCluster'", CheckBox.class);
      target.checkBoxAreaCluster = finder.findRequiredViewAsType(source, R.id.area_cluster, "field 'checkBoxAreaCluster'", CheckBox.class);
      target.checkBoxStationHeatMap = finder.findRequiredViewAsType(source, R.id.station_heatmap, "field 'checkBoxStationHeatMap'", CheckBox.class);
      target.iv_blue_back_map = finder.findRequiredViewAsType(source, R.id.iv_blue_back_map, "field 'iv_blue_back_map'", ImageView.class);
      target.iv_blue_back_moon = finder.findRequiredViewAsType(source, R.id.iv_blue_back_moon, "field 'iv_blue_back_moon'", ImageView.class);
      target.ll_order = finder.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
      target.iv_hide = finder.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
      target.tv_order_number = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", MarqueeTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rootLayout = null;
      target.mapView = null;
      target.tvStationCount = null;
      target.station_count_flag = null;
      target.station_count_layout = null;
      target.btnMyLocation = null;
      target.checkBoxNormalMap = null;
      target.checkBoxSatelliteMap = null;
      target.normalMapLayout = null;
      target.satelliteMapLayout = null;
      target.btnMapLayers = null;
      target.vehicleSwitcher = null;
      target.vehicleSwitcherLayout = null;
      target.classicClusterLayout = null;
      target.areaClusterLayout = null;
      target.stationHeatMapLayout = null;
      target.checkBoxClassicCluster = null;
      target.checkBoxAreaCluster = null;
      target.checkBoxStationHeatMap = null;
      target.iv_blue_back_map = null;
      target.iv_blue_back_moon = null;
      target.ll_order = null;
      target.iv_hide = null;
      target.tv_order_number = null;

      // Detaching the listener drops the view's reference to the anonymous listener, which in turn
      // holds the fragment.
      view2131298099.setOnClickListener(null);
      view2131298099 = null;

      // Cleared last, which is what makes a repeated call fail the check above.
      this.target = null;
    }
  }
}
