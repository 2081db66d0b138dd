/*
 * Connects PathStationFragment's view fields and click handlers to its inflated layout, and later
 * undoes that connection. bind returns an InnerUnbinder whose constructor looks up each required
 * view by id, assigns it to the fragment's package-visible fields, and attaches debounced click
 * listeners that forward to clickHead, clickEditPlan and clickAddPlan. The three clickable views
 * are also kept privately so that unbind can detach their listeners after it nulls the fragment's
 * fields. unbind must run at most once per bind.
 */
package com.jalnolin.application.inspections.pathmaplist.pathstation;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.listView.FullListView;

public class PathStationFragment$$ViewBinder<T extends com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the unbinder's constructor, so the views are bound before this
    // returns; the caller keeps the result so it can call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PathStationFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener; the fragment's own field is nulled first, so
     * this copy is the remaining handle to the view.
     */
    private View llHeadView;

    private View tvEditView;

    private View tvEditInspectionPlanView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvPathName = finder.findRequiredViewAsType(source, R.id.tv_path_name, "field 'tvPathName'", TextView.class);
      target.tvPathArea = finder.findRequiredViewAsType(source, R.id.tv_path_area, "field 'tvPathArea'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.fragmentPathDetails = finder.findRequiredViewAsType(source, R.id.fragment_path_details, "field 'fragmentPathDetails'", FrameLayout.class);
      target.listPathCreaterInfo = finder.findRequiredViewAsType(source, R.id.list_path_creater_info, "field 'listPathCreaterInfo'", FullListView.class);
      View view;
      // findRequiredView throws if the id is not in the layout, and its description names both the
      // field and the method, so a missing view fails here rather than leaving a null field.
      view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'clickHead'");
      target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
      llHeadView = view;
      // The debouncing listener ignores clicks that arrive right after one has been handled, so a
      // rapid double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickHead(p0);
        }
      });
      target.linear_layout_foot = finder.findRequiredViewAsType(source, R.id.linear_layout_foot, "field 'linear_layout_foot'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'clickEditPlan'");
      target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
      tvEditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickEditPlan(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_edit_inspection_plan, "field 'tvEditInspectionPlan' and method 'clickAddPlan'");
      target.tvEditInspectionPlan = finder.castView(view, R.id.tv_edit_inspection_plan, "field 'tvEditInspectionPlan'");
      tvEditInspectionPlanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickAddPlan(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails fast instead of nulling state that is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvPathName = null;
      target.tvPathArea = null;
      target.tabLayout = null;
      target.fragmentPathDetails = null;
      target.listPathCreaterInfo = null;
      target.ll_head = null;
      target.linear_layout_foot = null;
      target.tvEdit = null;
      target.tvEditInspectionPlan = null;

      // Clearing the listeners stops the views from keeping the fragment reachable through the
      // anonymous classes that captured target.
      llHeadView.setOnClickListener(null);
      llHeadView = null;
      tvEditView.setOnClickListener(null);
      tvEditView = null;
      tvEditInspectionPlanView.setOnClickListener(null);
      tvEditInspectionPlanView = null;

      this.target = null;
    }
  }
}
