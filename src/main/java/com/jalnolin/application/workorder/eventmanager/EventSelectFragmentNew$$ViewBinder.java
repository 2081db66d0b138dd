/*
 * Binds the fragment's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.screenview.eventscreen.EventDropDownLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.swipemenuexpandablelist.SwipeMenuExpandableListView;

public class EventSelectFragmentNew$$ViewBinder<T extends com.jalnolin.application.workorder.eventmanager.EventSelectFragmentNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder does all view lookups in its constructor, so binding happens as soon as it is
    // created.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.workorder.eventmanager.EventSelectFragmentNew> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
      // field name goes into that error message.
      target.xryEvent = finder.findRequiredViewAsType(source, R.id.xry_event, "field 'xryEvent'", XRecyclerView.class);
      target.tv_empty_view = finder.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
      target.event_dropdown = finder.findRequiredViewAsType(source, R.id.event_dropdown, "field 'event_dropdown'", EventDropDownLayout.class);
      target.expandableListView = finder.findRequiredViewAsType(source, R.id.event_exlist, "field 'expandableListView'", SwipeMenuExpandableListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.xryEvent = null;
      target.tv_empty_view = null;
      target.event_dropdown = null;
      target.expandableListView = null;

      this.target = null;
    }
  }
}
