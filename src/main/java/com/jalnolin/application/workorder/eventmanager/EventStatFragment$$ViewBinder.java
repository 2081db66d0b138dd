/*
 * Connects the views of an EventStatFragment to its fields and gives back an Unbinder that
 * reverses this. bind creates an InnerUnbinder. Its constructor looks up each required view in
 * source, casts it, and stores it on the fragment. It also attaches a debounced click listener on
 * the station text that calls showStation. unbind clears those fields and that listener, then
 * forgets the target, so the unbinder can be used only once.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.FrChart;
import com.jalnolin.common.widget.WeightAutoLineView;

public class EventStatFragment$$ViewBinder<T extends com.jalnolin.application.workorder.eventmanager.EventStatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.workorder.eventmanager.EventStatFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the station view after binding so that unbind can detach its click listener. It is the
     * only view whose reference the unbinder keeps.
     */
    private View view2131296996;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The same view serves as the tvStation field and as the click source, so one lookup feeds
      // both. The description string names both uses so a failed lookup reports them.
      view = finder.findRequiredView(source, R.id.event_tv_station, "field 'tvStation' and method 'showStation'");
      target.tvStation = finder.castView(view, R.id.event_tv_station, "field 'tvStation'");
      view2131296996 = view;
      // Because the listener extends DebouncingOnClickListener, quick repeated taps are collapsed
      // before they reach showStation.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showStation(p0);
        }
      });
      target.tvStationCount = finder.findRequiredViewAsType(source, R.id.tv_station_count, "field 'tvStationCount'", TextView.class);
      target.eventTypeVg = finder.findRequiredViewAsType(source, R.id.rg_type, "field 'eventTypeVg'", WeightAutoLineView.class);
      target.unresolvedChart = finder.findRequiredViewAsType(source, R.id.unfree_chart, "field 'unresolvedChart'", FrChart.class);
      target.distributionChart = finder.findRequiredViewAsType(source, R.id.event_distribution_chart, "field 'distributionChart'", FrChart.class);
      target.unconfirmedChart = finder.findRequiredViewAsType(source, R.id.unconfirmed_chart, "field 'unconfirmedChart'", FrChart.class);
      target.annualChart = finder.findRequiredViewAsType(source, R.id.annual_chart, "field 'annualChart'", FrChart.class);
      target.processedDetailsChart = finder.findRequiredViewAsType(source, R.id.event_processed_details_chart, "field 'processedDetailsChart'", FrChart.class);
      target.closedChart = finder.findRequiredViewAsType(source, R.id.closed_chart, "field 'closedChart'", FrChart.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws IllegalStateException instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvStation = null;
      target.tvStationCount = null;
      target.eventTypeVg = null;
      target.unresolvedChart = null;
      target.distributionChart = null;
      target.unconfirmedChart = null;
      target.annualChart = null;
      target.processedDetailsChart = null;
      target.closedChart = null;

      // The anonymous listener captures target, so it is removed here to keep the view from
      // holding on to the fragment after unbind.
      view2131296996.setOnClickListener(null);
      view2131296996 = null;

      this.target = null;
    }
  }
}
