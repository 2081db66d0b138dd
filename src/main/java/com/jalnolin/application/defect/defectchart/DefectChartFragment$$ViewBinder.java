/*
 * Binds the defect chart screen's views to fields of a DefectChartFragment, wires their click
 * handlers, and undoes all of this when asked. bind creates an InnerUnbinder, and its constructor
 * does every lookup against the given source through the Finder. Each view goes into a target
 * field, and each clickable view is also kept in a private field of the unbinder. Click listeners
 * forward to the target's showStation, onClick, barRadioClick or lineBarDate methods, passing the
 * clicked view. unbind may run only once after construction: it nulls the target's fields,
 * detaches every listener and drops the target.
 */
package com.jalnolin.application.defect.defectchart;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Holds no state, so one instance can serve any number of bind calls, and each call returns its
 * own unbinder tied to that target.
 */
public class DefectChartFragment$$ViewBinder<T extends com.jalnolin.application.defect.defectchart.DefectChartFragment> implements ViewBinder<T> {
  /**
   * Returns a new unbinder whose constructor does every lookup at once, so a missing view or a
   * wrong view type fails here rather than later inside the fragment.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Owns the bindings for one target and keeps the target and every clicked view, so unbind can
   * reverse exactly what the constructor set up; being static, it holds no reference to the outer
   * binder.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.application.defect.defectchart.DefectChartFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the sign that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Each of these sixteen private View fields holds one view that got a click listener, so
     * unbind can still remove that listener after the target's field is nulled, or when the target
     * has no field for the view at all.
     */
    private View view2131298668;

    private View view2131297261;

    private View view2131297279;

    private View view2131297262;

    private View view2131297280;

    private View view2131298490;

    private View view2131298662;

    private View view2131298708;

    private View view2131297264;

    private View view2131297282;

    private View view2131297845;

    private View view2131297841;

    private View view2131297263;

    private View view2131297281;

    private View view2131297265;

    private View view2131297283;

