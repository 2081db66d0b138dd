/*
 * Binds the view fields of SmartNodeFragment to views found in the inflated layout, and routes
 * taps on the station label to the fragment's onClick. bind returns an InnerUnbinder whose
 * constructor does every lookup; a required lookup fails at once if its id is missing. unbind
 * undoes this one time only: it nulls each bound field, removes the click listener through the
 * kept view reference, then drops the target.
 */
package com.jalnolin.application.station.smartnode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.listView.FullListView;

public class SmartNodeFragment$$ViewBinder<T extends SmartNodeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SmartNodeFragment> implements Unbinder {
    private View view2131298668;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvStation = finder.castView(view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation' and method 'onClick'"), R.id.tv_station, "field 'tvStation'");
      // The station view is kept here so that unbind can still remove its listener after the
      // target's own field has been nulled.
      view2131298668 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.tvNodeInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_node_info_title, "field 'tvNodeInfoTitle'", TextView.class);
      target.listNodeInfo = finder.findRequiredViewAsType(source, R.id.list_node_info, "field 'listNodeInfo'", FullListView.class);
      target.tvSimInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_sim_info_title, "field 'tvSimInfoTitle'", TextView.class);
      target.listSimInfo = finder.findRequiredViewAsType(source, R.id.list_sim_info, "field 'listSimInfo'", FullListView.class);
      target.activitySmartNodeState = finder.findRequiredViewAsType(source, R.id.activity_smart_node_state, "field 'activitySmartNodeState'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call clears target as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvStation = null;
      target.tvNodeInfoTitle = null;
      target.listNodeInfo = null;
      target.tvSimInfoTitle = null;
      target.listSimInfo = null;
      target.activitySmartNodeState = null;

      view2131298668.setOnClickListener(null);
      view2131298668 = null;

      this.target = null;
    }
  }
}
