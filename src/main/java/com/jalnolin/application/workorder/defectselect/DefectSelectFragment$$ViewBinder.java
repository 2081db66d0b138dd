/*
 * Binds the view fields and click handlers of a DefectSelectFragment to the views found in a
 * layout source, and later releases them. bind hands the work to InnerUnbinder, whose constructor
 * fills each view field of the fragment through the Finder. It also attaches debounced click
 * listeners to the station name view and the two date views. The Unbinder it returns must be
 * called once when the views go away, and after that call the fragment's view fields are null
 * again.
 */
package com.jalnolin.application.workorder.defectselect;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.screenview.defectscreen.DefectDropdownLayout;

public class DefectSelectFragment$$ViewBinder<T extends DefectSelectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object holds the only references needed for teardown, so the caller must keep
    // it until it calls unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three views that carry listeners so unbind can detach those
   * listeners; target becomes null once unbind has run.
   */
  protected static class InnerUnbinder<T extends DefectSelectFragment> implements
      Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View spStationNameView;

    private View startTimeView;

    private View endTimeView;

    /**
     * Every lookup is required, so a layout lacking any of these ids fails here with an exception
     * naming the field, instead of leaving a null field that fails later.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.loadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
      target.errorView = finder.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
      target.ryEvent = finder.findRequiredViewAsType(source, R.id.ry_event, "field 'ryEvent'", RecyclerView.class);
      target.contentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // This view is both a field and a click target, so it is found once as a plain View, cast
      // for the field and kept for unbind.
      view = finder.findRequiredView(source, R.id.sp_station_name, "field 'spStationName' and method 'set_substation'");
      target.spStationName = finder.castView(view, R.id.sp_station_name, "field 'spStationName'");
      spStationNameView = view;
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so a double tap opens the station picker once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set_substation();
        }
      });
      target.spStatus = finder.findRequiredViewAsType(source, R.id.sp_status, "field 'spStatus'", TextView.class);
      target.spDefectDegree = finder.findRequiredViewAsType(source, R.id.sp_defect_degree, "field 'spDefectDegree'", Spinner.class);
      view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'time'");
      target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
      startTimeView = view;
      // The start and end dates share the fragment's time handler, which receives the clicked view
      // and switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.time(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'time'");
      target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
      endTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.time(p0);
        }
      });
      target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
      target.tv_empty_view = finder.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
      target.defect_dropdown = finder.findRequiredViewAsType(source, R.id.defect_dropdown, "field 'defect_dropdown'", DefectDropdownLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws, so each binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.loadingView = null;
      target.errorView = null;
      target.ryEvent = null;
      target.contentView = null;
      target.toolbar = null;
      target.spStationName = null;
      target.spStatus = null;
      target.spDefectDegree = null;
      target.startTime = null;
      target.endTime = null;
      target.search = null;
      target.tv_empty_view = null;
      target.defect_dropdown = null;

      // Listeners are removed before the references are dropped, so these views no longer call
      // back into the fragment.
      spStationNameView.setOnClickListener(null);
      spStationNameView = null;
      startTimeView.setOnClickListener(null);
      startTimeView = null;
      endTimeView.setOnClickListener(null);
      endTimeView = null;

      this.target = null;
    }
  }
}