    /**
     * Runs every lookup in a fixed order; the description strings only feed the exception message
     * when a required view is absent or has the wrong type, and the first such failure stops all
     * binding after it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener, so one object reaches the
      // target field, the private field and setOnClickListener.
      View view;
      // findRequiredView throws instead of returning null when the view is absent, so the listener
      // below is attached without a null check.
      view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStationList' and method 'showStation'");
      // castView narrows the view to the field's declared type and turns a ClassCastException into
      // an exception that names this field.
      target.tvStationList = finder.castView(view, R.id.tv_station, "field 'tvStationList'");
      view2131298668 = view;
      // DebouncingOnClickListener drops a click that arrives before the previous debounced click
      // has been re-enabled on the main thread; that flag is shared by all such listeners, so a
      // fast double tap reaches showStation only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on as p0, which lets one target method serve several views.
          target.showStation(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call, for views that need a
      // field but no listener.
      target.tvStationCount = finder.findRequiredViewAsType(source, R.id.tv_station_count, "field 'tvStationCount'", TextView.class);
      target.tvNoSolveProblems = finder.findRequiredViewAsType(source, R.id.tv_no_solve_problems, "field 'tvNoSolveProblems'", TextView.class);
      // Eleven views in this binder share target.onClick, among them the date-step arrows and the
      // three summary texts, so onClick must tell them apart by the view it receives.
      view = finder.findRequiredView(source, R.id.iv_last_bar, "field 'ivLastBar' and method 'onClick'");
      target.ivLastBar = finder.castView(view, R.id.iv_last_bar, "field 'ivLastBar'");
      view2131297261 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDateBar = finder.findRequiredViewAsType(source, R.id.tv_date_bar, "field 'tvDateBar'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_next_bar, "field 'ivNextBar' and method 'onClick'");
      target.ivNextBar = finder.castView(view, R.id.iv_next_bar, "field 'ivNextBar'");
      view2131297279 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.progressBarBar = finder.findRequiredViewAsType(source, R.id.progress_bar_bar, "field 'progressBarBar'", ProgressBar.class);
      target.barChart = finder.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
      view = finder.findRequiredView(source, R.id.iv_last_combine, "field 'ivLastCombine' and method 'onClick'");
      target.ivLastCombine = finder.castView(view, R.id.iv_last_combine, "field 'ivLastCombine'");
      view2131297262 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDateCombine = finder.findRequiredViewAsType(source, R.id.tv_date_combine, "field 'tvDateCombine'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_next_combine, "field 'ivNextCombine' and method 'onClick'");
      target.ivNextCombine = finder.castView(view, R.id.iv_next_combine, "field 'ivNextCombine'");
      view2131297280 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.errorView = finder.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
      target.loadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
      view = finder.findRequiredView(source, R.id.tv_discover, "field 'tvDiscover' and method 'onClick'");
      target.tvDiscover = finder.castView(view, R.id.tv_discover, "field 'tvDiscover'");
      view2131298490 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_solve, "field 'tvSolve' and method 'onClick'");
      target.tvSolve = finder.castView(view, R.id.tv_solve, "field 'tvSolve'");
      view2131298662 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_total_eliminating_ratio, "field 'tvTotalEliminatingRatio' and method 'onClick'");
      target.tvTotalEliminatingRatio = finder.castView(view, R.id.tv_total_eliminating_ratio, "field 'tvTotalEliminatingRatio'");
      view2131298708 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_last_piechart, "field 'ivLastPiechart' and method 'onClick'");
      target.ivLastPiechart = finder.castView(view, R.id.iv_last_piechart, "field 'ivLastPiechart'");
      view2131297264 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDatePiechart = finder.findRequiredViewAsType(source, R.id.tv_date_piechart, "field 'tvDatePiechart'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_next_piechart, "field 'ivNextPiechart' and method 'onClick'");
      target.ivNextPiechart = finder.castView(view, R.id.iv_next_piechart, "field 'ivNextPiechart'");
      view2131297282 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.progressBarPie = finder.findRequiredViewAsType(source, R.id.progress_bar_pie, "field 'progressBarPie'", ProgressBar.class);
      target.progressBarPieEquip = finder.findRequiredViewAsType(source, R.id.progress_bar_pie_eq, "field 'progressBarPieEquip'", ProgressBar.class);
      target.pieChart = finder.findRequiredViewAsType(source, R.id.defect_piechart, "field 'pieChart'", PieChart.class);
      target.pieChartEquip = finder.findRequiredViewAsType(source, R.id.defect_piechart_eq, "field 'pieChartEquip'", PieChart.class);
      target.mFrameBar = finder.findRequiredViewAsType(source, R.id.frame_bar, "field 'mFrameBar'", FrameLayout.class);
      // The field named rankRadioButton is bound as a RadioGroup, the container, not as a single
      // button.
      target.rankRadioButton = finder.findRequiredViewAsType(source, R.id.rank_radiobutton, "field 'rankRadioButton'", RadioGroup.class);
      target.rlRankTitle = finder.findRequiredViewAsType(source, R.id.rl_rank_title, "field 'rlRankTitle'", LinearLayout.class);
      // rbUnSolveBar and rbTotalBar both route to barRadioClick, and the view passed in is the
      // only thing that tells the handler which one was tapped.
      view = finder.findRequiredView(source, R.id.rb_unsolve_bar, "field 'rbUnSolveBar' and method 'barRadioClick'");
      target.rbUnSolveBar = finder.castView(view, R.id.rb_unsolve_bar, "field 'rbUnSolveBar'");
      view2131297845 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.barRadioClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_total_bar, "field 'rbTotalBar' and method 'barRadioClick'");
      target.rbTotalBar = finder.castView(view, R.id.rb_total_bar, "field 'rbTotalBar'");
      view2131297841 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.barRadioClick(p0);
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.tvPieError = finder.findRequiredViewAsType(source, R.id.tv_pie_error, "field 'tvPieError'", TextView.class);
      target.tvPieErrorEquip = finder.findRequiredViewAsType(source, R.id.tv_pie_error_eq, "field 'tvPieErrorEquip'", TextView.class);
      target.llBarDate = finder.findRequiredViewAsType(source, R.id.ll_bar_date, "field 'llBarDate'", LinearLayout.class);
      target.progressRecyle = finder.findRequiredViewAsType(source, R.id.progress_recyle, "field 'progressRecyle'", ProgressBar.class);
      target.tvDatePiechartEq = finder.findRequiredViewAsType(source, R.id.tv_date_piechart_eq, "field 'tvDatePiechartEq'", TextView.class);
      target.flSearchView = finder.findRequiredViewAsType(source, R.id.fl_searchView, "field 'flSearchView'", FrameLayout.class);
      target.lineDate = finder.findRequiredViewAsType(source, R.id.line_date, "field 'lineDate'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.tvPieEqMax = finder.findRequiredViewAsType(source, R.id.tv_source_eq_max, "field 'tvPieEqMax'", TextView.class);
      target.tvPieMax = finder.findRequiredViewAsType(source, R.id.tv_source_max, "field 'tvPieMax'", TextView.class);
      target.tvDateLineBar = finder.findRequiredViewAsType(source, R.id.tv_date_linebar, "field 'tvDateLineBar'", TextView.class);
      // The fields tvLastLineBar and tvNextLineBar take the views found under iv_last_linebar and
      // iv_next_linebar; castView checks only that each view fits the field's declared type, and
      // both views route to lineBarDate.
      view = finder.findRequiredView(source, R.id.iv_last_linebar, "field 'tvLastLineBar' and method 'lineBarDate'");
      target.tvLastLineBar = finder.castView(view, R.id.iv_last_linebar, "field 'tvLastLineBar'");
      view2131297263 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.lineBarDate(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_next_linebar, "field 'tvNextLineBar' and method 'lineBarDate'");
      target.tvNextLineBar = finder.castView(view, R.id.iv_next_linebar, "field 'tvNextLineBar'");
      view2131297281 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.lineBarDate(p0);
        }
      });
      target.combineChart = finder.findRequiredViewAsType(source, R.id.combineChart, "field 'combineChart'", CombinedChart.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
      target.defectBarNumber = finder.findRequiredViewAsType(source, R.id.defect_bar_number, "field 'defectBarNumber'", TextView.class);
      target.llStationList = finder.findRequiredViewAsType(source, R.id.ll_station_list, "field 'llStationList'", LinearLayout.class);
      target.relative_layout_rb = finder.findRequiredViewAsType(source, R.id.relative_layout_rb, "field 'relative_layout_rb'", RelativeLayout.class);
      target.cbOverDue = finder.findRequiredViewAsType(source, R.id.cb_overdue, "field 'cbOverDue'", CheckBox.class);
      // Neither equipment-pie arrow is stored on the target, so this private field is the only
      // reference kept, and unbind relies on it to detach the listener.
      view = finder.findRequiredView(source, R.id.iv_last_piechart_eq, "method 'onClick'");
      view2131297265 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Same as the previous arrow: only a listener is attached, with no target field.
      view = finder.findRequiredView(source, R.id.iv_next_piechart_eq, "method 'onClick'");
      view2131297283 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copies the field to a local, so the check and all the clears below act on the same
      // reference.
      T target = this.target;
      // A second call finds target already null and throws here instead of clearing the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each view field stops the fragment's fields from keeping these views reachable
      // after unbind.
      target.tvStationList = null;
      target.tvStationCount = null;
      target.tvNoSolveProblems = null;
      target.ivLastBar = null;
      target.tvDateBar = null;
      target.ivNextBar = null;
      target.progressBarBar = null;
      target.barChart = null;
      target.ivLastCombine = null;
      target.tvDateCombine = null;
      target.ivNextCombine = null;
      target.errorView = null;
      target.loadingView = null;
      target.tvDiscover = null;
      target.tvSolve = null;
      target.tvTotalEliminatingRatio = null;
      target.ivLastPiechart = null;
      target.tvDatePiechart = null;
      target.ivNextPiechart = null;
      target.progressBarPie = null;
      target.progressBarPieEquip = null;
      target.pieChart = null;
      target.pieChartEquip = null;
      target.mFrameBar = null;
      target.rankRadioButton = null;
      target.rlRankTitle = null;
      target.rbUnSolveBar = null;
      target.rbTotalBar = null;
      target.mRecyclerView = null;
      target.tvPieError = null;
      target.tvPieErrorEquip = null;
      target.llBarDate = null;
      target.progressRecyle = null;
      target.tvDatePiechartEq = null;
      target.flSearchView = null;
      target.lineDate = null;
      target.toolbar = null;
      target.tvPieEqMax = null;
      target.tvPieMax = null;
      target.tvDateLineBar = null;
      target.tvLastLineBar = null;
      target.tvNextLineBar = null;
      target.combineChart = null;
      target.scrollView = null;
      target.defectBarNumber = null;
      target.llStationList = null;
      target.relative_layout_rb = null;
      target.cbOverDue = null;

      // Detaches each listener and drops the stored view, including the two equipment-pie arrows
      // that have no target field; removing a listener also releases that anonymous listener's
      // hold on target.
      view2131298668.setOnClickListener(null);
      view2131298668 = null;
      view2131297261.setOnClickListener(null);
      view2131297261 = null;
      view2131297279.setOnClickListener(null);
      view2131297279 = null;
      view2131297262.setOnClickListener(null);
      view2131297262 = null;
      view2131297280.setOnClickListener(null);
      view2131297280 = null;
      view2131298490.setOnClickListener(null);
      view2131298490 = null;
      view2131298662.setOnClickListener(null);
      view2131298662 = null;
      view2131298708.setOnClickListener(null);
      view2131298708 = null;
      view2131297264.setOnClickListener(null);
      view2131297264 = null;
      view2131297282.setOnClickListener(null);
      view2131297282 = null;
      view2131297845.setOnClickListener(null);
      view2131297845 = null;
      view2131297841.setOnClickListener(null);
      view2131297841 = null;
      view2131297263.setOnClickListener(null);
      view2131297263 = null;
      view2131297281.setOnClickListener(null);
      view2131297281 = null;
      view2131297265.setOnClickListener(null);
      view2131297265 = null;
      view2131297283.setOnClickListener(null);
      view2131297283 = null;

      // Clearing target last marks this unbinder as spent, for the check at the start of unbind.
      this.target = null;
    }
  }
}
