/*
 * Connects the fragment's view fields to the views inside an inflated layout, and later
 * disconnects them. bind passes the fragment, the finder and the view source to InnerUnbinder. Its
 * constructor looks up each view by resource id, checks the view's type and stores it in the
 * matching field. The returned Unbinder keeps the fragment until unbind clears every field it set
 * and then drops the fragment reference, so the bindings can be cleared only once.
 */
package com.jalnolin.application.trouble.statistic;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.MarqueeTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Entry point for binding. One finder and source pair serves every lookup, so all fields come from
 * the same view tree.
 */
public class TroubleStatisticFragment$$ViewBinder<T extends TroubleStatisticFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the constructor, so every listed field already holds its view by
    // the time the Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment. A non-null target is what marks the bindings as still active.
   */
  protected static class InnerUnbinder<T extends TroubleStatisticFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup passes the layout id, a description that names the field if the view is missing
     * or has the wrong type, and the class the result is cast to. The lookups run one after
     * another, so a failure partway through leaves the earlier fields already assigned.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // tvNoSolveProblems and tvStationCount, bound next, are filled with counts by the fragment's
      // setData.
      target.tvStation = finder.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
      target.tvNoSolveProblems = finder.findRequiredViewAsType(source, R.id.tv_no_solve_problems, "field 'tvNoSolveProblems'", TextView.class);
      target.tvStationCount = finder.findRequiredViewAsType(source, R.id.tv_station_count, "field 'tvStationCount'", TextView.class);
      target.llStationList = finder.findRequiredViewAsType(source, R.id.ll_station_list, "field 'llStationList'", LinearLayout.class);
      target.tite1 = finder.findRequiredViewAsType(source, R.id.tite1, "field 'tite1'", TextView.class);
      // rlRankTitle is looked up as a LinearLayout, so the layout must declare this id on a
      // LinearLayout or a subclass of one.
      target.rlRankTitle = finder.findRequiredViewAsType(source, R.id.rl_rank_title, "field 'rlRankTitle'", LinearLayout.class);
      // initView and loadData both check rbUnSolveBar, and both hide llBarDate, so these views
      // must exist in the layout before the first load.
      target.rbUnSolveBar = finder.findRequiredViewAsType(source, R.id.rb_unsolve_bar, "field 'rbUnSolveBar'", RadioButton.class);
      target.rbTotalBar = finder.findRequiredViewAsType(source, R.id.rb_total_bar, "field 'rbTotalBar'", RadioButton.class);
      target.rankRadiobutton = finder.findRequiredViewAsType(source, R.id.rank_radiobutton, "field 'rankRadiobutton'", RadioGroup.class);
      // Each chart section binds a previous arrow, a date label and a next arrow. The date labels
      // get their first text in the fragment's initView.
      target.ivLastBar = finder.findRequiredViewAsType(source, R.id.iv_last_bar, "field 'ivLastBar'", ImageView.class);
      target.tvDateBar = finder.findRequiredViewAsType(source, R.id.tv_date_bar, "field 'tvDateBar'", TextView.class);
      target.ivNextBar = finder.findRequiredViewAsType(source, R.id.iv_next_bar, "field 'ivNextBar'", ImageView.class);
      target.llBarDate = finder.findRequiredViewAsType(source, R.id.ll_bar_date, "field 'llBarDate'", LinearLayout.class);
      target.barNumber = finder.findRequiredViewAsType(source, R.id.bar_number, "field 'barNumber'", TextView.class);
      target.progressBarBar = finder.findRequiredViewAsType(source, R.id.progress_bar_bar, "field 'progressBarBar'", ProgressBar.class);
      // barchart gets the per-station bars in setData, and barNumber, bound just above, gets the
      // sum of those bars.
      target.barchart = finder.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
      target.frameBar = finder.findRequiredViewAsType(source, R.id.frame_bar, "field 'frameBar'", FrameLayout.class);
      target.ivLastCombine = finder.findRequiredViewAsType(source, R.id.iv_last_combine, "field 'ivLastCombine'", ImageView.class);
      target.tvDateCombine = finder.findRequiredViewAsType(source, R.id.tv_date_combine, "field 'tvDateCombine'", TextView.class);
      target.ivNextCombine = finder.findRequiredViewAsType(source, R.id.iv_next_combine, "field 'ivNextCombine'", ImageView.class);
      target.progressRecyle = finder.findRequiredViewAsType(source, R.id.progress_recyle, "field 'progressRecyle'", ProgressBar.class);
      // mRecyclerView must be bound before initView attaches the grid layout manager, the divider
      // decoration and the adapter to it.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.ivLastLinebar = finder.findRequiredViewAsType(source, R.id.iv_last_linebar, "field 'ivLastLinebar'", ImageView.class);
      target.tvDateLineBar = finder.findRequiredViewAsType(source, R.id.tv_date_linebar, "field 'tvDateLineBar'", TextView.class);
      target.ivNextLinebar = finder.findRequiredViewAsType(source, R.id.iv_next_linebar, "field 'ivNextLinebar'", ImageView.class);
      target.lineDate = finder.findRequiredViewAsType(source, R.id.line_date, "field 'lineDate'", TextView.class);
      target.errorView = finder.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
      target.loadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
      // combineChart gets its no-data text in initView and the monthly bars in setData.
      target.combineChart = finder.findRequiredViewAsType(source, R.id.combineChart, "field 'combineChart'", CombinedChart.class);
      target.tvDiscover = finder.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvDiscover'", TextView.class);
      target.tvSolve = finder.findRequiredViewAsType(source, R.id.tv_solve, "field 'tvSolve'", TextView.class);
      target.tvTotalEliminatingRatio = finder.findRequiredViewAsType(source, R.id.tv_total_eliminating_ratio, "field 'tvTotalEliminatingRatio'", TextView.class);
      // The device pie group: defectPiechartEq, tvPieErrorEq and tvSourceEqMax are passed together
      // to the fragment's showPie.
      target.ivLastPiechartEq = finder.findRequiredViewAsType(source, R.id.iv_last_piechart_eq, "field 'ivLastPiechartEq'", ImageView.class);
      target.tvDatePiechartEq = finder.findRequiredViewAsType(source, R.id.tv_date_piechart_eq, "field 'tvDatePiechartEq'", TextView.class);
      target.ivNextPiechartEq = finder.findRequiredViewAsType(source, R.id.iv_next_piechart_eq, "field 'ivNextPiechartEq'", ImageView.class);
      target.defectPiechartEq = finder.findRequiredViewAsType(source, R.id.defect_piechart_eq, "field 'defectPiechartEq'", PieChart.class);
      target.progressBarPieEq = finder.findRequiredViewAsType(source, R.id.progress_bar_pie_eq, "field 'progressBarPieEq'", ProgressBar.class);
      target.tvPieErrorEq = finder.findRequiredViewAsType(source, R.id.tv_pie_error_eq, "field 'tvPieErrorEq'", TextView.class);
      // tvSourceEqMax and tvSourceMax are bound as MarqueeTextView. showPie receives them through
      // a TextView parameter and only sets their text.
      target.tvSourceEqMax = finder.findRequiredViewAsType(source, R.id.tv_source_eq_max, "field 'tvSourceEqMax'", MarqueeTextView.class);
      target.ivLastPiechartSource = finder.findRequiredViewAsType(source, R.id.iv_last_piechart_source, "field 'ivLastPiechartSource'", ImageView.class);
      // The field tvDatePiechart is bound to the id tv_date_piechart_source, so the field name and
      // the id differ. Renaming either one must keep this line in step with the matching @BindView
      // on the fragment field.
      target.tvDatePiechart = finder.findRequiredViewAsType(source, R.id.tv_date_piechart_source, "field 'tvDatePiechart'", TextView.class);
      target.ivNextPiechartSource = finder.findRequiredViewAsType(source, R.id.iv_next_piechart_source, "field 'ivNextPiechartSource'", ImageView.class);
      // piechartSource, tvPieError and tvSourceMax form the source pie group that setData passes
      // to showPie.
      target.piechartSource = finder.findRequiredViewAsType(source, R.id.piechart_source, "field 'piechartSource'", PieChart.class);
      target.progressBarPie = finder.findRequiredViewAsType(source, R.id.progress_bar_pie, "field 'progressBarPie'", ProgressBar.class);
      target.tvPieError = finder.findRequiredViewAsType(source, R.id.tv_pie_error, "field 'tvPieError'", TextView.class);
      target.tvSourceMax = finder.findRequiredViewAsType(source, R.id.tv_source_max, "field 'tvSourceMax'", MarqueeTextView.class);
    }

    /**
     * Clears every field the constructor assigned, so the fragment no longer holds views from a
     * discarded layout. Until the fragment is bound again, its view fields read null.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of succeeding silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor must also be nulled here. A field added to only one of
      // the two lists would keep its stale view.
      target.tvStation = null;
      target.tvNoSolveProblems = null;
      target.tvStationCount = null;
      target.llStationList = null;
      target.tite1 = null;
      target.rlRankTitle = null;
      target.rbUnSolveBar = null;
      target.rbTotalBar = null;
      target.rankRadiobutton = null;
      target.ivLastBar = null;
      target.tvDateBar = null;
      target.ivNextBar = null;
      target.llBarDate = null;
      target.barNumber = null;
      target.progressBarBar = null;
      target.barchart = null;
      target.frameBar = null;
      target.ivLastCombine = null;
      target.tvDateCombine = null;
      target.ivNextCombine = null;
      target.progressRecyle = null;
      target.mRecyclerView = null;
      target.ivLastLinebar = null;
      target.tvDateLineBar = null;
      target.ivNextLinebar = null;
      target.lineDate = null;
      target.errorView = null;
      target.loadingView = null;
      target.combineChart = null;
      target.tvDiscover = null;
      target.tvSolve = null;
      target.tvTotalEliminatingRatio = null;
      target.ivLastPiechartEq = null;
      target.tvDatePiechartEq = null;
      target.ivNextPiechartEq = null;
      target.defectPiechartEq = null;
      target.progressBarPieEq = null;
      target.tvPieErrorEq = null;
      target.tvSourceEqMax = null;
      target.ivLastPiechartSource = null;
      target.tvDatePiechart = null;
      target.ivNextPiechartSource = null;
      target.piechartSource = null;
      target.progressBarPie = null;
      target.tvPieError = null;
      target.tvSourceMax = null;

      // The fragment reference is dropped last, and that is what makes a repeated unbind fail the
      // check above.
      this.target = null;
    }
  }
}
