/*
 * Binds the statistics fragment's views and click handlers with ButterKnife and can clear them
 * again. bind creates an InnerUnbinder, whose constructor looks up each view by id in the source,
 * casts it and stores it in the matching fragment field. It also attaches debounced click
 * listeners that forward to the fragment's handler methods. Views that carry a listener are also
 * kept in the unbinder so unbind can detach them. unbind can run only once, and afterwards the
 * fragment's view fields are null.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.MarqueeTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

public class WorkOrderStatisticsFragment$$ViewBinder<T extends WorkOrderStatisticsFragment> implements ViewBinder<T> {
  /**
   * All binding happens in the InnerUnbinder constructor, and the returned object is the only
   * handle for undoing it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the views that carry listeners; its fields are set in the constructor and
   * cleared by unbind.
   */
  protected static class InnerUnbinder<T extends WorkOrderStatisticsFragment> implements Unbinder {
    protected T target;

    /**
     * These views carry listeners that capture the target, so they are kept here for unbind to
     * detach; teamLayoutView has no matching field on the fragment.
     */
    private View teamLayoutView;
    private View rbWaitExeView;
    private View rbUnfinishView;
    private View ivLastBarView;
    private View ivNextBarView;
    private View ivLastRecyleView;
    private View ivNextRecyleView;
    private View ivLastLinebarView;
    private View ivNextLinebarView;
    private View ivLastPiechartView;
    private View ivNextPiechartView;

    /**
     * Every lookup is a required-view call, which throws with the quoted description if the id is
     * absent from the source. A layout missing any of these ids therefore fails when binding, not
     * later through a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTeamName = finder.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
      target.tvTeamCount = finder.findRequiredViewAsType(source, R.id.tv_team_count, "field 'tvTeamCount'", TextView.class);
      target.llStationList = finder.findRequiredViewAsType(source, R.id.ll_station_list, "field 'llStationList'", LinearLayout.class);
      target.rlRankTitle = finder.findRequiredViewAsType(source, R.id.rl_rank_title, "field 'rlRankTitle'", LinearLayout.class);
      // A view that also gets a click listener is first fetched as a plain View and then cast into
      // its typed field. This lets the same reference receive the listener and be kept for unbind.
      view = finder.findRequiredView(source, R.id.rb_wait_exe, "field 'rbWaitExe' and method 'clickRadioButtom'");
      target.rbWaitExe = finder.castView(view, R.id.rb_wait_exe, "field 'rbWaitExe'");
      rbWaitExeView = view;
      // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. Both
      // ranking radio buttons go to clickRadioButtom, which receives the clicked view to tell them
      // apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickRadioButtom(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_unfinish, "field 'rbUnfinish' and method 'clickRadioButtom'");
      target.rbUnfinish = finder.castView(view, R.id.rb_unfinish, "field 'rbUnfinish'");
      rbUnfinishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickRadioButtom(p0);
        }
      });
      target.rankRadiobutton = finder.findRequiredViewAsType(source, R.id.rank_radiobutton, "field 'rankRadiobutton'", RadioGroup.class);
      // The previous and next arrows of the bar, recyle and status pie sections all go to
      // clickImage, six views in total, so that handler must branch on the clicked view.
      view = finder.findRequiredView(source, R.id.iv_last_bar, "field 'ivLastBar' and method 'clickImage'");
      target.ivLastBar = finder.castView(view, R.id.iv_last_bar, "field 'ivLastBar'");
      ivLastBarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImage(p0);
        }
      });
      target.tvDateBar = finder.findRequiredViewAsType(source, R.id.tv_date_bar, "field 'tvDateBar'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_next_bar, "field 'ivNextBar' and method 'clickImage'");
      target.ivNextBar = finder.castView(view, R.id.iv_next_bar, "field 'ivNextBar'");
      ivNextBarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImage(p0);
        }
      });
      target.llBarDate = finder.findRequiredViewAsType(source, R.id.ll_bar_date, "field 'llBarDate'", LinearLayout.class);
      target.defectBarNumber = finder.findRequiredViewAsType(source, R.id.defect_bar_number, "field 'defectBarNumber'", TextView.class);
      target.progressBarBar = finder.findRequiredViewAsType(source, R.id.progress_bar_bar, "field 'progressBarBar'", ProgressBar.class);
      target.barChart = finder.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
      target.frameBar = finder.findRequiredViewAsType(source, R.id.frame_bar, "field 'frameBar'", FrameLayout.class);
      // The previous and next arrows of the today pie chart are bound as fields only; no click
      // listener is attached to them here.
      target.ivLastPiechartToday = finder.findRequiredViewAsType(source, R.id.iv_last_piechart_today, "field 'ivLastPiechartToday'", ImageView.class);
      target.tvDatePiechartToday = finder.findRequiredViewAsType(source, R.id.tv_date_piechart_today, "field 'tvDatePiechartToday'", TextView.class);
      target.ivNextPiechartToday = finder.findRequiredViewAsType(source, R.id.iv_next_piechart_today, "field 'ivNextPiechartToday'", ImageView.class);
      target.pieChartToday = finder.findRequiredViewAsType(source, R.id.piechart_today, "field 'pieChartToday'", PieChart.class);
      target.progressBarPieToday = finder.findRequiredViewAsType(source, R.id.progress_bar_pie_today, "field 'progressBarPieToday'", ProgressBar.class);
      target.tvPieErrorToday = finder.findRequiredViewAsType(source, R.id.tv_pie_error_today, "field 'tvPieErrorToday'", TextView.class);
      target.tvPieToday = finder.findRequiredViewAsType(source, R.id.tv_pie_today, "field 'tvPieToday'", MarqueeTextView.class);
      view = finder.findRequiredView(source, R.id.iv_last_recyle, "field 'ivLastRecyle' and method 'clickImage'");
      target.ivLastRecyle = finder.castView(view, R.id.iv_last_recyle, "field 'ivLastRecyle'");
      ivLastRecyleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImage(p0);
        }
      });
      target.tvDateRecyle = finder.findRequiredViewAsType(source, R.id.tv_date_recyle, "field 'tvDateRecyle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_next_recyle, "field 'ivNextRecyle' and method 'clickImage'");
      target.ivNextRecyle = finder.castView(view, R.id.iv_next_recyle, "field 'ivNextRecyle'");
      ivNextRecyleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImage(p0);
        }
      });
      target.progressRecyle = finder.findRequiredViewAsType(source, R.id.progress_recyle, "field 'progressRecyle'", ProgressBar.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      // Both line-bar arrows go to lineBarDate, not clickImage.
      view = finder.findRequiredView(source, R.id.iv_last_linebar, "field 'ivLastLinebar' and method 'lineBarDate'");
      target.ivLastLinebar = finder.castView(view, R.id.iv_last_linebar, "field 'ivLastLinebar'");
      ivLastLinebarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.lineBarDate(p0);
        }
      });
      target.tvDateLinebar = finder.findRequiredViewAsType(source, R.id.tv_date_linebar, "field 'tvDateLinebar'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_next_linebar, "field 'ivNextLinebar' and method 'lineBarDate'");
      target.ivNextLinebar = finder.castView(view, R.id.iv_next_linebar, "field 'ivNextLinebar'");
      ivNextLinebarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.lineBarDate(p0);
        }
      });
      target.combineChart = finder.findRequiredViewAsType(source, R.id.combineChart, "field 'combineChart'", CombinedChart.class);
      target.tvDiscover = finder.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvDiscover'", TextView.class);
      target.tvSolve = finder.findRequiredViewAsType(source, R.id.tv_solve, "field 'tvSolve'", TextView.class);
      target.tvTotalEliminatingRatio = finder.findRequiredViewAsType(source, R.id.tv_total_eliminating_ratio, "field 'tvTotalEliminatingRatio'", TextView.class);
      target.tvOverFinishRatio = finder.findRequiredViewAsType(source, R.id.tv_over_finish_ratio, "field 'tvOverFinishRatio'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_last_piechart, "field 'ivLastPiechart' and method 'clickImage'");
      target.ivLastPiechart = finder.castView(view, R.id.iv_last_piechart, "field 'ivLastPiechart'");
      ivLastPiechartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImage(p0);
        }
      });
      target.tvDatePiechart = finder.findRequiredViewAsType(source, R.id.tv_date_piechart, "field 'tvDatePiechart'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_next_piechart, "field 'ivNextPiechart' and method 'clickImage'");
      target.ivNextPiechart = finder.castView(view, R.id.iv_next_piechart, "field 'ivNextPiechart'");
      ivNextPiechartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImage(p0);
        }
      });
      target.piechartStatus = finder.findRequiredViewAsType(source, R.id.piechart_status, "field 'piechartStatus'", PieChart.class);
      target.progressCreaterPie = finder.findRequiredViewAsType(source, R.id.progress_creater_pie, "field 'progressCreaterPie'", ProgressBar.class);
      target.tvPieError = finder.findRequiredViewAsType(source, R.id.tv_pie_error, "field 'tvPieError'", TextView.class);
      target.tvPieCreaterMax = finder.findRequiredViewAsType(source, R.id.tv_pie_creater_max, "field 'tvPieCreaterMax'", MarqueeTextView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
      target.progress_combine = finder.findRequiredViewAsType(source, R.id.progress_combine, "field 'progress_combine'", ProgressBar.class);
      // team_layout is bound only for its click handler, so it is looked up but never stored on
      // the fragment.
      view = finder.findRequiredView(source, R.id.team_layout, "method 'clickTeam'");
      teamLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickTeam(p0);
        }
      });
    }

    /**
     * Releases the bindings in a fixed order: clear the fragment's view fields, detach every
     * stored listener, then drop the target.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call finds the target already null and throws, because the last step of the first
      // call clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields means the fragment no longer references the bound views once unbind
      // returns.
      target.tvTeamName = null;
      target.tvTeamCount = null;
      target.llStationList = null;
      target.rlRankTitle = null;
      target.rbWaitExe = null;
      target.rbUnfinish = null;
      target.rankRadiobutton = null;
      target.ivLastBar = null;
      target.tvDateBar = null;
      target.ivNextBar = null;
      target.llBarDate = null;
      target.defectBarNumber = null;
      target.progressBarBar = null;
      target.barChart = null;
      target.frameBar = null;
      target.ivLastPiechartToday = null;
      target.tvDatePiechartToday = null;
      target.ivNextPiechartToday = null;
      target.pieChartToday = null;
      target.progressBarPieToday = null;
      target.tvPieErrorToday = null;
      target.tvPieToday = null;
      target.ivLastRecyle = null;
      target.tvDateRecyle = null;
      target.ivNextRecyle = null;
      target.progressRecyle = null;
      target.mRecyclerView = null;
      target.ivLastLinebar = null;
      target.tvDateLinebar = null;
      target.ivNextLinebar = null;
      target.combineChart = null;
      target.tvDiscover = null;
      target.tvSolve = null;
      target.tvTotalEliminatingRatio = null;
      target.tvOverFinishRatio = null;
      target.ivLastPiechart = null;
      target.tvDatePiechart = null;
      target.ivNextPiechart = null;
      target.piechartStatus = null;
      target.progressCreaterPie = null;
      target.tvPieError = null;
      target.tvPieCreaterMax = null;
      target.scrollView = null;
      target.progress_combine = null;

      // Each listener holds the target, so removing it stops the view from keeping the fragment
      // reachable; the stored reference is then dropped.
      teamLayoutView.setOnClickListener(null);
      teamLayoutView = null;
      rbWaitExeView.setOnClickListener(null);
      rbWaitExeView = null;
      rbUnfinishView.setOnClickListener(null);
      rbUnfinishView = null;
      ivLastBarView.setOnClickListener(null);
      ivLastBarView = null;
      ivNextBarView.setOnClickListener(null);
      ivNextBarView = null;
      ivLastRecyleView.setOnClickListener(null);
      ivLastRecyleView = null;
      ivNextRecyleView.setOnClickListener(null);
      ivNextRecyleView = null;
      ivLastLinebarView.setOnClickListener(null);
      ivLastLinebarView = null;
      ivNextLinebarView.setOnClickListener(null);
      ivNextLinebarView = null;
      ivLastPiechartView.setOnClickListener(null);
      ivLastPiechartView = null;
      ivNextPiechartView.setOnClickListener(null);
      ivNextPiechartView = null;

      // Cleared last so the null check at the top detects a repeated call.
      this.target = null;
    }
  }
}
