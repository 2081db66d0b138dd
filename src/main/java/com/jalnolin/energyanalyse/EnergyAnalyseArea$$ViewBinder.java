/*
 * Connects an EnergyAnalyseArea screen to its layout. bind hands the finder, target and source to
 * InnerUnbinder, whose constructor looks up six views and stores them in the target's fields. It
 * also sends clicks on the toolbar and the two arrow images to target.onClick. The unbinder keeps
 * the three clickable views so that unbind can detach their listeners and clear every field. Use
 * it as bind once, then unbind once.
 */
package com.jalnolin.energyanalyse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.github.mikephil.charting.charts.BarChart;

public class EnergyAnalyseArea$$ViewBinder<T extends EnergyAnalyseArea> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views from binding until unbinding; a null target marks the
   * bindings as cleared.
   */
  protected static class InnerUnbinder<T extends EnergyAnalyseArea> implements Unbinder {
    protected T target;

    private View toobarView;

    private View workdayUpView;

    private View workdayNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is not in source, and the quoted text names the field
      // and method in that error. The same view is then cast for the field and kept for unbind.
      view = finder.findRequiredView(source, R.id.toobar_energy_area, "field 'toobar' and method 'onClick'");
      target.toobar = (Toolbar) finder.castView(view, R.id.toobar_energy_area, "field 'toobar'");
      toobarView = view;
      // The debouncing listener ignores further clicks until the first has been handled. It then
      // forwards the view to the shared onClick, which tells the three buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without click handlers are looked up and typed in one call and need no reference
      // kept for unbind.
      target.barChart = finder.findRequiredViewAsType(source, R.id.barchat_energy_area, "field 'barChart'", BarChart.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.workday_up, "field 'workdayUp' and method 'onClick'");
      target.workdayUp = (ImageView) finder.castView(view, R.id.workday_up, "field 'workdayUp'");
      workdayUpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
      view = finder.findRequiredView(source, R.id.workday_next, "field 'workdayNext' and method 'onClick'");
      target.workdayNext = (ImageView) finder.castView(view, R.id.workday_next, "field 'workdayNext'");
      workdayNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching the listeners
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toobar = null;
      target.barChart = null;
      target.swipeRefresh = null;
      target.workdayUp = null;
      target.tvDuty = null;
      target.workdayNext = null;

      // The anonymous listeners capture target, so removing them from the kept views stops those
      // views from holding on to the activity.
      toobarView.setOnClickListener(null);
      toobarView = null;
      workdayUpView.setOnClickListener(null);
      workdayUpView = null;
      workdayNextView.setOnClickListener(null);
      workdayNextView = null;

      this.target = null;
    }
  }
}
