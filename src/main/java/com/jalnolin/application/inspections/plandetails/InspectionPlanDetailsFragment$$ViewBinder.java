/*
 * Connects the six view fields of an InspectionPlanDetailsFragment to views in its inflated layout
 * and later clears them. bind hands everything to an InnerUnbinder, whose constructor looks up
 * each view by id through the Finder, checks its type and stores it in the target. unbind then
 * nulls the same six fields and forgets the target, so each binding can be cleared once.
 */
package com.jalnolin.application.inspections.plandetails;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.listView.FullListView;

public class InspectionPlanDetailsFragment$$ViewBinder<T extends InspectionPlanDetailsFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can later null these fields again.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InspectionPlanDetailsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target,Finder finder, Object source) {
      this.target = target;

      // The description string names the field, so a missing or mistyped view in the layout is
      // reported against that field.
      target.listPathCreaterInfo = finder.findRequiredViewAsType(source, R.id.list_path_creater_info, "field 'listPathCreaterInfo'", FullListView.class);
      target.framePathStationList = finder.findRequiredViewAsType(source, R.id.frame_path_station_list, "field 'framePathStationList'", FrameLayout.class);
      // This field is bound to the fragment_map container, which is also where the fragment adds
      // its map child fragment.
      target.framePathStationMap = finder.findRequiredViewAsType(source, R.id.fragment_map, "field 'framePathStationMap'", FrameLayout.class);
      target.listPlanExecuteInfo = finder.findRequiredViewAsType(source, R.id.list_plan_execute_info, "field 'listPlanExecuteInfo'", FullListView.class);
      target.listPlanLog = finder.findRequiredViewAsType(source, R.id.list_plan_log, "field 'listPlanLog'", FullListView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }


    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listPathCreaterInfo = null;
      target.framePathStationList = null;
      target.framePathStationMap = null;
      target.listPlanExecuteInfo = null;
      target.listPlanLog = null;
      target.toolbar = null;

      this.target = null;
    }
  }
}
