/*
 * Binds the views of PathDetailsFragment's layout to its annotated fields and wires a debounced
 * click on the edit-plan text to ToEditPlanDetails. The Unbinder returned by bind keeps the target
 * and that clicked view, so unbind can null the fields and detach the listener. The order matters:
 * bind happens in onCreateView and unbind afterwards, exactly once.
 */
package com.jalnolin.application.inspections.pathdetails;

import android.support.v7.widget.Toolbar;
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

public class PathDetailsFragment$$ViewBinder<T extends com.jalnolin.application.inspections.pathdetails.PathDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.inspections.pathdetails.PathDetailsFragment> implements Unbinder {
    protected T target;

    private View tvEditInspectionPlanView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The required lookups throw if a view id is missing or has the wrong type. The quoted
      // string names the field in that error.
      target.listPathCreaterInfo = finder.findRequiredViewAsType(source, R.id.list_path_creater_info, "field 'listPathCreaterInfo'", FullListView.class);
      target.fragmentPathDetails = finder.findRequiredViewAsType(source, R.id.fragment_path_details, "field 'fragmentPathDetails'", FrameLayout.class);
      target.fragmentMap = finder.findRequiredViewAsType(source, R.id.fragment_map, "field 'fragmentMap'", FrameLayout.class);
      // One lookup serves both the field and the click handler. The view is also kept in
      // tvEditInspectionPlanView so that unbind can remove the listener later.
      View view = finder.findRequiredView(source, R.id.tv_edit_inspection_plan, "field 'tvEditInspectionPlan' and method 'ToEditPlanDetails'");
      target.tvEditInspectionPlan = finder.castView(view, R.id.tv_edit_inspection_plan, "field 'tvEditInspectionPlan'");
      tvEditInspectionPlanView = view;
      // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the plan
      // editor only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ToEditPlanDetails(p0);
        }
      });
      target.linearLayoutFoot = finder.findRequiredViewAsType(source, R.id.linear_layout_foot, "field 'linearLayoutFoot'", LinearLayout.class);
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listPathCreaterInfo = null;
      target.fragmentPathDetails = null;
      target.fragmentMap = null;
      target.tvEditInspectionPlan = null;
      target.linearLayoutFoot = null;
      target.linearLayout = null;
      target.toolbar = null;

      // Removing the listener drops the anonymous class's reference to the fragment, so the view
      // no longer keeps it alive.
      tvEditInspectionPlanView.setOnClickListener(null);
      tvEditInspectionPlanView = null;

      this.target = null;
    }
  }
}
